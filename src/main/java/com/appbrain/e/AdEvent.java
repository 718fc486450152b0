/*
 * Represents one recorded ad event: nine optional fields, including a nested AdHeader, encoded in
 * protobuf wire format. The parsing constructor reads tags, records each field it sees in the bits
 * mask, and merges repeated headers. writeTo and getSerializedSize emit only flagged fields in
 * field-number order, and the size is cached after first use. Text fields hold a String or a
 * ByteString and are converted lazily, with the result cached. AdEventBuilder builds events by
 * setting the package-private fields directly, and toBuilder and newBuilderFrom go the other way.
 */
package com.appbrain.e;

import com.appbrain.b.GeneratedMessageLite;
import com.appbrain.b.InvalidProtocolBufferException;
import com.appbrain.b.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import java.io.IOException;

public final class AdEvent extends GeneratedMessageLite implements AdEventOrBuilder {
    /**
     * Presence mask: 0x1 header, 0x2 name, 0x4 kind, 0x8 timestampMs, 0x10 durationMs, 0x20 adId,
     * 0x40 sessionId, 0x80 success, 0x100 count. Field numbers skip 3, so from kind onward the bit
     * position no longer matches the field number.
     */
    int bits;
    AdHeader header;
    Object name;
    EventKind kind;
    long timestampMs;
    long durationMs;
    Object adId;
    Object sessionId;
    boolean success;
    int count;
    public static Parser PARSER;
    private static final AdEvent defaultInstance;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs; after that the value is never recomputed.
     */
    private int memoizedSerializedSize = -1;
    
    static {
        PARSER = new AdEventParser();
        // The instance starts empty, so initFields must run before anyone uses it. That gives
        // header the AdHeader default, and bits stays 0.
        defaultInstance = new AdEvent((byte) 0);
        defaultInstance.initFields();
    }
    
    private AdEvent() {
        super((byte) 0);
    }
    
    // Constructor for the shared default instance.
    private AdEvent(byte marker) {
    }
    
    AdEvent(char marker) {
        this();
    }
    
    // Reads fields from the stream until the end or an unparseable tag.
    private AdEvent(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Defaults go in first, so a missing header reads as AdHeader's default instance rather
        // than null.
        this.initFields();
        boolean done = false;
        while (!done) {
            try {
                int tag = input.readTag();
                // Tag 10 is field 1 length-delimited, 18 is field 2, 32 is field 4 as a varint,
                // and so on up to 80 for field 10. No case handles field 3, so such data falls to
                // default and is skipped.
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    case 10: {
                        // An already present header is merged with the new one.
                        AdHeaderBuilder headerBuilder;
                        if ((this.bits & 0x1) == 0x1) {
                            headerBuilder = this.header.toBuilder();
                        }
                        else {
                            headerBuilder = null;
                        }
                        // Parses the nested message with AdHeader.PARSER and the same registry.
                        this.header = (AdHeader) readMessage(input, AdHeader.PARSER, registry);
                        if (headerBuilder != null) {
                            // The new header is applied on top of the earlier one, so its set
                            // fields take precedence.
                            headerBuilder.mergeFrom(this.header);
                            this.header = headerBuilder.buildPartial();
                        }
                        this.bits |= 0x1;
                        break;
                    }
                    case 18: {
                        this.bits |= 0x2;
                        this.name = input.readBytes();
                        break;
                    }
                    case 32: {
                        // An unknown enum number returns null and is ignored, leaving kind at
                        // SELECT with bit 0x4 clear.
                        EventKind kind = EventKind.forNumber(input.readEnum());
                        if (kind != null) {
                            this.bits |= 0x4;
                            this.kind = kind;
                        }
                        break;
                    }
                    case 40: {
                        this.bits |= 0x8;
                        // Signed 64-bit varint; negative values decode unchanged.
                        this.timestampMs = input.readInt64();
                        break;
                    }
                    case 48: {
                        this.bits |= 0x10;
                        this.durationMs = input.readInt64();
                        break;
                    }
                    case 58: {
                        this.bits |= 0x20;
                        this.adId = input.readBytes();
                        break;
                    }
                    case 66: {
                        this.bits |= 0x40;
                        this.sessionId = input.readBytes();
                        break;
                    }
                    case 72: {
                        this.bits |= 0x80;
                        this.success = input.readBool();
                        break;
                    }
                    case 80: {
                        this.bits |= 0x100;
                        this.count = input.readInt32();
                        break;
                    }
                    default: {
                        // Unrecognised tags are skipped and lost. false from skipField, as for an
                        // end-group tag, stops the loop.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // The partly filled event travels with the exception, so a caller can see what was
                // read before the failure.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException ex) {
                throw new InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this);
            }
        }
    }
    
