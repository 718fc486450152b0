// Stand-in for protobuf-lite's MessageLite.Builder (repackaged as com.appbrain.b.u).
package com.appbrain.b;

public interface u extends MessageLiteOrBuilder {
    // build
    t c();
}
