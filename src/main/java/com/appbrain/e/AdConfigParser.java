/*
 * Parses an AdConfig by handing the coded input stream to AdConfig's own stream constructor, which
 * reads the fields; any InvalidProtocolBufferException it throws reaches the caller unchanged.
 */
package com.appbrain.e;

import com.appbrain.b.InvalidProtocolBufferException;
import com.appbrain.b.MessageLite;
import com.appbrain.b.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class AdConfigParser extends Parser {
    @Override
    public final MessageLite parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return new AdConfig(input, (byte) 0);
    }
}
