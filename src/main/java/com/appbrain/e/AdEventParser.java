package com.appbrain.e;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class AdEventParser extends com.appbrain.b.Parser {
    @Override
    public final com.appbrain.b.MessageLite parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite registry) throws com.appbrain.b.InvalidProtocolBufferException {
        return new AdEvent(input, registry, (byte) 0);
    }
}
