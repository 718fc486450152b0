/*
 * Holds one immutable ad display configuration of ten optional fields and converts it to and from
 * the protobuf wire format. The private parsing constructor decodes a stream and sets a bit in
 * bits for each field it sees. writeTo and getSerializedSize emit only fields whose bit is set, so
 * the has… methods can tell a field that was present from one left at its default. The four text
 * fields store either a String or a ByteString and switch between the two lazily, caching
 * whichever form was last produced. AdConfigBuilder creates new instances by writing the
 * package-private fields directly.
 */
package com.appbrain.e;

import com.appbrain.b.GeneratedMessageLite;
import com.appbrain.b.InvalidProtocolBufferException;
import com.appbrain.b.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

public final class AdConfig extends GeneratedMessageLite implements AdConfigOrBuilder {
    /**
     * Presence mask: bit 0x1 marks field 1 (variant), and each following field doubles the bit, up
     * to 0x200 for field 10 (cancelable). A value whose bit is clear is only the default from
     * initFields.
     */
    int bits;
    int variant;
    /**
     * Holds a String or a ByteString. getTitle and getTitleBytes each store back the form they
     * produce, so either type may be found here at any time; body, buttonText and url work the
     * same way.
     */
    Object title;
    Object body;
    Object buttonText;
    Object url;
    AdType adType;
    int timeoutMs;
    boolean enabled;
    int delay;
    boolean cancelable;
    /**
     * Shared parser through which parseFrom decodes byte arrays.
     */
    public static Parser PARSER;
    private static final AdConfig defaultInstance;
    /**
     * Cache for isInitialized: -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Byte count cached by getSerializedSize, -1 until the first call. It is never reset, so it
     * stays correct only while the fields keep the values they had when first measured.
     */
    private int memoizedSerializedSize = -1;
    
    static {
        PARSER = new AdConfigParser();
        // The default instance is built through the empty marker constructor, so initFields must
        // run here before any caller sees it. Its bits stay 0, so every has… method on it returns
        // false.
        defaultInstance = new AdConfig((byte) 0);
        defaultInstance.initFields();
    }
    
    private AdConfig() {
        super((byte) 0);
    }
    
    // Constructor for the shared default instance.
    private AdConfig(byte marker) {
    }
    
    /**
     * Package-private way in for AdConfigBuilder.buildPartial. It sets no field values because the
     * builder assigns every one of them right afterwards.
     */
    AdConfig(char marker) {
        this();
    }
    
    // Reads fields from the stream until the end or an unparseable tag.
    private AdConfig(CodedInputStream input) throws InvalidProtocolBufferException {
        // Defaults go in first, so fields absent from the stream read back as the initFields
        // values.
        this.initFields();
        boolean done = false;
        while (!done) {
            try {
                // Each tag is the field number shifted left by three, or-ed with the wire type.
                // For example, 8 is field 1 as a varint, 18 is field 2 length-delimited, and 80 is
                // field 10 as a varint. 0 marks the end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    case 8: {
                        this.bits |= 0x1;
                        this.variant = input.readInt32();
                        break;
                    }
                    case 18: {
                        this.bits |= 0x2;
                        // Kept as raw bytes; decoding to a String waits until getTitle is called.
                        this.title = input.readBytes();
                        break;
                    }
                    case 26: {
                        this.bits |= 0x4;
                        this.body = input.readBytes();
                        break;
                    }
                    case 34: {
                        this.bits |= 0x8;
                        this.buttonText = input.readBytes();
                        break;
                    }
                    case 42: {
                        this.bits |= 0x10;
                        this.url = input.readBytes();
                        break;
                    }
                    case 48: {
                        // An enum number outside 0..3 makes forNumber return null, so the value is
                        // dropped. For example, 7 leaves bit 0x20 clear and adType at DIALOG.
                        AdType adType = AdType.forNumber(input.readEnum());
                        if (adType != null) {
                            this.bits |= 0x20;
                            this.adType = adType;
                        }
                        break;
                    }
                    case 56: {
                        this.bits |= 0x40;
                        this.timeoutMs = input.readInt32();
                        break;
                    }
                    case 64: {
                        this.bits |= 0x80;
                        this.enabled = input.readBool();
                        break;
                    }
                    case 72: {
                        this.bits |= 0x100;
                        this.delay = input.readInt32();
                        break;
                    }
                    case 80: {
                        this.bits |= 0x200;
                        this.cancelable = input.readBool();
                        break;
                    }
                    default: {
                        // Unknown fields are skipped and discarded. skipField returns false on an
                        // end-group tag, which ends this message.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception, so a caller can see what
                // was read before the failure.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                // Other I/O failures are rewrapped so callers get a single exception type, which
                // also carries the partial message.
                throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
            }
        }
    }
    
