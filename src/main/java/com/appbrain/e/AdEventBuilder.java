/*
 * Accumulates AdEvent field values with presence bits and produces AdEvent instances. Setters and
 * mergeFrom set the matching bit, using the layout of AdEvent.bits. buildPartial copies every
 * value and bit into a fresh AdEvent, and both build and clone pass through it. Reference setters
 * reject null with NullPointerException, and every setter returns the builder for chaining.
 */
package com.appbrain.e;

import com.appbrain.b.GeneratedMessageLite;
import com.appbrain.b.UninitializedMessageException;

public final class AdEventBuilder extends GeneratedMessageLite.Builder implements AdEventOrBuilder {
    private int bits;
    private AdHeader header;
    private Object name;
    private EventKind kind;
    private long timestampMs;
    private long durationMs;
    private Object adId;
    private Object sessionId;
    private boolean success;
    private int count;
    
    /**
     * Reference fields get the same defaults as AdEvent.initFields; longs, ints and flags rely on
     * Java's zero and false.
     */
    AdEventBuilder() {
        super();
        this.header = AdHeader.getDefaultInstance();
        this.name = "";
        this.kind = EventKind.SELECT;
        this.adId = "";
        this.sessionId = "";
    }
    
    /**
     * Rebuilds a separate builder from a built snapshot. The header and text values are shared by
     * reference between the two builders.
     */
    private AdEventBuilder copy() {
        return new AdEventBuilder().mergeFrom(this.buildPartial());
    }
    
    public final AdEventBuilder setCount(final int count) {
        this.bits |= 0x100;
        this.count = count;
        return this;
    }
    
    public final AdEventBuilder setTimestampMs(final long timestampMs) {
        this.bits |= 0x8;
        this.timestampMs = timestampMs;
        return this;
    }
    
    /**
     * Replaces any earlier header outright; merging happens only in mergeFrom.
     */
    public final AdEventBuilder setHeader(final AdHeader header) {
        if (header == null) {
            throw new NullPointerException();
        }
        this.header = header;
        this.bits |= 0x1;
        return this;
    }
    
    public final AdEventBuilder setKind(final EventKind kind) {
        if (kind == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x4;
        this.kind = kind;
        return this;
    }
    
    public final AdEventBuilder mergeFrom(final AdEvent adEvent) {
        if (adEvent != AdEvent.getDefaultInstance()) {
            if (adEvent.hasHeader()) {
                final AdHeader header = adEvent.getHeader();
                // A set, non-default header is merged with the incoming one field by field.
                // Otherwise the incoming header is taken as is, which also avoids building on top
                // of the shared default.
                if ((this.bits & 0x1) == 0x1 && this.header != AdHeader.getDefaultInstance()) {
                    this.header = AdHeader.newBuilder(this.header).mergeFrom(header).buildPartial();
                }
                else {
                    this.header = header;
                }
                this.bits |= 0x1;
            }
            if (adEvent.hasName()) {
                this.bits |= 0x2;
                // A raw field copy keeps a ByteString name as bytes; setName accepts only a
                // String.
                this.name = adEvent.name;
            }
            if (adEvent.hasKind()) {
                // Going through setKind keeps its null check and its bit update in one place.
                this.setKind(adEvent.getKind());
            }
            if (adEvent.hasTimestampMs()) {
                this.setTimestampMs(adEvent.getTimestampMs());
            }
            if (adEvent.hasDurationMs()) {
                this.setDurationMs(adEvent.getDurationMs());
            }
            if (adEvent.hasAdId()) {
                this.bits |= 0x20;
                // Like name, adId and sessionId are copied raw so their stored form, String or
                // ByteString, is preserved.
                this.adId = adEvent.adId;
            }
            if (adEvent.hasSessionId()) {
                this.bits |= 0x40;
                this.sessionId = adEvent.sessionId;
            }
            if (adEvent.hasSuccess()) {
                this.setSuccess(adEvent.getSuccess());
            }
            if (adEvent.hasCount()) {
                this.setCount(adEvent.getCount());
            }
        }
        return this;
    }
    
    public final AdEventBuilder setName(final String name) {
        if (name == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x2;
        this.name = name;
        return this;
    }
    
    public final AdEventBuilder setSuccess(final boolean success) {
        this.bits |= 0x80;
        this.success = success;
        return this;
    }
    
    public final AdEventBuilder setDurationMs(final long durationMs) {
        this.bits |= 0x10;
        this.durationMs = durationMs;
        return this;
    }
    
    public final AdEventBuilder setAdId(final String adId) {
        if (adId == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x20;
        this.adId = adId;
        return this;
    }
    
    public final AdEventBuilder setSessionId(final String sessionId) {
        if (sessionId == null) {
            throw new NullPointerException();
        }
        this.bits |= 0x40;
        this.sessionId = sessionId;
        return this;
    }
    
    @Override
    public final AdEventBuilder clone() {
        return this.copy();
    }
    
    @Override
    public final AdEvent build() {
        final AdEvent partial = this.buildPartial();
        // AdEvent.isInitialized returns true in every case, so build never reaches the throw.
        if (partial.isInitialized()) {
            return partial;
        }
        throw new UninitializedMessageException();
    }
    
    @Override
    public final boolean isInitialized() {
        return true;
    }
    
    // Copies every value and carries over which fields were set.
    public final AdEvent buildPartial() {
        // Bits are carried over one at a time, so only the nine defined presence bits reach the
        // message.
        final AdEvent adEvent = new AdEvent('\0');
        int fromBits = this.bits;
        int toBits = 0;
        if ((fromBits & 0x1) == 0x1) {
            toBits = 1;
        }
        adEvent.header = this.header;
        if ((fromBits & 0x2) == 0x2) {
            toBits |= 0x2;
        }
        adEvent.name = this.name;
        if ((fromBits & 0x4) == 0x4) {
            toBits |= 0x4;
        }
        adEvent.kind = this.kind;
        if ((fromBits & 0x8) == 0x8) {
            toBits |= 0x8;
        }
        adEvent.timestampMs = this.timestampMs;
        if ((fromBits & 0x10) == 0x10) {
            toBits |= 0x10;
        }
        adEvent.durationMs = this.durationMs;
        if ((fromBits & 0x20) == 0x20) {
            toBits |= 0x20;
        }
        adEvent.adId = this.adId;
        if ((fromBits & 0x40) == 0x40) {
            toBits |= 0x40;
        }
        adEvent.sessionId = this.sessionId;
        if ((fromBits & 0x80) == 0x80) {
            toBits |= 0x80;
        }
        adEvent.success = this.success;
        if ((fromBits & 0x100) == 0x100) {
            toBits |= 0x100;
        }
        adEvent.count = this.count;
        adEvent.bits = toBits;
        return adEvent;
    }
}
