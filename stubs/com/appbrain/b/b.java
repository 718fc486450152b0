// Stand-in for protobuf-lite's AbstractMessageLite.Builder (repackaged as com.appbrain.b.b).
package com.appbrain.b;

public abstract class b implements MessageLite.Builder {
    // clone
    public abstract b a();
}