    /**
     * Gives package-level access to the private parsing constructor; the byte argument only
     * selects this overload.
     */
    AdConfig(CodedInputStream input, byte marker) throws InvalidProtocolBufferException {
        this(input);
    }
    
    /**
     * Encodes a String title as UTF-8 once and stores the ByteString back, so later size checks
     * and writes reuse it. A value that is already bytes is returned as is.
     */
    private ByteString getTitleBytes() {
        if (!(this.title instanceof String)) {
            return (ByteString) this.title;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) this.title);
        this.title = bytes;
        return bytes;
    }
    
    private ByteString getBodyBytes() {
        if (!(this.body instanceof String)) {
            return (ByteString) this.body;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) this.body);
        this.body = bytes;
        return bytes;
    }
    
    private ByteString getButtonTextBytes() {
        if (!(this.buttonText instanceof String)) {
            return (ByteString) this.buttonText;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) this.buttonText);
        this.buttonText = bytes;
        return bytes;
    }
    
    private ByteString getUrlBytes() {
        if (!(this.url instanceof String)) {
            return (ByteString) this.url;
        }
        ByteString bytes = ByteString.copyFromUtf8((String) this.url);
        this.url = bytes;
        return bytes;
    }
    
    /**
     * Text fields start as empty Strings and adType as DIALOG (number 0); numbers are 0 and flags
     * false. bits is left alone, so none of these defaults count as present.
     */
    private void initFields() {
        this.variant = 0;
        this.title = "";
        this.body = "";
        this.buttonText = "";
        this.url = "";
        this.adType = AdType.DIALOG;
        this.timeoutMs = 0;
        this.enabled = false;
        this.delay = 0;
        this.cancelable = false;
    }
    
    /**
     * Decodes a whole array through PARSER; malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static AdConfig parseFrom(final byte[] array) throws InvalidProtocolBufferException {
        return (AdConfig) AdConfig.PARSER.parseFrom(array);
    }
    
    public static AdConfig getDefaultInstance() {
        return AdConfig.defaultInstance;
    }
    
    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Called for its side effects: it fills the size cache and converts set String fields into
        // cached ByteStrings before anything is written.
        this.getSerializedSize();
        // Fields are written in ascending field-number order, each only when its presence bit is
        // set.
        if ((this.bits & 0x1) == 0x1) {
            output.writeInt32(1, this.variant);
        }
        if ((this.bits & 0x2) == 0x2) {
            output.writeBytes(2, this.getTitleBytes());
        }
        if ((this.bits & 0x4) == 0x4) {
            output.writeBytes(3, this.getBodyBytes());
        }
        if ((this.bits & 0x8) == 0x8) {
            output.writeBytes(4, this.getButtonTextBytes());
        }
        if ((this.bits & 0x10) == 0x10) {
            output.writeBytes(5, this.getUrlBytes());
        }
        if ((this.bits & 0x20) == 0x20) {
            output.writeEnum(6, this.adType.getNumber());
        }
        if ((this.bits & 0x40) == 0x40) {
            output.writeInt32(7, this.timeoutMs);
        }
        if ((this.bits & 0x80) == 0x80) {
            output.writeBool(8, this.enabled);
        }
        if ((this.bits & 0x100) == 0x100) {
            output.writeInt32(9, this.delay);
        }
        if ((this.bits & 0x200) == 0x200) {
            output.writeBool(10, this.cancelable);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int size = 0;
        // Example: variant 5 costs one tag byte plus one varint byte, 2 in total. A negative int32
        // is sign-extended to ten varint bytes, so variant -1 costs 11.
        if ((this.bits & 0x1) == 0x1) {
            size += CodedOutputStream.computeInt32Size(1, this.variant);
        }
        if ((this.bits & 0x2) == 0x2) {
            size += CodedOutputStream.computeBytesSize(2, this.getTitleBytes());
        }
        if ((this.bits & 0x4) == 0x4) {
            size += CodedOutputStream.computeBytesSize(3, this.getBodyBytes());
        }
        if ((this.bits & 0x8) == 0x8) {
            size += CodedOutputStream.computeBytesSize(4, this.getButtonTextBytes());
        }
        if ((this.bits & 0x10) == 0x10) {
            size += CodedOutputStream.computeBytesSize(5, this.getUrlBytes());
        }
        if ((this.bits & 0x20) == 0x20) {
            size += CodedOutputStream.computeEnumSize(6, this.adType.getNumber());
        }
        if ((this.bits & 0x40) == 0x40) {
            size += CodedOutputStream.computeInt32Size(7, this.timeoutMs);
        }
        if ((this.bits & 0x80) == 0x80) {
            // A bool always encodes as one byte, so its size is the tag size (1 for field 8) plus
            // 1.
            size += CodedOutputStream.computeTagSize(8) + 1;
        }
        if ((this.bits & 0x100) == 0x100) {
            size += CodedOutputStream.computeInt32Size(9, this.delay);
        }
        if ((this.bits & 0x200) == 0x200) {
            size += CodedOutputStream.computeTagSize(10) + 1;
        }
        return this.memoizedSerializedSize = size;
    }
    
    @Override
    public final AdConfigBuilder toBuilder() {
        // The builder copies only fields whose bits are set, so defaults stay unset in the copy.
        return new AdConfigBuilder().mergeFrom(this);
    }
    
    /**
     * With no required fields the answer is true in every case; the first call only records 1 in
     * the cache.
     */
    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        boolean initialized;
        if (memoizedIsInitialized != -1) {
            initialized = (memoizedIsInitialized == 1);
        }
        else {
            this.memoizedIsInitialized = 1;
            initialized = true;
        }
        return initialized;
    }
    
    public final boolean hasVariant() {
        return (this.bits & 0x1) == 0x1;
    }
    
    public final int getVariant() {
        return this.variant;
    }
    
    public final boolean hasTitle() {
        return (this.bits & 0x2) == 0x2;
    }
    
    /**
     * Decodes the stored bytes as UTF-8 on every call until they prove valid. Only then is the
     * String cached, so invalid bytes stay untouched and writeTo sends them back unchanged.
     */
    public final String getTitle() {
        final Object title = this.title;
        if (title instanceof String) {
            return (String) title;
        }
        final ByteString bytes = (ByteString) title;
        final String string = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.title = string;
        }
        return string;
    }
    
    public final boolean hasBody() {
        return (this.bits & 0x4) == 0x4;
    }
    
    public final String getBody() {
        final Object body = this.body;
        if (body instanceof String) {
            return (String) body;
        }
        final ByteString bytes = (ByteString) body;
        final String string = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.body = string;
        }
        return string;
    }
    
    public final boolean hasButtonText() {
        return (this.bits & 0x8) == 0x8;
    }
    
    public final String getButtonText() {
        final Object buttonText = this.buttonText;
        if (buttonText instanceof String) {
            return (String) buttonText;
        }
        final ByteString bytes = (ByteString) buttonText;
        final String string = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.buttonText = string;
        }
        return string;
    }
    
    public final boolean hasUrl() {
        return (this.bits & 0x10) == 0x10;
    }
    
    public final String getUrl() {
        final Object url = this.url;
        if (url instanceof String) {
            return (String) url;
        }
        final ByteString bytes = (ByteString) url;
        final String string = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.url = string;
        }
        return string;
    }
    
    public final boolean hasAdType() {
        return (this.bits & 0x20) == 0x20;
    }
    
    /**
     * Returns DIALOG both when the field was never set and when it carried an unknown number.
     * Check hasAdType to tell these apart from a real DIALOG.
     */
    public final AdType getAdType() {
        return this.adType;
    }
    
    public final boolean hasTimeoutMs() {
        return (this.bits & 0x40) == 0x40;
    }
    
    public final int getTimeoutMs() {
        return this.timeoutMs;
    }
    
    public final boolean hasEnabled() {
        return (this.bits & 0x80) == 0x80;
    }
    
    public final boolean getEnabled() {
        return this.enabled;
    }
    
    public final boolean hasDelay() {
        return (this.bits & 0x100) == 0x100;
    }
    
    public final int getDelay() {
        return this.delay;
    }
    
    public final boolean hasCancelable() {
        return (this.bits & 0x200) == 0x200;
    }
    
    public final boolean getCancelable() {
        return this.cancelable;
    }
}
