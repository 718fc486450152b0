// Stand-in for protobuf-lite's MessageLiteOrBuilder, repackaged in com.appbrain.b.
package com.appbrain.b;

public interface MessageLiteOrBuilder {
    boolean isInitialized();
}
