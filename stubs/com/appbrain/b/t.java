// Stand-in for protobuf-lite's MessageLite (repackaged as com.appbrain.b.t).
package com.appbrain.b;

import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

public interface t extends MessageLiteOrBuilder {
    // writeTo
    void a(CodedOutputStream output) throws IOException;

    // getSerializedSize
    int c();

    // toBuilder
    u d();
}
