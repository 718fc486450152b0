package com.appbrain.proto;

import com.appbrain.e.AdHeader;

// The builder of an ad request message; the subclass builds the message from the header set here.
public abstract class AdRequestBuilder extends com.appbrain.b.GeneratedMessageLite.Builder {
    protected AdHeader header;
    
    public final AdRequestBuilder setHeader(final AdHeader header) {
        // A null header is refused here, not later when the message is built.
        if (header == null) {
            throw new NullPointerException();
        }
        this.header = header;
        return this;
    }
}
