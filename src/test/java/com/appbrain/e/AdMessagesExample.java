/*
 * Turns name=value text into two protocol messages, writes them to wire bytes and parses them
 * back. config() and event() walk the same argument list, each keeping its own names. describe()
 * prints back only the fields whose has-bit is set, in the same order and form as DEFAULTS. So a
 * round trip that keeps every field gives back the arguments joined by spaces, which the tests
 * compare against. main prints both encodings as hex and then their parsed forms.
 */
package com.appbrain.e;

import com.appbrain.b.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import java.util.HexFormat;

// Builds an AdConfig and an AdEvent from name=value arguments (field names as in the getters),
// writes them to bytes and reads them back. Fields not named stay unset.
public final class AdMessagesExample {
    /**
     * The first ten entries name config fields and the last nine name event fields, which is where
     * the tests split them. "header=" carries an empty value.
     */
    static final String[] DEFAULTS = {
        "variant=1", "title=Top messengers", "body=Chat apps picked for you", "buttonText=Install",
        "url=https://example.com/app", "adType=INTERSTITIAL", "timeoutMs=5000", "enabled=true", "delay=30",
        "cancelable=true", "header=", "name=install_click", "kind=SELECT", "timestampMs=1767225600000",
        "durationMs=1500", "adId=ad-42", "sessionId=session-7", "success=true", "count=3"
    };
    
    public static void main(final String[] args) throws InvalidProtocolBufferException {
        // Any argument replaces all the defaults, so fields not named on the command line stay
        // unset in both messages.
        final String[] values = args.length > 0 ? args : DEFAULTS;
        final byte[] config = AdMessagesExample.config(values).toByteArray();
        final byte[] event = AdMessagesExample.event(values).toByteArray();
        // HexFormat.of() writes two lowercase hex digits per byte with no separator, so an empty
        // message prints as an empty string.
        System.out.println("AdConfig bytes: " + HexFormat.of().formatHex(config));
        System.out.println("AdConfig read:  " + AdMessagesExample.describe(AdConfig.parseFrom(config)));
        System.out.println("AdEvent bytes:  " + HexFormat.of().formatHex(event));
        System.out.println("AdEvent read:   " + AdMessagesExample.describe((AdEvent) AdEvent.PARSER.parseFrom(event)));
    }
    
    // AdConfigBuilder has no setters (the app only reads configs): the fields and has-bits
    // are filled in as its buildPartial fills them, then the builder builds the config.
    static AdConfig config(final String... values) {
        // Only fields and bits are written here. Each case sets a field and ORs in its own bit,
        // from 0x1 for variant up to 0x200 for cancelable. For example, variant=1 with title=x
        // leaves bits at 0x3.
        final AdConfig fields = new AdConfig('\0');
        for (final String arg : values) {
            // Everything after the first '=' is the value, so url=a=b keeps a=b. With no '=',
            // indexOf is -1 and substring(0, -1) on the next line throws
            // StringIndexOutOfBoundsException.
            final String value = arg.substring(arg.indexOf('=') + 1);
            switch (arg.substring(0, arg.indexOf('='))) {
                case "variant": {
                    // Integer.parseInt throws NumberFormatException on a non-number, and
                    // AdType.valueOf throws IllegalArgumentException on an unknown name. Either
                    // way the bit is never set.
                    fields.variant = Integer.parseInt(value);
                    fields.bits |= 0x1;
                    break;
                }
                case "title": {
                    fields.title = value;
                    fields.bits |= 0x2;
                    break;
                }
                case "body": {
                    fields.body = value;
                    fields.bits |= 0x4;
                    break;
                }
                case "buttonText": {
                    fields.buttonText = value;
                    fields.bits |= 0x8;
                    break;
                }
                case "url": {
                    fields.url = value;
                    fields.bits |= 0x10;
                    break;
                }
                case "adType": {
                    fields.adType = AdType.valueOf(value);
                    fields.bits |= 0x20;
                    break;
                }
                case "timeoutMs": {
                    fields.timeoutMs = Integer.parseInt(value);
                    fields.bits |= 0x40;
                    break;
                }
                case "enabled": {
                    // Boolean.parseBoolean never throws. Only "true", in any case, gives true, and
                    // any other text gives false, which is still marked as set.
                    fields.enabled = Boolean.parseBoolean(value);
                    fields.bits |= 0x80;
                    break;
                }
                case "delay": {
                    fields.delay = Integer.parseInt(value);
                    fields.bits |= 0x100;
                    break;
                }
                case "cancelable": {
                    fields.cancelable = Boolean.parseBoolean(value);
                    fields.bits |= 0x200;
                    break;
                }
                default: {
                    // An event's field: event() checks the names.
                    break;
                }
            }
        }
        return new AdConfigBuilder().mergeFrom(fields).build();
    }
    
