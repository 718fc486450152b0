// Stand-in for protobuf-lite's ByteString (repackaged as com.appbrain.b.d), wrapping protobuf-java's.
package com.appbrain.b;

import com.google.protobuf.ByteString;

public final class d {
    final ByteString bytes;

    d(ByteString bytes) {
        this.bytes = bytes;
    }

    // copyFromUtf8
    public static d a(String text) {
        return new d(ByteString.copyFromUtf8(text));
    }

    // toStringUtf8
    public final String d() {
        return this.bytes.toStringUtf8();
    }

    // isValidUtf8
    public final boolean e() {
        return this.bytes.isValidUtf8();
    }
}
