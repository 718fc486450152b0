package com.appbrain.e;

public final class AdHeaderBuilder extends com.appbrain.b.l {
    AdHeaderBuilder() {
        super();
    }
    
    @Override
    public final com.appbrain.b.b a() {
        return this.b();
    }
    
    // The header has no fields to take over.
    public final AdHeaderBuilder mergeFrom(final AdHeader header) {
        return this;
    }
    
    @Override
    public final com.appbrain.b.l b() {
        return new AdHeaderBuilder();
    }
    
    @Override
    public final AdHeader build() {
        return this.buildPartial();
    }
    
    @Override
    public final boolean isInitialized() {
        return true;
    }
    
    public final AdHeader buildPartial() {
        return new AdHeader();
    }
}
