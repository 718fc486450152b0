package com.appbrain.proto;

import com.appbrain.e.AdHeader;

// The builder of an ad show message; the subclass builds the message from the header set here.
public abstract class AdShowBuilder extends com.appbrain.b.GeneratedMessageLite.Builder {
    protected AdHeader header;
    
    public final AdShowBuilder setHeader(final AdHeader header) {
        // A null header is refused here, not when the message is built.
        if (header == null) {
            throw new NullPointerException();
        }
        this.header = header;
        return this;
    }
}
