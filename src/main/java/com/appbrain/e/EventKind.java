/*
 * Converts between an event kind and its int number, where 0 is SELECT.
 */
package com.appbrain.e;

public enum EventKind {
    SELECT(0);
    
    private final int value;
    
    private EventKind(final int value) {
        this.value = value;
    }
    
    public static EventKind forNumber(final int number) {
        switch (number) {
            case 0: {
                return EventKind.SELECT;
            }
            default: {
                // Unknown numbers return null instead of throwing, so callers must check the
                // result.
                return null;
            }
        }
    }
    
    public final int getNumber() {
        return this.value;
    }
}
