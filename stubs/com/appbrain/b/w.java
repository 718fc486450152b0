// Stand-in for protobuf-lite's Parser and AbstractParser (repackaged as com.appbrain.b.w), reading through protobuf-java.
package com.appbrain.b;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public abstract class w {
    private static final ExtensionRegistryLite EMPTY_REGISTRY = ExtensionRegistryLite.getEmptyRegistry();

    // parsePartialFrom: reads fields until the input or the current message ends
    public abstract MessageLite a(CodedInputStream input, ExtensionRegistryLite registry) throws o;

    // parseFrom(byte[])
    public final MessageLite a(byte[] bytes) throws o {
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        MessageLite message = this.a(input, EMPTY_REGISTRY);
        try {
            input.checkLastTagWas(0);
        }
        catch (InvalidProtocolBufferException e) {
            throw new o(e.getMessage()).a(message);
        }
        return message;
    }
}
