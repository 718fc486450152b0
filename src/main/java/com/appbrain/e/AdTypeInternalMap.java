package com.appbrain.e;

final class AdTypeInternalMap implements com.appbrain.b.Internal.EnumLiteMap {
}
