// Stand-in for protobuf-lite's Parser and AbstractParser, repackaged in com.appbrain.b, reading through protobuf-java.
package com.appbrain.b;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

public abstract class Parser {
    private static final ExtensionRegistryLite EMPTY_REGISTRY = ExtensionRegistryLite.getEmptyRegistry();

    // Reads fields until the input or the current message ends.
    public abstract MessageLite parsePartialFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException;

    public final MessageLite parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        MessageLite message = this.parsePartialFrom(input, EMPTY_REGISTRY);
        try {
            input.checkLastTagWas(0);
        }
        catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(message);
        }
        // Returned without the isInitialized check that protobuf's parseFrom makes.
        return message;
    }
}
