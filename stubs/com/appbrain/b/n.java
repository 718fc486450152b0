// Stand-in for protobuf-lite's Internal.EnumLiteMap (repackaged as com.appbrain.b.n); nothing looks a value up through it.
package com.appbrain.b;

public interface n {
}
