/*
 * Checks both messages against their wire format through AdMessagesExample. Round trips must print
 * back exactly the arguments used. Unknown fields and unknown enum numbers must be passed over.
 * Input that is cut short must raise InvalidProtocolBufferException.
 */
package com.appbrain.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.appbrain.b.InvalidProtocolBufferException;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import org.junit.Test;

public class AdMessagesTest {
    /**
     * Entries 0 to 9 are the ten config fields and entries 10 to 18 the nine event fields. Joined
     * with spaces, each list equals what describe() prints after a full round trip.
     */
    private static final String[] CONFIG = Arrays.copyOfRange(AdMessagesExample.DEFAULTS, 0, 10);
    private static final String[] EVENT = Arrays.copyOfRange(AdMessagesExample.DEFAULTS, 10, 19);
    // Fields 15 to 19 of every wire type: varint, bytes, fixed32, fixed64 and a group.
    private static final byte[] UNKNOWN = {120, 1, (byte) 130, 1, 2, 'x', 'y', (byte) 141, 1, 0, 0, 0, 0,
        (byte) 145, 1, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 155, 1, 8, 1, (byte) 156, 1};
    
    @Test
    public void adConfigRoundTrip() throws Exception {
        // The second case sets fields to "" and false. They must still come back as set, since
        // presence rides on the has-bits and not on the values.
        for (String[] values : new String[][] {CONFIG, {"title=", "enabled=false"}}) {
            AdConfig read = AdConfig.parseFrom(AdMessagesExample.config(values).toByteArray());
            assertEquals(String.join(" ", values), AdMessagesExample.describe(read));
        }
    }
    
    @Test
    public void adEventRoundTrip() throws Exception {
        // The same check for the event, with an empty name and a zero count.
        for (String[] values : new String[][] {EVENT, {"name=", "count=0"}}) {
            AdEvent read = (AdEvent) AdEvent.PARSER.parseFrom(AdMessagesExample.event(values).toByteArray());
            assertEquals(String.join(" ", values), AdMessagesExample.describe(read));
        }
    }
    
    /**
     * Only the field named in each expected string may come back. The enum field carrying an
     * unknown number must read as unset.
     */
    @Test
    public void unknownEnumNumberIsDropped() throws Exception {
        assertEquals("variant=5", AdMessagesExample.describe(AdConfig.parseFrom(new byte[] {48, 9, 8, 5})));
        assertEquals("count=2", AdMessagesExample.describe((AdEvent) AdEvent.PARSER.parseFrom(new byte[] {32, 7, 80, 2})));
    }
    
    @Test
    public void unknownFieldsAreSkipped() throws Exception {
        byte[] config = AdMessagesExample.config(CONFIG).toByteArray();
        byte[] event = AdMessagesExample.event(EVENT).toByteArray();
        String configFields = String.join(" ", CONFIG);
        // The unknown fields go first and then last, so the parser must skip them at either end of
        // the message.
        assertEquals(configFields, AdMessagesExample.describe(AdConfig.parseFrom(join(UNKNOWN, config))));
        assertEquals(configFields, AdMessagesExample.describe(AdConfig.parseFrom(join(config, UNKNOWN))));
        // The first header holds unknown fields only; the event's own header is merged into it.
        byte[] header = join(new byte[] {10, (byte) UNKNOWN.length}, UNKNOWN);
        AdEvent read = (AdEvent) AdEvent.PARSER.parseFrom(join(header, UNKNOWN, event));
        assertEquals(String.join(" ", EVENT), AdMessagesExample.describe(read));
    }
    
    @Test
    public void truncatedInputFails() {
        byte[] config = AdMessagesExample.config(CONFIG).toByteArray();
        byte[] event = AdMessagesExample.event(EVENT).toByteArray();
        // Both prefixes must be rejected. Dropping the last byte always leaves the final field
        // incomplete.
        for (byte[] bytes : new byte[][] {Arrays.copyOf(config, 5), Arrays.copyOf(config, config.length - 1)}) {
            try {
                AdConfig.parseFrom(bytes);
                fail();
            }
            catch (InvalidProtocolBufferException expected) {
            }
        }
        // Besides the cut event, three short hand-made inputs must each be rejected.
        for (byte[] bytes : new byte[][] {Arrays.copyOf(event, event.length - 1), {10}, {10, 3, 8}, {40, -128}}) {
            try {
                AdEvent.PARSER.parseFrom(bytes);
                fail();
            }
            catch (InvalidProtocolBufferException expected) {
            }
        }
    }
    
    /**
     * Concatenates the arrays in argument order. This yields a valid message because a protobuf
     * parser reads fields one after another until the input ends.
     */
    private static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
