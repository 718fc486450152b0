// Stand-in for protobuf-lite's MessageLite (repackaged as com.appbrain.b.t).
package com.appbrain.b;

import java.io.IOException;

public interface t extends v {
    // writeTo
    void a(h output) throws IOException;

    // getSerializedSize
    int c();

    // toBuilder
    u d();
}
