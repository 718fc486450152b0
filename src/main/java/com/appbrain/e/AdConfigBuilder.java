/*
 * Collects AdConfig field values together with their presence bits and turns them into AdConfig
 * instances. Values arrive only through mergeFrom, which copies the set fields of an existing
 * message. buildPartial writes every field into a fresh AdConfig, and both build and clone go
 * through it.
 */
package com.appbrain.e;

import com.appbrain.b.GeneratedMessageLite;
import com.appbrain.b.UninitializedMessageException;

public final class AdConfigBuilder extends GeneratedMessageLite.Builder implements AdConfigOrBuilder {
    /**
     * Same bit layout as AdConfig.bits: 0x1 for variant up to 0x200 for cancelable.
     */
    private int bits;
    private int variant;
    private Object title;
    private Object body;
    private Object buttonText;
    private Object url;
    private AdType adType;
    private int timeoutMs;
    private boolean enabled;
    private int delay;
    private boolean cancelable;
    
    /**
     * Only the reference fields need explicit defaults here; ints and flags start at Java's zero
     * and false, which matches AdConfig.initFields.
     */
    AdConfigBuilder() {
        super();
        this.title = "";
        this.body = "";
        this.buttonText = "";
        this.url = "";
        this.adType = AdType.DIALOG;
    }
    
    /**
     * Round-trips through a built message, so the copy gets the same values and bits. The two
     * builders share the same immutable String or ByteString objects.
     */
    private AdConfigBuilder copyOf() {
        return new AdConfigBuilder().mergeFrom(this.buildPartial());
    }
    
    // Copies every value and carries over which fields were set.
    private AdConfig buildPartial() {
        final AdConfig adConfig = new AdConfig('\0');
        int fromBits = this.bits;
        int toBits = 0;
        if ((fromBits & 0x1) == 0x1) {
            toBits = 1;
        }
        adConfig.variant = this.variant;
        if ((fromBits & 0x2) == 0x2) {
            toBits |= 0x2;
        }
        adConfig.title = this.title;
        if ((fromBits & 0x4) == 0x4) {
            toBits |= 0x4;
        }
        adConfig.body = this.body;
        if ((fromBits & 0x8) == 0x8) {
            toBits |= 0x8;
        }
        adConfig.buttonText = this.buttonText;
        if ((fromBits & 0x10) == 0x10) {
            toBits |= 0x10;
        }
        adConfig.url = this.url;
        if ((fromBits & 0x20) == 0x20) {
            toBits |= 0x20;
        }
        adConfig.adType = this.adType;
        if ((fromBits & 0x40) == 0x40) {
            toBits |= 0x40;
        }
        adConfig.timeoutMs = this.timeoutMs;
        if ((fromBits & 0x80) == 0x80) {
            toBits |= 0x80;
        }
        adConfig.enabled = this.enabled;
        if ((fromBits & 0x100) == 0x100) {
            toBits |= 0x100;
        }
        adConfig.delay = this.delay;
        if ((fromBits & 0x200) == 0x200) {
            toBits |= 0x200;
        }
        adConfig.cancelable = this.cancelable;
        adConfig.bits = toBits;
        return adConfig;
    }
    
    public final AdConfigBuilder mergeFrom(final AdConfig adConfig) {
        // The identity test skips the shared default instance, which has no bits set and would
        // copy nothing anyway.
        if (adConfig != AdConfig.getDefaultInstance()) {
            if (adConfig.hasVariant()) {
                this.bits |= 0x1;
                this.variant = adConfig.getVariant();
            }
            if (adConfig.hasTitle()) {
                this.bits |= 0x2;
                // Takes the raw field rather than getTitle, so a ByteString value keeps its exact
                // bytes without being decoded.
                this.title = adConfig.title;
            }
            if (adConfig.hasBody()) {
                this.bits |= 0x4;
                this.body = adConfig.body;
            }
            if (adConfig.hasButtonText()) {
                this.bits |= 0x8;
                this.buttonText = adConfig.buttonText;
            }
            if (adConfig.hasUrl()) {
                this.bits |= 0x10;
                this.url = adConfig.url;
            }
            if (adConfig.hasAdType()) {
                final AdType adType = adConfig.getAdType();
                // A set bit paired with a null value is rejected here; otherwise serialization
                // would later fail on getNumber.
                if (adType == null) {
                    throw new NullPointerException();
                }
                this.bits |= 0x20;
                this.adType = adType;
            }
            if (adConfig.hasTimeoutMs()) {
                this.bits |= 0x40;
                this.timeoutMs = adConfig.getTimeoutMs();
            }
            if (adConfig.hasEnabled()) {
                this.bits |= 0x80;
                this.enabled = adConfig.getEnabled();
            }
            if (adConfig.hasDelay()) {
                this.bits |= 0x100;
                this.delay = adConfig.getDelay();
            }
            if (adConfig.hasCancelable()) {
                this.bits |= 0x200;
                this.cancelable = adConfig.getCancelable();
            }
        }
        return this;
    }
    
    @Override
    public final AdConfig build() {
        final AdConfig partial = this.buildPartial();
        // AdConfig.isInitialized is true in every case, so this always returns the partial
        // message.
        if (partial.isInitialized()) {
            return partial;
        }
        throw new UninitializedMessageException();
    }
    
    @Override
    public final AdConfigBuilder clone() {
        return this.copyOf();
    }
    
    @Override
    public final boolean isInitialized() {
        // No required fields exist, so a builder is always complete.
        return true;
    }
}
