/*
 * Builds AdHeader messages, which have no fields, so the builder keeps no state: merging changes
 * nothing, cloning just makes a new builder, and build and buildPartial each return a new empty
 * header.
 */
package com.appbrain.e;

import com.appbrain.b.GeneratedMessageLite;

public final class AdHeaderBuilder extends GeneratedMessageLite.Builder {
    AdHeaderBuilder() {
        super();
    }
    
    // The header has no fields to take over.
    public final AdHeaderBuilder mergeFrom(final AdHeader header) {
        return this;
    }
    
    @Override
    public final AdHeaderBuilder clone() {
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
