package com.appbrain.e;

final class AdConfigParser extends com.appbrain.b.w {
    @Override
    public final com.appbrain.b.t a(final com.appbrain.b.g input, final com.appbrain.b.j registry) throws com.appbrain.b.o {
        return new AdConfig(input, (byte) 0);
    }
}