    /**
     * Exposes the private stream constructor within the package; the byte argument only selects
     * this overload.
     */
    AdEvent(CodedInputStream input, ExtensionRegistryLite registry, byte marker) throws InvalidProtocolBufferException {
        this(input, registry);
    }
    
    /**
     * Encodes a String adId as UTF-8 once and stores the ByteString back for later size checks and
     * writes.
     */
    private ByteString getAdIdBytes() {
        if (!(this.adId instanceof String)) {
            return (ByteString) this.adId;
        }
        final ByteString bytes = ByteString.copyFromUtf8((String) this.adId);
        this.adId = bytes;
        return bytes;
    }
    
    private ByteString getSessionIdBytes() {
        if (!(this.sessionId instanceof String)) {
            return (ByteString) this.sessionId;
        }
        final ByteString bytes = ByteString.copyFromUtf8((String) this.sessionId);
        this.sessionId = bytes;
        return bytes;
    }
    
    /**
     * Numbers start at 0, flags false, text empty, kind SELECT and header the AdHeader default.
     * bits is untouched, so none of these count as set.
     */
    private void initFields() {
        this.header = AdHeader.getDefaultInstance();
        this.name = "";
        this.kind = EventKind.SELECT;
        this.timestampMs = 0L;
        this.durationMs = 0L;
        this.adId = "";
        this.sessionId = "";
        this.success = false;
        this.count = 0;
    }
    
    /**
     * Returns a builder preloaded with the set fields of adEvent; unset fields keep the builder
     * defaults.
     */
    public static AdEventBuilder newBuilderFrom(final AdEvent adEvent) {
        return new AdEventBuilder().mergeFrom(adEvent);
    }
    
    public static AdEvent getDefaultInstance() {
        return AdEvent.defaultInstance;
    }
    
    public static AdEventBuilder newBuilder() {
        return new AdEventBuilder();
    }
    
