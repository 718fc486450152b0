// Stand-in for protobuf-lite's GeneratedMessageLite.Builder (repackaged as com.appbrain.b.l).
package com.appbrain.b;

public abstract class l extends b {
    // clone
    public abstract l b();
}
