// Stand-in for protobuf-lite's UninitializedMessageException, repackaged in com.appbrain.b.
package com.appbrain.b;

public class UninitializedMessageException extends RuntimeException {
    public UninitializedMessageException() {
        super("Message was missing required fields.");
    }
}
