/*
 * Holds a protobuf message with no fields. It writes zero bytes, always counts as initialized, and
 * its parser reads and discards every field until the input ends. Reading goes through PARSER into
 * the private stream constructor, and building goes through AdHeaderBuilder.
 */
package com.appbrain.e;

import com.appbrain.b.GeneratedMessageLite;
import com.appbrain.b.InvalidProtocolBufferException;
import com.appbrain.b.MessageLite;
import com.appbrain.b.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import java.io.IOException;

// A request header with no field of its own: parsing skips whatever fields it was sent with.
public final class AdHeader extends GeneratedMessageLite {
    /**
     * Static entry point for parsing; each call reads a new header from the stream.
     */
    public static Parser PARSER;
    private static final AdHeader defaultInstance;
    
    static {
        PARSER = new Parser() {
            @Override
            public final MessageLite parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
                return new AdHeader(input);
            }
        };
        defaultInstance = new AdHeader();
    }
    
    AdHeader() {
    }
    
    // Reads fields from the stream until the end or an unparseable tag.
    private AdHeader(CodedInputStream input) throws InvalidProtocolBufferException {
        boolean done = false;
        while (!done) {
            try {
                int tag = input.readTag();
                // readTag returns 0 at the end of input, and skipField returns false on an
                // end-group tag; either one ends the loop, so a header read as a group stops at
                // its own end.
                if (tag == 0 || !input.skipField(tag)) {
                    done = true;
                }
            }
            catch (InvalidProtocolBufferException e) {
                // Both failures pass this partly read header along through setUnfinishedMessage,
                // and a plain IOException is first rewrapped so callers see one exception type.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
            }
        }
    }
    
    public static AdHeader getDefaultInstance() {
        return AdHeader.defaultInstance;
    }
    
    public static AdHeaderBuilder newBuilder(final AdHeader prototype) {
        return new AdHeaderBuilder().mergeFrom(prototype);
    }
    
    @Override
    public final void writeTo(final CodedOutputStream output) {
    }
    
    /**
     * Zero matches writeTo, which writes no bytes.
     */
    @Override
    public final int getSerializedSize() {
        return 0;
    }
    
    @Override
    public final boolean isInitialized() {
        return true;
    }
    
    @Override
    public final AdHeaderBuilder toBuilder() {
        return AdHeader.newBuilder(this);
    }
}
