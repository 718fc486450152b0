// Stand-in for protobuf-lite's Internal, repackaged in com.appbrain.b, with only EnumLiteMap: nothing looks a value up through it.
package com.appbrain.b;

public final class Internal {
    /**
     * Empty here, while protobuf's EnumLiteMap declares findValueByNumber.
     */
    public interface EnumLiteMap {
    }
}
