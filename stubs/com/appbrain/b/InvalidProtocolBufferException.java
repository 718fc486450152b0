// Stand-in for protobuf-lite's InvalidProtocolBufferException, repackaged in com.appbrain.b.
package com.appbrain.b;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    /**
     * Stored only; this stub has no getUnfinishedMessage.
     */
    private MessageLite unfinishedMessage;

    public InvalidProtocolBufferException(String description) {
        super(description);
    }

    // The message as far as it was read.
    public final InvalidProtocolBufferException setUnfinishedMessage(MessageLite message) {
        this.unfinishedMessage = message;
        return this;
    }
}