    /**
     * Unlike config(), this uses the builder's setters and rejects names that belong to neither
     * message.
     */
    static AdEvent event(final String... values) {
        final AdEventBuilder builder = AdEvent.newBuilder();
        for (final String arg : values) {
            final String value = arg.substring(arg.indexOf('=') + 1);
            switch (arg.substring(0, arg.indexOf('='))) {
                case "header": {
                    // The value is ignored: any header argument sets the default header, which
                    // describe() shows as "header=".
                    builder.setHeader(AdHeader.getDefaultInstance());
                    break;
                }
                case "name": {
                    builder.setName(value);
                    break;
                }
                case "kind": {
                    // EventKind.valueOf throws IllegalArgumentException on a name outside the
                    // enum.
                    builder.setKind(EventKind.valueOf(value));
                    break;
                }
                case "timestampMs": {
                    builder.setTimestampMs(Long.parseLong(value));
                    break;
                }
                case "durationMs": {
                    builder.setDurationMs(Long.parseLong(value));
                    break;
                }
                case "adId": {
                    builder.setAdId(value);
                    break;
                }
                case "sessionId": {
                    builder.setSessionId(value);
                    break;
                }
                case "success": {
                    builder.setSuccess(Boolean.parseBoolean(value));
                    break;
                }
                case "count": {
                    builder.setCount(Integer.parseInt(value));
                    break;
                }
                // Config names are skipped so one list can fill both messages. Because main runs
                // config() first, a misspelt name passes there and fails here.
                case "variant": case "title": case "body": case "buttonText": case "url":
                case "adType": case "timeoutMs": case "enabled": case "delay": case "cancelable": {
                    break;
                }
                default: {
                    throw new IllegalArgumentException("No field named in " + arg);
                }
            }
        }
        return builder.build();
    }
    
    // The set fields as name=value, in field order.
    static String describe(final AdConfig config) {
        // A field appears only when its has-method is true. So a field set to 0, false or "" still
        // prints, and an unset field never does, whatever its getter returns.
        final StringBuilder out = new StringBuilder();
        AdMessagesExample.add(out, config.hasVariant(), "variant", config.getVariant());
        AdMessagesExample.add(out, config.hasTitle(), "title", config.getTitle());
        AdMessagesExample.add(out, config.hasBody(), "body", config.getBody());
        AdMessagesExample.add(out, config.hasButtonText(), "buttonText", config.getButtonText());
        AdMessagesExample.add(out, config.hasUrl(), "url", config.getUrl());
        AdMessagesExample.add(out, config.hasAdType(), "adType", config.getAdType());
        AdMessagesExample.add(out, config.hasTimeoutMs(), "timeoutMs", config.getTimeoutMs());
        AdMessagesExample.add(out, config.hasEnabled(), "enabled", config.getEnabled());
        AdMessagesExample.add(out, config.hasDelay(), "delay", config.getDelay());
        AdMessagesExample.add(out, config.hasCancelable(), "cancelable", config.getCancelable());
        return out.toString();
    }
    
    static String describe(final AdEvent event) {
        final StringBuilder out = new StringBuilder();
        // Only the header's presence is shown, never its content.
        AdMessagesExample.add(out, event.hasHeader(), "header", "");
        AdMessagesExample.add(out, event.hasName(), "name", event.getName());
        AdMessagesExample.add(out, event.hasKind(), "kind", event.getKind());
        AdMessagesExample.add(out, event.hasTimestampMs(), "timestampMs", event.getTimestampMs());
        AdMessagesExample.add(out, event.hasDurationMs(), "durationMs", event.getDurationMs());
        // AdEvent has no getter for adId: a read one is still bytes.
        AdMessagesExample.add(out, event.hasAdId(), "adId",
                event.adId instanceof String ? event.adId : ((ByteString) event.adId).toStringUtf8());
        AdMessagesExample.add(out, event.hasSessionId(), "sessionId", event.getSessionId());
        AdMessagesExample.add(out, event.hasSuccess(), "success", event.getSuccess());
        AdMessagesExample.add(out, event.hasCount(), "count", event.getCount());
        return out.toString();
    }
    
    /**
     * A space goes before every entry except the first, so there is no leading space, and the
     * result is empty when nothing is set.
     */
    private static void add(final StringBuilder out, final boolean set, final String name, final Object value) {
        if (set) {
            out.append(out.length() > 0 ? " " : "").append(name).append('=').append(value);
        }
    }
}
