/*
 * Lists the four ad types, each with the integer it has on the wire, and maps wire numbers back to
 * constants.
 */
package com.appbrain.e;

import com.appbrain.b.Internal;

public enum AdType {
    DIALOG(0),
    SLIDER(1),
    INTERSTITIAL(2),
    NOTIFICATION(3);
    
    private static Internal.EnumLiteMap internalValueMap = new AdTypeInternalMap();
    
    private final int value;
    
    private AdType(final int value) {
        this.value = value;
    }
    
    /**
     * Returns null for any number other than 0 to 3; the parsers treat that as an unknown value
     * and drop it.
     */
    public static AdType forNumber(final int number) {
        switch (number) {
            case 0: {
                return AdType.DIALOG;
            }
            case 1: {
                return AdType.SLIDER;
            }
            case 2: {
                return AdType.INTERSTITIAL;
            }
            case 3: {
                return AdType.NOTIFICATION;
            }
            default: {
                return null;
            }
        }
    }
    
    public final int getNumber() {
        return this.value;
    }
}
