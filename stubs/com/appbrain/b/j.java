// Stand-in for protobuf-lite's ExtensionRegistryLite (repackaged as com.appbrain.b.j); no message here has extensions.
package com.appbrain.b;

public final class j {
}
