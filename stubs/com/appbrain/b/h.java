// Stand-in for protobuf-lite's CodedOutputStream (repackaged as com.appbrain.b.h), wrapping protobuf-java's.
package com.appbrain.b;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

public final class h {
    private final CodedOutputStream output;

    h(CodedOutputStream output) {
        this.output = output;
    }

    // writeInt32
    public final void a(int field, int value) throws IOException {
        this.output.writeInt32(field, value);
    }

    // writeInt64
    public final void a(int field, long value) throws IOException {
        this.output.writeInt64(field, value);
    }

    // writeBool
    public final void a(int field, boolean value) throws IOException {
        this.output.writeBool(field, value);
    }

    // writeBytes
    public final void a(int field, ByteString value) throws IOException {
        this.output.writeBytes(field, value);
    }

    // writeMessage: tag, length, then the message's own fields
    public final void a(int field, t value) throws IOException {
        this.output.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        this.output.writeUInt32NoTag(value.c());
        value.a(this);
    }

    // writeEnum
    public final void b(int field, int value) throws IOException {
        this.output.writeEnum(field, value);
    }

    // computeTagSize
    public static int b(int field) {
        return CodedOutputStream.computeTagSize(field);
    }

    // computeInt64Size
    public static int b(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    // computeBytesSize
    public static int b(int field, ByteString value) {
        return CodedOutputStream.computeBytesSize(field, value);
    }

    // computeMessageSize
    public static int b(int field, t value) {
        int size = value.c();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    // computeInt32Size
    public static int c(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    // computeEnumSize
    public static int d(int field, int value) {
        return CodedOutputStream.computeEnumSize(field, value);
    }
}
