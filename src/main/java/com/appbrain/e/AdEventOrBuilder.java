package com.appbrain.e;

public interface AdEventOrBuilder extends com.appbrain.b.MessageLiteOrBuilder {
}
