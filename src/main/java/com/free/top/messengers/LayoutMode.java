/*
 * Enum whose only constant is NONE, so it takes a single value.
 */
package com.free.top.messengers;

public enum LayoutMode {
	NONE
}