    private ByteString getNameBytes() {
        if (!(this.name instanceof String)) {
            return (ByteString) this.name;
        }
        final ByteString bytes = ByteString.copyFromUtf8((String) this.name);
        this.name = bytes;
        return bytes;
    }
    
    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        // Runs first to fill the size cache and replace set String fields with cached ByteStrings
        // before any bytes go out.
        this.getSerializedSize();
        if ((this.bits & 0x1) == 0x1) {
            // The header goes out as field 1, as a length-delimited embedded message.
            writeMessage(output, 1, this.header);
        }
        if ((this.bits & 0x2) == 0x2) {
            output.writeBytes(2, this.getNameBytes());
        }
        if ((this.bits & 0x4) == 0x4) {
            output.writeEnum(4, this.kind.getNumber());
        }
        if ((this.bits & 0x8) == 0x8) {
            output.writeInt64(5, this.timestampMs);
        }
        if ((this.bits & 0x10) == 0x10) {
            output.writeInt64(6, this.durationMs);
        }
        if ((this.bits & 0x20) == 0x20) {
            output.writeBytes(7, this.getAdIdBytes());
        }
        if ((this.bits & 0x40) == 0x40) {
            output.writeBytes(8, this.getSessionIdBytes());
        }
        if ((this.bits & 0x80) == 0x80) {
            output.writeBool(9, this.success);
        }
        if ((this.bits & 0x100) == 0x100) {
            output.writeInt32(10, this.count);
        }
    }
    
    @Override
    public final int getSerializedSize() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int size = 0;
        if ((this.bits & 0x1) == 0x1) {
            size += computeMessageSize(1, this.header);
        }
        if ((this.bits & 0x2) == 0x2) {
            size += CodedOutputStream.computeBytesSize(2, this.getNameBytes());
        }
        if ((this.bits & 0x4) == 0x4) {
            size += CodedOutputStream.computeEnumSize(4, this.kind.getNumber());
        }
        if ((this.bits & 0x8) == 0x8) {
            size += CodedOutputStream.computeInt64Size(5, this.timestampMs);
        }
        if ((this.bits & 0x10) == 0x10) {
            // Example: durationMs 300 needs a two-byte varint, since 300 is at least 128 but below
            // 16384. One tag byte brings it to 3 bytes.
            size += CodedOutputStream.computeInt64Size(6, this.durationMs);
        }
        if ((this.bits & 0x20) == 0x20) {
            size += CodedOutputStream.computeBytesSize(7, this.getAdIdBytes());
        }
        if ((this.bits & 0x40) == 0x40) {
            size += CodedOutputStream.computeBytesSize(8, this.getSessionIdBytes());
        }
        if ((this.bits & 0x80) == 0x80) {
            // A bool takes one tag byte for field 9 and one value byte.
            size += CodedOutputStream.computeTagSize(9) + 1;
        }
        if ((this.bits & 0x100) == 0x100) {
            size += CodedOutputStream.computeInt32Size(10, this.count);
        }
        return this.memoizedSerializedSize = size;
    }
    
    @Override
    public final boolean isInitialized() {
        // No required fields exist, so this is true in every case; the cache just records 1.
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
    
    public final boolean hasHeader() {
        return (this.bits & 0x1) == 0x1;
    }
    
    /**
     * When hasHeader is false, this is the AdHeader default instance from initFields or the
     * builder rather than null.
     */
    public final AdHeader getHeader() {
        return this.header;
    }
    
    public final boolean hasName() {
        return (this.bits & 0x2) == 0x2;
    }
    
    /**
     * The String is cached only once the bytes prove valid UTF-8. Invalid input is therefore
     * decoded again on every call, but writeTo still sends it back byte for byte.
     */
    public final String getName() {
        final Object name = this.name;
        if (name instanceof String) {
            return (String) name;
        }
        final ByteString bytes = (ByteString) name;
        final String string = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.name = string;
        }
        return string;
    }
    
    public final boolean hasKind() {
        return (this.bits & 0x4) == 0x4;
    }
    
    public final EventKind getKind() {
        return this.kind;
    }
    
    public final boolean hasTimestampMs() {
        return (this.bits & 0x8) == 0x8;
    }
    
    public final long getTimestampMs() {
        return this.timestampMs;
    }
    
    public final boolean hasDurationMs() {
        return (this.bits & 0x10) == 0x10;
    }
    
    public final long getDurationMs() {
        return this.durationMs;
    }
    
    public final boolean hasAdId() {
        return (this.bits & 0x20) == 0x20;
    }
    
    public final boolean hasSessionId() {
        return (this.bits & 0x40) == 0x40;
    }
    
    /**
     * Same lazy decoding and caching rule as getName.
     */
    public final String getSessionId() {
        final Object sessionId = this.sessionId;
        if (sessionId instanceof String) {
            return (String) sessionId;
        }
        final ByteString bytes = (ByteString) sessionId;
        final String string = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            this.sessionId = string;
        }
        return string;
    }
    
    public final boolean hasSuccess() {
        return (this.bits & 0x80) == 0x80;
    }
    
    public final boolean getSuccess() {
        return this.success;
    }
    
    public final boolean hasCount() {
        return (this.bits & 0x100) == 0x100;
    }
    
    public final int getCount() {
        return this.count;
    }
    
    @Override
    public final AdEventBuilder toBuilder() {
        // Same result as newBuilderFrom(this).
        return new AdEventBuilder().mergeFrom(this);
    }
    
}
