package com.appbrain.e;

import com.appbrain.b.Internal;

/**
 * Implements Internal.EnumLiteMap and adds no members of its own.
 */
final class AdTypeInternalMap implements Internal.EnumLiteMap {
}
