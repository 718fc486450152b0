// Stand-in for protobuf-lite's UninitializedMessageException (repackaged as com.appbrain.b.ab).
package com.appbrain.b;

public class ab extends RuntimeException {
    public ab() {
        super("Message was missing required fields.");
    }
}
