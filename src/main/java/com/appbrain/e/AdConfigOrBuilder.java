/*
 * Common marker type for AdConfig and AdConfigBuilder; it adds nothing beyond
 * MessageLiteOrBuilder.
 */
package com.appbrain.e;

import com.appbrain.b.MessageLiteOrBuilder;

public interface AdConfigOrBuilder extends MessageLiteOrBuilder {
}
