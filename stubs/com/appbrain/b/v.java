// Stand-in for protobuf-lite's MessageLiteOrBuilder (repackaged as com.appbrain.b.v).
package com.appbrain.b;

public interface v {
    // isInitialized
    boolean e();
}
