/*
 * Holds an ad event message with a nested device-info message, and reads, writes, sizes, compares
 * and hashes both in the protocol buffer wire format. Bytes go through a PARSER into a parsing
 * constructor that fills an immutable message. Code can also set values on a Builder, and
 * buildPartial copies them into a new message. writeTo and getSerializedSize turn a message back
 * into bytes, and they skip every field that holds its default. String fields hold either a String
 * or an encoded ByteString and swap lazily between the two. Serialized size and hash code are
 * cached after the first computation. The static block at the end builds the descriptors that the
 * accessor tables and the map entry holders read, so it runs before any reflection or map use.
 */
package ad.event.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampProto;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Map;

/**
 * Groups the Event message, its builders and the static descriptor objects. The static fields at
 * the bottom are filled once, when this class initializes, and the accessor tables and map entry
 * holders read them from then on.
 */
public final class EventProto {
  /**
   * Event record. Enums are stored as raw ints and string fields as String or UTF-8 ByteString;
   * DeviceInfo and Timestamp are optional; two maps have string keys. Values arrive through the
   * parsing constructor or through Builder.buildPartial.
   */
  public static final class Event extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
    /**
     * Used by buildPartial. The superclass takes what it needs from the builder, and buildPartial
     * then copies each field over by plain assignment.
     */
    public Event(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Gives each field the value of an unset field: 0 for enums, false for the flag and empty
     * strings. The nested messages and maps stay null, and their accessors turn null into a
     * default or empty value. DEFAULT_INSTANCE is built with this constructor.
     */
    public Event() {
      platform_ = 0;
      madeWithUnity_ = false;
      sdkVersion_ = "";
      appId_ = "";
      placementId_ = "";
      adUnitId_ = "";
      eventType_ = 0;
      configurationResponseInstanceId_ = "";
      sessionId_ = "";
      installationId_ = "";
    }

    /**
     * Returns the fields the parser did not recognize, so that writeTo, getSerializedSize and
     * equals carry them along unchanged.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads one Event until tag 0 (end of input) or until an end-group tag. A tag is the field
     * number shifted left three bits, OR'd with the wire type. Case 18 is therefore field 2 (2<<3
     * = 16) with wire type 2, length-delimited; case 8 is field 1 with wire type 0, a varint. A
     * repeated scalar or string keeps its last value, while a repeated message is merged.
     */
    public Event(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // The registry must be non-null even though no extensions are read here. A null registry
      // fails before any bytes are consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x200 records that stringTags_ was created during this parse, and bit 0x400 does the
      // same for intTags_. Each map is therefore allocated only once, on its first entry.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // The raw number is stored without checking it against the enum type, so a value the
            // enum doesn't know survives a parse and re-serialize round trip.
            case 8: {
              int rawValue = input.readEnum();

              platform_ = rawValue;
              break;
            }
            // When DeviceInfo occurs twice, the second copy is merged on top of the first through
            // a builder instead of replacing it. For example, a first copy with Make "a" and a
            // second copy with only Model "b" yield both values.
            case 18: {
              DeviceInfo.Builder subBuilder = null;
              if (deviceInfo_ != null) {
                subBuilder = deviceInfo_.toBuilder();
              }
              deviceInfo_ = input.readMessage(DeviceInfo.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(deviceInfo_);
                deviceInfo_ = subBuilder.buildPartial();
              }

              break;
            }
            // A bool arrives as a varint: tag 24 is field 3 (3<<3) with wire type 0.
            case 24: {

              madeWithUnity_ = input.readBool();
              break;
            }
            // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, so
            // each string field is validated while it is parsed.
            case 34: {
              String s = input.readStringRequireUtf8();

              sdkVersion_ = s;
              break;
            }
            case 42: {
              String s = input.readStringRequireUtf8();

              appId_ = s;
              break;
            }
            case 50: {
              String s = input.readStringRequireUtf8();

              placementId_ = s;
              break;
            }
            case 58: {
              String s = input.readStringRequireUtf8();

              adUnitId_ = s;
              break;
            }
            case 64: {
              int rawValue = input.readEnum();

              eventType_ = rawValue;
              break;
            }
            // Timestamp follows the same merge-on-repeat rule as DeviceInfo above.
            case 74: {
              Timestamp.Builder subBuilder = null;
              if (timestamp_ != null) {
                subBuilder = timestamp_.toBuilder();
              }
              timestamp_ = input.readMessage(Timestamp.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(timestamp_);
                timestamp_ = subBuilder.buildPartial();
              }

              break;
            }
            // Each map entry arrives as its own length-delimited key/value message. Because of
            // put, a duplicate key keeps the value from the later entry.
            case 82: {
              if (!((mutable_bitField0_ & 0x00000200) != 0)) {
                stringTags_ = MapField.newMapField(
                    StringTagsDefaultEntryHolder.defaultEntry);
                mutable_bitField0_ |= 0x00000200;
              }
              MapEntry<String, String>
              entry =
                  input.readMessage(
                      StringTagsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
              stringTags_.getMutableMap().
                  put(entry.getKey(), entry.getValue());
              break;
            }
            case 90: {
              if (!((mutable_bitField0_ & 0x00000400) != 0)) {
                intTags_ = MapField.newMapField(
                    IntTagsDefaultEntryHolder.defaultEntry);
                mutable_bitField0_ |= 0x00000400;
              }
              MapEntry<String, Integer>
              entry =
                  input.readMessage(
                      IntTagsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
              intTags_.getMutableMap().
                  put(entry.getKey(), entry.getValue());
              break;
            }
            case 98: {
              String s = input.readStringRequireUtf8();

              configurationResponseInstanceId_ = s;
              break;
            }
            case 106: {
              String s = input.readStringRequireUtf8();

              sessionId_ = s;
              break;
            }
            case 114: {
              String s = input.readStringRequireUtf8();

              installationId_ = s;
              break;
            }
            // Field numbers not handled above are kept in unknownFields. parseUnknownFieldProto3
            // returns false for an end-group tag, and that ends the loop the same way tag 0 does.
            default: {
              if (!parseUnknownFieldProto3(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the unknown fields read so far stay on a
        // partial message too.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Reflection hook that maps field numbers 10 and 11 to their map storage. Any other number
     * throws a RuntimeException.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    public MapField internalGetMapField(
        int number) {
      switch (number) {
        case 10:
          return internalGetStringTags();
        case 11:
          return internalGetIntTags();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    /**
     * The shared accessor table is set up lazily by ensureFieldAccessorsInitialized on first call.
     * It looks accessors up by the names listed in the static block.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return EventProto.eventFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Event.class, Event.Builder.class);
    }

    /**
     * Raw enum number for field 1, kept as an int so that values outside the enum are preserved.
     */
    public int platform_;

    /**
     * Null means the field is absent. getDeviceInfo substitutes the default instance, so callers
     * must use hasDeviceInfo to tell an unset field from an empty one.
     */
    public DeviceInfo deviceInfo_;
    public boolean hasDeviceInfo() {
      return deviceInfo_ != null;
    }
    public DeviceInfo getDeviceInfo() {
      return deviceInfo_ == null ? DeviceInfo.DEFAULT_INSTANCE : deviceInfo_;
    }

    public boolean madeWithUnity_;

    /**
     * Holds either a String or a ByteString. The parser stores a String, writeTo and
     * getSerializedSize swap in the encoded ByteString, and getSdkVersion swaps the decoded String
     * back in. volatile makes each swap visible to other threads.
     */
    public volatile Object sdkVersion_;
    /**
     * <code>string SdkVersion = 4;</code>
     * @return The sdkVersion.
     */
    public String getSdkVersion() {
      // The field is read once into a local, so the instanceof check and the cast see the same
      // object even if another thread swaps the field in between.
      Object ref = sdkVersion_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String is cached back, so later calls skip decoding until writeTo encodes
        // the field again.
        sdkVersion_ = s;
        return s;
      }
    }

    public volatile Object appId_;
    /**
     * <code>string AppId = 5;</code>
     * @return The appId.
     */
    public String getAppId() {
      Object ref = appId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        appId_ = s;
        return s;
      }
    }

    public volatile Object placementId_;
    /**
     * Uses the same lazy String/ByteString swap as getSdkVersion, for field 6.
     */
    public String getPlacementId() {
      Object ref = placementId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        placementId_ = s;
        return s;
      }
    }

    public volatile Object adUnitId_;
    /**
     * <code>string AdUnitId = 7;</code>
     * @return The adUnitId.
     */
    public String getAdUnitId() {
      Object ref = adUnitId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        adUnitId_ = s;
        return s;
      }
    }

    /**
     * Raw enum number for field 8. Like platform_, it is not checked against the enum.
     */
    public int eventType_;

    public Timestamp timestamp_;
    /**
     * <code>.google.protobuf.Timestamp Timestamp = 9;</code>
     * @return Whether the timestamp field is set.
     */
    public boolean hasTimestamp() {
      return timestamp_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp Timestamp = 9;</code>
     * @return The timestamp.
     */
    public Timestamp getTimestamp() {
      // A null field reads as the default Timestamp, so hasTimestamp is the only way to see
      // whether a timestamp was set.
      return timestamp_ == null ? Timestamp.getDefaultInstance() : timestamp_;
    }

    /**
     * The holder's defaultEntry is created on first use of the holder, from
     * stringTagsEntryDescriptor, which EventProto's static block has already set. The entry gives
     * the key and value types (both strings, empty by default) used to parse, write and size each
     * map entry.
     */
    public static final class StringTagsDefaultEntryHolder {
      public static final MapEntry<
          String, String> defaultEntry =
              MapEntry
              .newDefaultInstance(
                  EventProto.stringTagsEntryDescriptor,
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.STRING,
                  "");
    }
    /**
     * Stays null until a StringTags entry is parsed or a builder hands over its map. Readers
     * should go through internalGetStringTags.
     */
    public MapField<
        String, String> stringTags_;
    public final MapField<String, String>
    internalGetStringTags() {
      // A null field reads as an empty map field, so callers never need a null check.
      if (stringTags_ == null) {
        return MapField.emptyMapField(
            StringTagsDefaultEntryHolder.defaultEntry);
      }
      return stringTags_;
    }

    /**
     * Holder for IntTags entries: string keys that default to empty, and values encoded as uint32
     * that default to 0.
     */
    public static final class IntTagsDefaultEntryHolder {
      public static final MapEntry<
          String, Integer> defaultEntry =
              MapEntry
              .newDefaultInstance(
                  EventProto.intTagsEntryDescriptor,
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.UINT32,
                  0);
    }
    /**
     * Values are declared uint32 in the entry type, so each Integer goes over the wire as an
     * unsigned 32-bit varint.
     */
    public MapField<
        String, Integer> intTags_;
    public final MapField<String, Integer>
    internalGetIntTags() {
      if (intTags_ == null) {
        return MapField.emptyMapField(
            IntTagsDefaultEntryHolder.defaultEntry);
      }
      return intTags_;
    }

    public volatile Object configurationResponseInstanceId_;
    /**
     * <code>string ConfigurationResponseInstanceId = 12;</code>
     * @return The configurationResponseInstanceId.
     */
    public String getConfigurationResponseInstanceId() {
      Object ref = configurationResponseInstanceId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        configurationResponseInstanceId_ = s;
        return s;
      }
    }

    public volatile Object sessionId_;
    /**
     * <code>string SessionId = 13;</code>
     * @return The sessionId.
     */
    public String getSessionId() {
      Object ref = sessionId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        sessionId_ = s;
        return s;
      }
    }

    public volatile Object installationId_;
    /**
     * <code>string InstallationId = 14;</code>
     * @return The installationId.
     */
    public String getInstallationId() {
      Object ref = installationId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        installationId_ = s;
        return s;
      }
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Event has no required fields, so the check settles on true at the first call, and later
     * calls return the cached answer.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in ascending number order from 1 to 14 and skips each field that holds its
     * default, then appends the unknown fields. A message with every field at its default
     * therefore writes only its unknown fields, if any.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Scalar fields have no presence bit here, so a value equal to the unknown constant's number
      // is simply not written.
      if (platform_ != AdContextEnums.Platform.PLATFORM_UNKNOWN.getNumber()) {
        output.writeEnum(1, platform_);
      }
      // A message field counts as present when its reference is non-null. A set but empty
      // DeviceInfo is still written, as a tag followed by a length of 0.
      if (deviceInfo_ != null) {
        output.writeMessage(2, getDeviceInfo());
      }
      if (madeWithUnity_ != false) {
        output.writeBool(3, madeWithUnity_);
      }
      // String fields are replaced by their UTF-8 bytes before being checked for emptiness.
      Object sdkVersionRef = sdkVersion_;
      if (sdkVersionRef instanceof String) {
        sdkVersionRef = ByteString.copyFromUtf8((String) sdkVersionRef);
        sdkVersion_ = sdkVersionRef;
      }
      // Emptiness is checked on the encoded bytes, and writeString then writes the field, which
      // now holds that ByteString.
      if (!((ByteString) sdkVersionRef).isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, sdkVersion_);
      }
      Object appIdRef = appId_;
      if (appIdRef instanceof String) {
        appIdRef = ByteString.copyFromUtf8((String) appIdRef);
        appId_ = appIdRef;
      }
      if (!((ByteString) appIdRef).isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, appId_);
      }
      Object placementIdRef = placementId_;
      if (placementIdRef instanceof String) {
        placementIdRef = ByteString.copyFromUtf8((String) placementIdRef);
        placementId_ = placementIdRef;
      }
      if (!((ByteString) placementIdRef).isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, placementId_);
      }
      Object adUnitIdRef = adUnitId_;
      if (adUnitIdRef instanceof String) {
        adUnitIdRef = ByteString.copyFromUtf8((String) adUnitIdRef);
        adUnitId_ = adUnitIdRef;
      }
      if (!((ByteString) adUnitIdRef).isEmpty()) {
        GeneratedMessageV3.writeString(output, 7, adUnitId_);
      }
      if (eventType_ != EventEnums.EventType.EVENT_TYPE_UNKNOWN.getNumber()) {
        output.writeEnum(8, eventType_);
      }
      if (timestamp_ != null) {
        output.writeMessage(9, getTimestamp());
      }
      // Each map entry is written as a separate field-10 message built from its key/value pair. An
      // empty map writes nothing.
      GeneratedMessageV3
        .serializeStringMapTo(
          output,
          internalGetStringTags(),
          StringTagsDefaultEntryHolder.defaultEntry,
          10);
      // The same helper serves IntTags, because it handles any map with string keys whatever the
      // value type.
      GeneratedMessageV3
        .serializeStringMapTo(
          output,
          internalGetIntTags(),
          IntTagsDefaultEntryHolder.defaultEntry,
          11);
      Object configurationResponseInstanceIdRef = configurationResponseInstanceId_;
      if (configurationResponseInstanceIdRef instanceof String) {
        configurationResponseInstanceIdRef =
            ByteString.copyFromUtf8((String) configurationResponseInstanceIdRef);
        configurationResponseInstanceId_ = configurationResponseInstanceIdRef;
      }
      if (!((ByteString) configurationResponseInstanceIdRef).isEmpty()) {
        GeneratedMessageV3.writeString(output, 12, configurationResponseInstanceId_);
      }
      Object sessionIdRef = sessionId_;
      if (sessionIdRef instanceof String) {
        sessionIdRef = ByteString.copyFromUtf8((String) sessionIdRef);
        sessionId_ = sessionIdRef;
      }
      if (!((ByteString) sessionIdRef).isEmpty()) {
        GeneratedMessageV3.writeString(output, 13, sessionId_);
      }
      Object installationIdRef = installationId_;
      if (installationIdRef instanceof String) {
        installationIdRef = ByteString.copyFromUtf8((String) installationIdRef);
        installationId_ = installationIdRef;
      }
      if (!((ByteString) installationIdRef).isEmpty()) {
        GeneratedMessageV3.writeString(output, 14, installationId_);
      }
      // Unknown fields from parsing are appended unchanged, so parsing and re-serializing do not
      // lose them.
      unknownFields.writeTo(output);
    }

