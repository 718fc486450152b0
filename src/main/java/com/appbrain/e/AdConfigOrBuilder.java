package com.appbrain.e;

public interface AdConfigOrBuilder extends com.appbrain.b.MessageLiteOrBuilder {
}
