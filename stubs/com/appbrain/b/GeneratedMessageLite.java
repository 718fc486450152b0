// Stand-in for protobuf-lite's GeneratedMessageLite and AbstractMessageLite with their Builder, repackaged in com.appbrain.b.
package com.appbrain.b;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.WireFormat;
import java.io.IOException;

public abstract class GeneratedMessageLite implements MessageLite {
    protected GeneratedMessageLite() {
    }

    // For messages made by a builder.
    protected GeneratedMessageLite(byte marker) {
    }

    public final byte[] toByteArray() {
        byte[] bytes = new byte[this.getSerializedSize()];
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        try {
            this.writeTo(output);
        }
        catch (IOException e) {
            throw new IllegalStateException("Writing to a byte array threw an IOException.", e);
        }
        output.checkNoSpaceLeft();
        return bytes;
    }

    // CodedInputStream.readMessage for the messages here: a length-delimited message, read by its parser within that length
    protected static MessageLite readMessage(CodedInputStream input, Parser parser, ExtensionRegistryLite registry) throws IOException {
        // Unlike CodedInputStream.readMessage, this keeps no recursion depth, so nested input
        // meets no recursion limit.
        int oldLimit = input.pushLimit(input.readRawVarint32());
        MessageLite message = parser.parsePartialFrom(input, registry);
        input.checkLastTagWas(0);
        input.popLimit(oldLimit);
        return message;
    }

    // CodedOutputStream.writeMessage for the messages here: tag, length, then the message's own fields
    protected static void writeMessage(CodedOutputStream output, int field, MessageLite value) throws IOException {
        output.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        output.writeUInt32NoTag(value.getSerializedSize());
        value.writeTo(output);
    }

    // CodedOutputStream.computeMessageSize for the messages here
    protected static int computeMessageSize(int field, MessageLite value) {
        int size = value.getSerializedSize();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public abstract static class Builder implements MessageLite.Builder {
        @Override
        public abstract Builder clone();
    }
}