    /**
     * Must follow the same skip rules as writeTo, because callers use this count to frame the
     * message, for example as the length prefix when the message is nested. The result is cached
     * in memoizedSize, where -1 means not yet computed.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (platform_ != AdContextEnums.Platform.PLATFORM_UNKNOWN.getNumber()) {
        size += CodedOutputStream.computeEnumSize(1, platform_);
      }
      if (deviceInfo_ != null) {
        size += CodedOutputStream.computeMessageSize(2, getDeviceInfo());
      }
      if (madeWithUnity_ != false) {
        size += CodedOutputStream.computeBoolSize(3, madeWithUnity_);
      }
      // Performs the same String-to-ByteString swap as writeTo, so whichever of the two runs first
      // does the encoding and the other reuses it.
      Object sdkVersionRef = sdkVersion_;
      if (sdkVersionRef instanceof String) {
        sdkVersionRef = ByteString.copyFromUtf8((String) sdkVersionRef);
        sdkVersion_ = sdkVersionRef;
      }
      if (!((ByteString) sdkVersionRef).isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, sdkVersion_);
      }
      Object appIdRef = appId_;
      if (appIdRef instanceof String) {
        appIdRef = ByteString.copyFromUtf8((String) appIdRef);
        appId_ = appIdRef;
      }
      if (!((ByteString) appIdRef).isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, appId_);
      }
      Object placementIdRef = placementId_;
      if (placementIdRef instanceof String) {
        placementIdRef = ByteString.copyFromUtf8((String) placementIdRef);
        placementId_ = placementIdRef;
      }
      if (!((ByteString) placementIdRef).isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, placementId_);
      }
      Object adUnitIdRef = adUnitId_;
      if (adUnitIdRef instanceof String) {
        adUnitIdRef = ByteString.copyFromUtf8((String) adUnitIdRef);
        adUnitId_ = adUnitIdRef;
      }
      if (!((ByteString) adUnitIdRef).isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(7, adUnitId_);
      }
      if (eventType_ != EventEnums.EventType.EVENT_TYPE_UNKNOWN.getNumber()) {
        size += CodedOutputStream.computeEnumSize(8, eventType_);
      }
      if (timestamp_ != null) {
        size += CodedOutputStream.computeMessageSize(9, getTimestamp());
      }
      // Each map entry is sized by building its entry message, which mirrors what
      // serializeStringMapTo writes. One entry "a"→"b" has a 6-byte body (tag, length and one byte
      // for each of key and value), so with the field-10 tag and length byte it adds 8.
      for (Map.Entry<String, String> entry
           : internalGetStringTags().getMap().entrySet()) {
        MapEntry<String, String>
        stringTags__ = StringTagsDefaultEntryHolder.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += CodedOutputStream.computeMessageSize(10, stringTags__);
      }
      for (Map.Entry<String, Integer> entry
           : internalGetIntTags().getMap().entrySet()) {
        MapEntry<String, Integer>
        intTags__ = IntTagsDefaultEntryHolder.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += CodedOutputStream.computeMessageSize(11, intTags__);
      }
      Object configurationResponseInstanceIdRef = configurationResponseInstanceId_;
      if (configurationResponseInstanceIdRef instanceof String) {
        configurationResponseInstanceIdRef =
            ByteString.copyFromUtf8((String) configurationResponseInstanceIdRef);
        configurationResponseInstanceId_ = configurationResponseInstanceIdRef;
      }
      if (!((ByteString) configurationResponseInstanceIdRef).isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(12, configurationResponseInstanceId_);
      }
      Object sessionIdRef = sessionId_;
      if (sessionIdRef instanceof String) {
        sessionIdRef = ByteString.copyFromUtf8((String) sessionIdRef);
        sessionId_ = sessionIdRef;
      }
      if (!((ByteString) sessionIdRef).isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(13, sessionId_);
      }
      Object installationIdRef = installationId_;
      if (installationIdRef instanceof String) {
        installationIdRef = ByteString.copyFromUtf8((String) installationIdRef);
        installationId_ = installationIdRef;
      }
      if (!((ByteString) installationIdRef).isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(14, installationId_);
      }
      // Adds the unknown fields' size, which matches the last step of writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Compares fields in field-number order. Strings are compared through their getters, so a
     * String and a ByteString holding the same text compare equal. Message fields compare presence
     * first, so an unset DeviceInfo differs from one that is set but empty.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // Any object that is not an Event is left to the superclass comparison.
      if (!(obj instanceof Event)) {
        return super.equals(obj);
      }
      Event other = (Event) obj;

      if (platform_ != other.platform_) return false;
      if (hasDeviceInfo() != other.hasDeviceInfo()) return false;
      if (hasDeviceInfo()) {
        if (!getDeviceInfo()
            .equals(other.getDeviceInfo())) return false;
      }
      if (madeWithUnity_
          != other.madeWithUnity_) return false;
      if (!getSdkVersion()
          .equals(other.getSdkVersion())) return false;
      if (!getAppId()
          .equals(other.getAppId())) return false;
      if (!getPlacementId()
          .equals(other.getPlacementId())) return false;
      if (!getAdUnitId()
          .equals(other.getAdUnitId())) return false;
      if (eventType_ != other.eventType_) return false;
      if (hasTimestamp() != other.hasTimestamp()) return false;
      if (hasTimestamp()) {
        if (!getTimestamp()
            .equals(other.getTimestamp())) return false;
      }
      // Maps compare by contents, and a null map equals an empty one because both read through
      // internalGetStringTags.
      if (!internalGetStringTags().equals(
          other.internalGetStringTags())) return false;
      if (!internalGetIntTags().equals(
          other.internalGetIntTags())) return false;
      if (!getConfigurationResponseInstanceId()
          .equals(other.getConfigurationResponseInstanceId())) return false;
      if (!getSessionId()
          .equals(other.getSessionId())) return false;
      if (!getInstallationId()
          .equals(other.getInstallationId())) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Starts from the descriptor's hash, then mixes in each field's number and value. Message
     * fields add to the hash only when present and maps only when non-empty, which matches equals,
     * so equal messages hash alike. The result is cached in memoizedHashCode, where 0 means not
     * yet computed.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + EventProto.eventDescriptor.hashCode();
      hash = (37 * hash) + 1;
      // The raw enum number is added directly, so values outside the enum still contribute.
      hash = (53 * hash) + platform_;
      if (hasDeviceInfo()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getDeviceInfo().hashCode();
      }
      hash = (37 * hash) + 3;
      hash = (53 * hash) + Internal.hashBoolean(
          madeWithUnity_);
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getSdkVersion().hashCode();
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getAppId().hashCode();
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getPlacementId().hashCode();
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getAdUnitId().hashCode();
      hash = (37 * hash) + 8;
      hash = (53 * hash) + eventType_;
      if (hasTimestamp()) {
        hash = (37 * hash) + 9;
        hash = (53 * hash) + getTimestamp().hashCode();
      }
      if (!internalGetStringTags().getMap().isEmpty()) {
        hash = (37 * hash) + 10;
        hash = (53 * hash) + internalGetStringTags().hashCode();
      }
      if (!internalGetIntTags().getMap().isEmpty()) {
        hash = (37 * hash) + 11;
        hash = (53 * hash) + internalGetIntTags().hashCode();
      }
      hash = (37 * hash) + 12;
      hash = (53 * hash) + getConfigurationResponseInstanceId().hashCode();
      hash = (37 * hash) + 13;
      hash = (53 * hash) + getSessionId().hashCode();
      hash = (37 * hash) + 14;
      hash = (53 * hash) + getInstallationId().hashCode();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    @Override
    public Builder newBuilderForType() { return DEFAULT_INSTANCE.toBuilder(); }
    /**
     * The default instance has nothing to copy, so it gets a bare builder. Any other message is
     * copied through mergeFrom(Event), which transfers only non-default values, and for an empty
     * builder that reproduces the message.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder attached to a parent builder; the superclass notifies the parent through
     * onChanged.
     */
    @Override
    public Builder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Mutable counterpart of Event. Setters store values and call onChanged, and buildPartial
     * copies them into a new Event. String fields are typed Object, so a ByteString copied in by
     * mergeFrom passes on to the built message without decoding.
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        MessageOrBuilder {

      /**
       * Read-only map view for reflection. A null map reads as empty without any allocation.
       */
      @SuppressWarnings({"rawtypes"})
      @Override
      public MapField internalGetMapField(
          int number) {
        switch (number) {
          case 10:
            return stringTags_ == null
                ? MapField.emptyMapField(StringTagsDefaultEntryHolder.defaultEntry)
                : stringTags_;
          case 11:
            return intTags_ == null
                ? MapField.emptyMapField(IntTagsDefaultEntryHolder.defaultEntry)
                : intTags_;
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      /**
       * Writable map view for reflection. It goes through the mutable accessors, which allocate a
       * map or copy a shared one as needed.
       */
      @SuppressWarnings({"rawtypes"})
      @Override
      public MapField internalGetMutableMapField(
          int number) {
        switch (number) {
          case 10:
            return internalGetMutableStringTags();
          case 11:
            return internalGetMutableIntTags();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return EventProto.eventFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Event.class, Event.Builder.class);
      }

      public Builder() {
        maybeForceBuilderInitialization();
      }

      public Builder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      public final void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets every field to the values the Event no-arg constructor uses. The maps are cleared
       * through the mutable accessors, which first copy a map that a built Event still holds, so
       * clearing never empties that Event's map.
       */
      @Override
      public Builder clear() {
        super.clear();
        platform_ = 0;

        if (deviceInfoBuilder_ == null) {
          deviceInfo_ = null;
        } else {
          deviceInfo_ = null;
          deviceInfoBuilder_ = null;
        }
        madeWithUnity_ = false;

        sdkVersion_ = "";

        appId_ = "";

        placementId_ = "";

        adUnitId_ = "";

        eventType_ = 0;

        if (timestampBuilder_ == null) {
          timestamp_ = null;
        } else {
          timestamp_ = null;
          timestampBuilder_ = null;
        }
        internalGetMutableStringTags().clear();
        internalGetMutableIntTags().clear();
        configurationResponseInstanceId_ = "";

        sessionId_ = "";

        installationId_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return EventProto.eventDescriptor;
      }

      @Override
      public Event getDefaultInstanceForType() {
        return Event.DEFAULT_INSTANCE;
      }

      @Override
      public Event build() {
        Event result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies fields by reference into a new Event. The map fields are handed over and marked
       * immutable, so the Event and this builder share them. A later edit through
       * internalGetMutableStringTags finds isMutable false and copies the map first, which leaves
       * the built Event untouched.
       */
      @Override
      public Event buildPartial() {
        Event result = new Event(this);
        result.platform_ = platform_;
        // Takes the plain field or the nested builder's current message, whichever one holds the
        // value.
        if (deviceInfoBuilder_ == null) {
          result.deviceInfo_ = deviceInfo_;
        } else {
          result.deviceInfo_ = deviceInfoBuilder_.build();
        }
        result.madeWithUnity_ = madeWithUnity_;
        result.sdkVersion_ = sdkVersion_;
        result.appId_ = appId_;
        result.placementId_ = placementId_;
        result.adUnitId_ = adUnitId_;
        result.eventType_ = eventType_;
        if (timestampBuilder_ == null) {
          result.timestamp_ = timestamp_;
        } else {
          result.timestamp_ = timestampBuilder_.build();
        }
        result.stringTags_ = stringTags_ == null
            ? MapField.emptyMapField(StringTagsDefaultEntryHolder.defaultEntry)
            : stringTags_;
        result.stringTags_.makeImmutable();
        result.intTags_ = intTags_ == null
            ? MapField.emptyMapField(IntTagsDefaultEntryHolder.defaultEntry)
            : intTags_;
        result.intTags_.makeImmutable();
        result.configurationResponseInstanceId_ = configurationResponseInstanceId_;
        result.sessionId_ = sessionId_;
        result.installationId_ = installationId_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * Dispatches to the typed merge when other is an Event. Any other Message type goes to the
       * superclass merge.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof Event) {
          return mergeFrom((Event)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Non-default scalars and non-empty strings in other overwrite this builder's values, while
       * zero, false and empty values leave them alone. For example, AppId "x" stays "x" when
       * other's is "" and becomes "y" when other's is "y". Nested messages merge recursively, and
       * map entries from other replace matching keys. Merging the default instance returns at
       * once.
       */
      public Builder mergeFrom(Event other) {
        if (other == Event.DEFAULT_INSTANCE) return this;
        if (other.platform_ != 0) {
          platform_ = other.platform_;
          onChanged();
        }
        if (other.hasDeviceInfo()) {
          DeviceInfo value = other.getDeviceInfo();
          // Without a nested builder, an existing DeviceInfo is combined with the incoming one
          // into a new message. With a nested builder, that builder performs the merge.
          if (deviceInfoBuilder_ == null) {
            if (deviceInfo_ != null) {
              value =
                DeviceInfo.DEFAULT_INSTANCE.toBuilder().mergeFrom(deviceInfo_).mergeFrom(value).buildPartial();
            }
            deviceInfo_ = value;
            onChanged();
          } else {
            deviceInfoBuilder_.mergeFrom(value);
          }
        }
        if (other.madeWithUnity_ != false) {
          setMadeWithUnity(other.madeWithUnity_);
        }
        if (!other.getSdkVersion().isEmpty()) {
          // The raw Object is copied, so a ByteString already encoded in other is reused without
          // decoding.
          sdkVersion_ = other.sdkVersion_;
          onChanged();
        }
        if (!other.getAppId().isEmpty()) {
          appId_ = other.appId_;
          onChanged();
        }
        if (!other.getPlacementId().isEmpty()) {
          placementId_ = other.placementId_;
          onChanged();
        }
        if (!other.getAdUnitId().isEmpty()) {
          adUnitId_ = other.adUnitId_;
          onChanged();
        }
        if (other.eventType_ != 0) {
          eventType_ = other.eventType_;
          onChanged();
        }
        if (other.hasTimestamp()) {
          Timestamp value = other.getTimestamp();
          if (timestampBuilder_ == null) {
            if (timestamp_ != null) {
              value =
                Timestamp.newBuilder(timestamp_).mergeFrom(value).buildPartial();
            }
            timestamp_ = value;
            onChanged();
          } else {
            timestampBuilder_.mergeFrom(value);
          }
        }
        // Puts every entry from other into this builder's map, after the mutable accessor has made
        // the map unshared.
        internalGetMutableStringTags().mergeFrom(
            other.internalGetStringTags());
        internalGetMutableIntTags().mergeFrom(
            other.internalGetIntTags());
        if (!other.getConfigurationResponseInstanceId().isEmpty()) {
          configurationResponseInstanceId_ = other.configurationResponseInstanceId_;
          onChanged();
        }
        if (!other.getSessionId().isEmpty()) {
          sessionId_ = other.sessionId_;
          onChanged();
        }
        if (!other.getInstallationId().isEmpty()) {
          installationId_ = other.installationId_;
          onChanged();
        }
        // Unknown fields from other are combined with those already held here.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses through PARSER and merges the result. If parsing fails, the partly read message
       * attached to the exception is still merged in the finally block before the IOException is
       * rethrown, so the builder keeps whatever was read.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Event parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Event) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Raw enum number. setPlatform stores the chosen constant's number here.
       */
      public int platform_ = 0;
      /**
       * Null is rejected. Unlike the parser, this setter can only store numbers of known
       * constants.
       */
      public Builder setPlatform(AdContextEnums.Platform value) {
        if (value == null) {
          throw new NullPointerException();
        }
        
        platform_ = value.getNumber();
        onChanged();
        return this;
      }

      public DeviceInfo deviceInfo_ = null;
      public SingleFieldBuilderV3<
          DeviceInfo, DeviceInfo.Builder, MessageOrBuilder> deviceInfoBuilder_;
      /**
       * Without a nested builder, the value goes into deviceInfo_ and null is rejected. With a
       * nested builder, the value is handed to that builder.
       */
      public Builder setDeviceInfo(DeviceInfo value) {
        if (deviceInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          deviceInfo_ = value;
          onChanged();
        } else {
          deviceInfoBuilder_.setMessage(value);
        }

        return this;
      }

      public boolean madeWithUnity_ ;
      /**
       * <code>bool MadeWithUnity = 3;</code>
       * @param value The madeWithUnity to set.
       * @return This builder for chaining.
       */
      public Builder setMadeWithUnity(boolean value) {
        
        madeWithUnity_ = value;
        onChanged();
        return this;
      }

      /**
       * Typed Object so it can hold a String from the setter, or a String or ByteString copied by
       * mergeFrom.
       */
      public Object sdkVersion_ = "";
      /**
       * <code>string SdkVersion = 4;</code>
       * @param value The sdkVersion to set.
       * @return This builder for chaining.
       */
      public Builder setSdkVersion(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        sdkVersion_ = value;
        onChanged();
        return this;
      }

      public Object appId_ = "";
      /**
       * <code>string AppId = 5;</code>
       * @param value The appId to set.
       * @return This builder for chaining.
       */
      public Builder setAppId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        appId_ = value;
        onChanged();
        return this;
      }

      public Object placementId_ = "";
      public Builder setPlacementId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        placementId_ = value;
        onChanged();
        return this;
      }

      public Object adUnitId_ = "";
      /**
       * <code>string AdUnitId = 7;</code>
       * @param value The adUnitId to set.
       * @return This builder for chaining.
       */
      public Builder setAdUnitId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        adUnitId_ = value;
        onChanged();
        return this;
      }

      public int eventType_ = 0;
      public Builder setEventType(EventEnums.EventType value) {
        // Null is rejected, and only the constant's number is stored.
        if (value == null) {
          throw new NullPointerException();
        }
        
        eventType_ = value.getNumber();
        onChanged();
        return this;
      }

      public Timestamp timestamp_ = null;
      public SingleFieldBuilderV3<
          Timestamp, Timestamp.Builder, MessageOrBuilder> timestampBuilder_;
      /**
       * <code>.google.protobuf.Timestamp Timestamp = 9;</code>
       */
      public Builder setTimestamp(Timestamp value) {
        // Follows the same routing as setDeviceInfo: the plain field with a null check, or the
        // nested builder when one exists.
        if (timestampBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          timestamp_ = value;
          onChanged();
        } else {
          timestampBuilder_.setMessage(value);
        }

        return this;
      }

      /**
       * May be the same MapField a built Event holds after buildPartial, until the mutable
       * accessor copies it.
       */
      public MapField<
          String, String> stringTags_;
      /**
       * Marks the builder changed before returning, because the caller is expected to edit the
       * map. Allocates the map on first use and copies one that buildPartial made immutable, so
       * edits never reach an Event already built.
       */
      public final MapField<String, String>
      internalGetMutableStringTags() {
        onChanged();;
        if (stringTags_ == null) {
          stringTags_ = MapField
              .newMapField(StringTagsDefaultEntryHolder.defaultEntry);
        }
        if (!stringTags_.isMutable()) {
          stringTags_ = stringTags_.copy();
        }
        return stringTags_;
      }

      public MapField<
          String, Integer> intTags_;
      public final MapField<String, Integer>
      internalGetMutableIntTags() {
        onChanged();;
        if (intTags_ == null) {
          intTags_ = MapField
              .newMapField(IntTagsDefaultEntryHolder.defaultEntry);
        }
        if (!intTags_.isMutable()) {
          intTags_ = intTags_.copy();
        }
        return intTags_;
      }

      public Object configurationResponseInstanceId_ = "";
      /**
       * <code>string ConfigurationResponseInstanceId = 12;</code>
       * @param value The configurationResponseInstanceId to set.
       * @return This builder for chaining.
       */
      public Builder setConfigurationResponseInstanceId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        configurationResponseInstanceId_ = value;
        onChanged();
        return this;
      }

      public Object sessionId_ = "";
      /**
       * <code>string SessionId = 13;</code>
       * @param value The sessionId to set.
       * @return This builder for chaining.
       */
      public Builder setSessionId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        sessionId_ = value;
        onChanged();
        return this;
      }

      public Object installationId_ = "";
      /**
       * <code>string InstallationId = 14;</code>
       * @param value The installationId to set.
       * @return This builder for chaining.
       */
      public Builder setInstallationId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        installationId_ = value;
        onChanged();
        return this;
      }
      /**
       * Routes through the superclass's proto3 setter for unknown fields.
       */
      @Override
      public Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFieldsProto3(unknownFields);
      }

      @Override
      public Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    /**
     * Shared empty Event, created once in the static initializer. toBuilder and mergeFrom compare
     * against it by identity to skip needless work.
     */
    public static final Event DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new Event();
    }

    /**
     * Parser used by Builder.mergeFrom and returned by getParserForType. Each call runs the
     * parsing constructor, which attaches partial results to any parse exception.
     */
    public static final Parser<Event>
        PARSER = new AbstractParser<Event>() {
      @Override
      public Event parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Event(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Event> getParserForType() {
      return PARSER;
    }

    @Override
    public Event getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Device details made of four strings and a raw network-type number. It uses the same lazy
     * String/ByteString handling, default skipping and merge rules as Event, and is carried as
     * Event's field 2.
     */
    public static final class DeviceInfo extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
      public DeviceInfo(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
      }
      public DeviceInfo() {
        make_ = "";
        model_ = "";
        apiLevel_ = "";
        osVersion_ = "";
        networkType_ = 0;
      }

      /**
       * Uses the same tag loop as Event's parser. Case 10 is field 1, length-delimited (1<<3 | 2),
       * and case 40 is field 5 as a varint (5<<3 | 0).
       */
      public DeviceInfo(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                String s = input.readStringRequireUtf8();

                make_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                model_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                apiLevel_ = s;
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();

                osVersion_ = s;
                break;
              }
              // The raw number is kept without checking it against the enum.
              case 40: {
                int rawValue = input.readEnum();

                networkType_ = rawValue;
                break;
              }
              // Unrecognized tags go to unknownFields. An end-group tag stops the loop.
              default: {
                if (!parseUnknownFieldProto3(
                    input, unknownFields, extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
              e).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }

      @Override
      public final UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return EventProto.deviceInfoFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DeviceInfo.class, DeviceInfo.Builder.class);
      }

      /**
       * Holds a String or a ByteString. getMake decodes and caches, while writeTo and
       * getSerializedSize encode and cache.
       */
      public volatile Object make_;
      /**
       * <code>string Make = 1;</code>
       */
      public String getMake() {
        Object ref = make_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          make_ = s;
          return s;
        }
      }

      public volatile Object model_;
      /**
       * <code>string Model = 2;</code>
       */
      public String getModel() {
        Object ref = model_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          model_ = s;
          return s;
        }
      }

      public volatile Object apiLevel_;
      /**
       * <code>string ApiLevel = 3;</code>
       */
      public String getApiLevel() {
        Object ref = apiLevel_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          apiLevel_ = s;
          return s;
        }
      }

      public volatile Object osVersion_;
      /**
       * <code>string OsVersion = 4;</code>
       */
      public String getOsVersion() {
        Object ref = osVersion_;
        if (ref instanceof String) {
          return (String) ref;
        } else {
          ByteString bs =
              (ByteString) ref;
          String s = bs.toStringUtf8();
          osVersion_ = s;
          return s;
        }
      }

      public int networkType_;

      /**
       * Cache for isInitialized: -1 means not computed, 1 means true and 0 means false.
       */
      public byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes fields 1 to 5 in order, skips defaults and appends unknown fields. An all-default
       * DeviceInfo writes zero bytes, so inside an Event it shows up as an empty length-delimited
       * field.
       */
      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // String fields are replaced by their UTF-8 bytes before being checked for emptiness.
        Object makeRef = make_;
        if (makeRef instanceof String) {
          makeRef = ByteString.copyFromUtf8((String) makeRef);
          make_ = makeRef;
        }
        if (!((ByteString) makeRef).isEmpty()) {
          GeneratedMessageV3.writeString(output, 1, make_);
        }
        Object modelRef = model_;
        if (modelRef instanceof String) {
          modelRef = ByteString.copyFromUtf8((String) modelRef);
          model_ = modelRef;
        }
        if (!((ByteString) modelRef).isEmpty()) {
          GeneratedMessageV3.writeString(output, 2, model_);
        }
        Object apiLevelRef = apiLevel_;
        if (apiLevelRef instanceof String) {
          apiLevelRef = ByteString.copyFromUtf8((String) apiLevelRef);
          apiLevel_ = apiLevelRef;
        }
        if (!((ByteString) apiLevelRef).isEmpty()) {
          GeneratedMessageV3.writeString(output, 3, apiLevel_);
        }
        Object osVersionRef = osVersion_;
        if (osVersionRef instanceof String) {
          osVersionRef = ByteString.copyFromUtf8((String) osVersionRef);
          osVersion_ = osVersionRef;
        }
        if (!((ByteString) osVersionRef).isEmpty()) {
          GeneratedMessageV3.writeString(output, 4, osVersion_);
        }
        // The network type is written only when it differs from the unknown constant's number.
        if (networkType_ != AdContextEnums.NetworkType.NETWORK_TYPE_UNKNOWN.getNumber()) {
          output.writeEnum(5, networkType_);
        }
        unknownFields.writeTo(output);
      }

      /**
       * Cached in memoizedSize. When DeviceInfo is nested, Event's computeMessageSize and
       * writeMessage read this value for the length prefix, so it must agree byte for byte with
       * writeTo.
       */
      @Override
      public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        Object makeRef = make_;
        if (makeRef instanceof String) {
          makeRef = ByteString.copyFromUtf8((String) makeRef);
          make_ = makeRef;
        }
        if (!((ByteString) makeRef).isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(1, make_);
        }
        Object modelRef = model_;
        if (modelRef instanceof String) {
          modelRef = ByteString.copyFromUtf8((String) modelRef);
          model_ = modelRef;
        }
        if (!((ByteString) modelRef).isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(2, model_);
        }
        Object apiLevelRef = apiLevel_;
        if (apiLevelRef instanceof String) {
          apiLevelRef = ByteString.copyFromUtf8((String) apiLevelRef);
          apiLevel_ = apiLevelRef;
        }
        if (!((ByteString) apiLevelRef).isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(3, apiLevel_);
        }
        Object osVersionRef = osVersion_;
        if (osVersionRef instanceof String) {
          osVersionRef = ByteString.copyFromUtf8((String) osVersionRef);
          osVersion_ = osVersionRef;
        }
        if (!((ByteString) osVersionRef).isEmpty()) {
          size += GeneratedMessageV3.computeStringSize(4, osVersion_);
        }
        if (networkType_ != AdContextEnums.NetworkType.NETWORK_TYPE_UNKNOWN.getNumber()) {
          size += CodedOutputStream.computeEnumSize(5, networkType_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
      }

      /**
       * Compares the four strings through their getters, then the raw enum number, then the
       * unknown fields. Any object that is not a DeviceInfo is left to the superclass.
       */
      @Override
      public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
        if (!(obj instanceof DeviceInfo)) {
          return super.equals(obj);
        }
        DeviceInfo other = (DeviceInfo) obj;

        if (!getMake()
            .equals(other.getMake())) return false;
        if (!getModel()
            .equals(other.getModel())) return false;
        if (!getApiLevel()
            .equals(other.getApiLevel())) return false;
        if (!getOsVersion()
            .equals(other.getOsVersion())) return false;
        if (networkType_ != other.networkType_) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
      }

      /**
       * Mixes the descriptor's hash with each field's number and value, in the same order as
       * equals. The result is cached in memoizedHashCode, where 0 means not computed.
       */
      @Override
      public int hashCode() {
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + EventProto.deviceInfoDescriptor.hashCode();
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getMake().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + getModel().hashCode();
        hash = (37 * hash) + 3;
        hash = (53 * hash) + getApiLevel().hashCode();
        hash = (37 * hash) + 4;
        hash = (53 * hash) + getOsVersion().hashCode();
        hash = (37 * hash) + 5;
        hash = (53 * hash) + networkType_;
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
      }

      @Override
      public Builder newBuilderForType() { return DEFAULT_INSTANCE.toBuilder(); }
      @Override
      public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      @Override
      public Builder newBuilderForType(
          GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Mutable counterpart of DeviceInfo. It has no nested messages or maps, so buildPartial is a
       * plain copy of the five fields.
       */
      public static final class Builder extends
          GeneratedMessageV3.Builder<Builder> implements
          MessageOrBuilder {
        @Override
        public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          return EventProto.deviceInfoFieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  DeviceInfo.class, DeviceInfo.Builder.class);
        }

        public Builder() {
          maybeForceBuilderInitialization();
        }

        public Builder(
            GeneratedMessageV3.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        public final void maybeForceBuilderInitialization() {
          if (GeneratedMessageV3
                  .alwaysUseFieldBuilders) {
          }
        }
        @Override
        public Builder clear() {
          super.clear();
          make_ = "";

          model_ = "";

          apiLevel_ = "";

          osVersion_ = "";

          networkType_ = 0;

          return this;
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
          return EventProto.deviceInfoDescriptor;
        }

        @Override
        public DeviceInfo getDefaultInstanceForType() {
          return DeviceInfo.DEFAULT_INSTANCE;
        }

        @Override
        public DeviceInfo build() {
          DeviceInfo result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @Override
        public DeviceInfo buildPartial() {
          DeviceInfo result = new DeviceInfo(this);
          result.make_ = make_;
          result.model_ = model_;
          result.apiLevel_ = apiLevel_;
          result.osVersion_ = osVersion_;
          result.networkType_ = networkType_;
          onBuilt();
          return result;
        }

        @Override
        public Builder clone() {
          return super.clone();
        }
        @Override
        public Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return super.setField(field, value);
        }
        @Override
        public Builder clearField(
            Descriptors.FieldDescriptor field) {
          return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
          return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
          return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
          return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
          if (other instanceof DeviceInfo) {
            return mergeFrom((DeviceInfo)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        /**
         * Copies only non-empty strings and a non-zero network type. For example, a builder with
         * Make "a" merged with other's Make "" keeps "a", while other's Model "m" overwrites the
         * builder's Model.
         */
        public Builder mergeFrom(DeviceInfo other) {
          if (other == DeviceInfo.DEFAULT_INSTANCE) return this;
          if (!other.getMake().isEmpty()) {
            make_ = other.make_;
            onChanged();
          }
          if (!other.getModel().isEmpty()) {
            model_ = other.model_;
            onChanged();
          }
          if (!other.getApiLevel().isEmpty()) {
            apiLevel_ = other.apiLevel_;
            onChanged();
          }
          if (!other.getOsVersion().isEmpty()) {
            osVersion_ = other.osVersion_;
            onChanged();
          }
          if (other.networkType_ != 0) {
            networkType_ = other.networkType_;
            onChanged();
          }
          this.mergeUnknownFields(other.unknownFields);
          onChanged();
          return this;
        }

        @Override
        public final boolean isInitialized() {
          return true;
        }

        /**
         * On a parse error, the partly read DeviceInfo is still merged before the IOException is
         * rethrown.
         */
        @Override
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
          DeviceInfo parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            parsedMessage = (DeviceInfo) e.getUnfinishedMessage();
            throw e.unwrapIOException();
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }

        /**
         * Typed Object so it can hold a String from the setter, or a String or ByteString copied
         * by mergeFrom.
         */
        public Object make_ = "";
        /**
         * <code>string Make = 1;</code>
         */
        public Builder setMake(
            String value) {
          if (value == null) {
      throw new NullPointerException();
    }
    
          make_ = value;
          onChanged();
          return this;
        }

        public Object model_ = "";
        /**
         * <code>string Model = 2;</code>
         */
        public Builder setModel(
            String value) {
          if (value == null) {
      throw new NullPointerException();
    }
    
          model_ = value;
          onChanged();
          return this;
        }

        public Object apiLevel_ = "";
        /**
         * <code>string ApiLevel = 3;</code>
         */
        public Builder setApiLevel(
            String value) {
          if (value == null) {
      throw new NullPointerException();
    }
    
          apiLevel_ = value;
          onChanged();
          return this;
        }

        public Object osVersion_ = "";
        /**
         * <code>string OsVersion = 4;</code>
         */
        public Builder setOsVersion(
            String value) {
          if (value == null) {
      throw new NullPointerException();
    }
    
          osVersion_ = value;
          onChanged();
          return this;
        }

        public int networkType_ = 0;
        /**
         * Null is rejected, and only the constant's number is stored.
         */
        public Builder setNetworkType(AdContextEnums.NetworkType value) {
          if (value == null) {
            throw new NullPointerException();
          }
          
          networkType_ = value.getNumber();
          onChanged();
          return this;
        }
        @Override
        public Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
          return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }
      }

      /**
       * Shared empty DeviceInfo. getDeviceInfo returns it for an unset field, and mergeFrom skips
       * it by identity.
       */
      public static final DeviceInfo DEFAULT_INSTANCE;
      static {
        DEFAULT_INSTANCE = new DeviceInfo();
      }

      /**
       * Parser that runs the parsing constructor. Event's parser reaches it through parser() when
       * it reads field 2.
       */
      public static final Parser<DeviceInfo>
          PARSER = new AbstractParser<DeviceInfo>() {
        @Override
        public DeviceInfo parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new DeviceInfo(input, extensionRegistry);
        }
      };

      public static Parser<DeviceInfo> parser() {
        return PARSER;
      }

      @Override
      public Parser<DeviceInfo> getParserForType() {
        return PARSER;
      }

      @Override
      public DeviceInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }

  }

  /**
   * Filled in by the static block below. Event and DeviceInfo read these fields through
   * internalGetFieldAccessorTable, getDescriptorForType and the map entry holders.
   */
  public static final Descriptors.Descriptor
    eventDescriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable eventFieldAccessorTable;
  public static final Descriptors.Descriptor
    stringTagsEntryDescriptor;
  public static final Descriptors.Descriptor
    intTagsEntryDescriptor;
  public static final Descriptors.Descriptor
    deviceInfoDescriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable deviceInfoFieldAccessorTable;

  /**
   * Left non-final because the assigner callback, not the static block itself, sets it.
   */
  public static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor handed to internalBuildGeneratedFileFrom. Its contents decide the
    // order of message types and nested types that the get(0), get(1) and get(2) lookups below
    // rely on.
    String[] descriptorData = {
      "\n\013event.proto\022\016ad.event.proto\032\026ad_contex" +
      "t_enums.proto\032\021event_enums.proto\032\037google" +
      "/protobuf/timestamp.proto\"\322\005\n\005Event\022*\n\010P" +
      "latform\030\001 \001(\0162\030.ad.event.proto.Platform\022" +
      "5\n\013device_info\030\002 \001(\0132 .ad.event.proto.Ev" +
      "ent.DeviceInfo\022\025\n\rMadeWithUnity\030\003 \001(\010\022\022\n" +
      "\nSdkVersion\030\004 \001(\t\022\r\n\005AppId\030\005 \001(\t\022\023\n\013Plac" +
      "ementId\030\006 \001(\t\022\020\n\010AdUnitId\030\007 \001(\t\022,\n\tEvent" +
      "Type\030\010 \001(\0162\031.ad.event.proto.EventType\022-\n" +
      "\tTimestamp\030\t \001(\0132\032.google.protobuf.Times" +
      "tamp\0229\n\nStringTags\030\n \003(\0132%.ad.event.prot" +
      "o.Event.StringTagsEntry\0223\n\007IntTags\030\013 \003(\013" +
      "2\".ad.event.proto.Event.IntTagsEntry\022\'\n\037" +
      "ConfigurationResponseInstanceId\030\014 \001(\t\022\021\n" +
      "\tSessionId\030\r \001(\t\022\026\n\016InstallationId\030\016 \001(\t" +
      "\0321\n\017StringTagsEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005valu" +
      "e\030\002 \001(\t:\0028\001\032.\n\014IntTagsEntry\022\013\n\003key\030\001 \001(\t" +
      "\022\r\n\005value\030\002 \001(\r:\0028\001\032\200\001\n\nDeviceInfo\022\014\n\004Ma" +
      "ke\030\001 \001(\t\022\r\n\005Model\030\002 \001(\t\022\020\n\010ApiLevel\030\003 \001(" +
      "\t\022\021\n\tOsVersion\030\004 \001(\t\0220\n\013NetworkType\030\005 \001(" +
      "\0162\033.ad.event.proto.NetworkTypeB\014B\nEventP" +
      "rotob\006proto3"
    };
    // Receives the built FileDescriptor and stores it in descriptor. Returning null supplies no
    // extension registry.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // Builds against the three dependency descriptors. The assigner runs before this call returns,
    // so descriptor is set for the lines that follow.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          AdContextEnums.descriptor,
          EventEnums.descriptor,
          TimestampProto.getDescriptor(),
        }, assigner);
    // The first top-level message type is the one Event uses.
    eventDescriptor =
      descriptor.getMessageTypes().get(0);
    // Accessor names used to find the Event and Builder methods when
    // ensureFieldAccessorsInitialized first runs. They are listed in field order.
    eventFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        eventDescriptor,
        new String[] { "Platform", "DeviceInfo", "MadeWithUnity", "SdkVersion", "AppId", "", "", "EventType", "Timestamp", "StringTags", "IntTags", "ConfigurationResponseInstanceId", "SessionId", "InstallationId", });
    // Nested types are read by position: 0 for StringTags entries, 1 for IntTags entries and 2 for
    // DeviceInfo. A different nested order in the descriptor would assign the wrong types.
    stringTagsEntryDescriptor =
      eventDescriptor.getNestedTypes().get(0);
    new GeneratedMessageV3.FieldAccessorTable(
        stringTagsEntryDescriptor,
        new String[] { "Key", "Value", });
    intTagsEntryDescriptor =
      eventDescriptor.getNestedTypes().get(1);
    new GeneratedMessageV3.FieldAccessorTable(
        intTagsEntryDescriptor,
        new String[] { "Key", "Value", });
    deviceInfoDescriptor =
      eventDescriptor.getNestedTypes().get(2);
    // Names the five DeviceInfo accessors, which are resolved the first time DeviceInfo's accessor
    // table is used.
    deviceInfoFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        deviceInfoDescriptor,
        new String[] { "Make", "Model", "ApiLevel", "OsVersion", "NetworkType", });
    // Reading the dependency descriptors makes sure their classes are initialized.
    Descriptors.FileDescriptor adContextDescriptor = AdContextEnums.descriptor;
    Descriptors.FileDescriptor eventEnumsDescriptor = EventEnums.descriptor;
    TimestampProto.getDescriptor();
  }
}
