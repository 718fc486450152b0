// Stand-in for protobuf-lite's GeneratedMessageLite and AbstractMessageLite (repackaged as com.appbrain.b.k).
package com.appbrain.b;

import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

public abstract class k implements t {
    protected k() {
    }

    // For messages made by a builder.
    protected k(byte marker) {
    }

    // toByteArray
    public final byte[] b() {
        byte[] bytes = new byte[this.c()];
        CodedOutputStream output = CodedOutputStream.newInstance(bytes);
        try {
            this.a(new h(output));
        }
        catch (IOException e) {
            throw new IllegalStateException("Writing to a byte array threw an IOException.", e);
        }
        output.checkNoSpaceLeft();
        return bytes;
    }
}
