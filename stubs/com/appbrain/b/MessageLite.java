// Stand-in for protobuf-lite's MessageLite and MessageLite.Builder, repackaged in com.appbrain.b.
package com.appbrain.b;

import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

public interface MessageLite extends MessageLiteOrBuilder {
    void writeTo(CodedOutputStream output) throws IOException;

    int getSerializedSize();

    Builder toBuilder();

    interface Builder extends MessageLiteOrBuilder {
        MessageLite build();
    }
}
