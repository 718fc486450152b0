// Stand-in for protobuf-lite's CodedInputStream (repackaged as com.appbrain.b.g), wrapping protobuf-java's.
package com.appbrain.b;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import java.io.IOException;

public final class g {
    private final CodedInputStream input;

    g(CodedInputStream input) {
        this.input = input;
    }

    // readTag: 0 at the end of the input or of the current message
    public final int a() throws IOException {
        return this.input.readTag();
    }

    // readMessage: a length-delimited message, read by its parser within that length
    public final t a(w parser, ExtensionRegistryLite registry) throws IOException {
        int oldLimit = this.input.pushLimit(this.input.readRawVarint32());
        t message = parser.a(this, registry);
        this.input.checkLastTagWas(0);
        this.input.popLimit(oldLimit);
        return message;
    }

    // readInt64
    public final long b() throws IOException {
        return this.input.readInt64();
    }

    // skipField: false for an end-group tag
    public final boolean b(int tag) throws IOException {
        return this.input.skipField(tag);
    }

    // readBool
    public final boolean d() throws IOException {
        return this.input.readBool();
    }

    // readBytes
    public final ByteString e() throws IOException {
        return this.input.readBytes();
    }

    // readInt32 (and readEnum)
    public final int f() throws IOException {
        return this.input.readInt32();
    }
}
