// Stand-in for protobuf-lite's InvalidProtocolBufferException (repackaged as com.appbrain.b.o).
package com.appbrain.b;

import java.io.IOException;

public class o extends IOException {
    private MessageLite unfinishedMessage;

    public o(String description) {
        super(description);
    }

    // setUnfinishedMessage: the message as far as it was read.
    public final o a(MessageLite message) {
        this.unfinishedMessage = message;
        return this;
    }
}
