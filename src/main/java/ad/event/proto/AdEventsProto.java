/*
 * Defines four protobuf message classes (InitializationEvent, AdUnitEvent, WaterfallEvent and
 * LineItemEvent), each with a Builder, a PARSER and a DEFAULT_INSTANCE, plus the static block that
 * builds their descriptors. Bytes enter through PARSER, whose streaming constructor reads tag by
 * tag into public fields; bytes leave through writeTo, which skips default values, while
 * getSerializedSize measures the same branches and caches the total. Builders gather values
 * through setters or merges, and buildPartial hands the values to a new message. String fields
 * hold either a String or a UTF-8 ByteString, swapped on demand by serialization and getters. The
 * outer static block must run before any descriptor-based call; the nested classes trigger it by
 * reading the outer static descriptor and accessor fields.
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
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;
import com.google.protobuf.TimestampProto;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

public final class AdEventsProto {

    /**
     * Message with eight fields numbered 1 to 8: five strings, two enums kept as raw int numbers
     * and an optional Timestamp, as the tag cases in the parsing constructor and the numbers
     * passed in writeTo show. Instances come from the parsing constructor, from
     * Builder.buildPartial, or the all-default DEFAULT_INSTANCE; fields are public, so nothing but
     * convention keeps them fixed once size or hash has been cached.
     */
    public static final class InitializationEvent extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Used by Builder.buildPartial: the superclass constructor takes the builder's unknown
         * fields, and buildPartial then copies each declared field onto the new instance.
         */
        public InitializationEvent(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Puts every field at its proto3 default: empty strings, enum number 0 and a null
         * timestamp meaning absent. DEFAULT_INSTANCE and the parsing constructor both start from
         * this state.
         */
        public InitializationEvent() {
            appId_ = "";
            platform_ = 0;
            initializationAction_ = 0;
            extraId_ = "";
            sessionId_ = "";
            sdkVersion_ = "";
            installationId_ = "";
        }

        // Reads fields until the end of input; unrecognised tags are kept as unknown fields.
        public InitializationEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starting from the defaults means a field whose tag never appears keeps its default;
            // an input holding only tag 10, for example, yields a message whose enums are 0 and
            // whose timestamp is absent.
            this();
            // A null registry fails here with NullPointerException before any input is consumed;
            // otherwise the registry is only passed on to nested Timestamp and unknown-field
            // parsing.
            Objects.requireNonNull(extensionRegistry);
            // Collects the fields matched by no case below so that they are kept on the message
            // and written again by writeTo.
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // Each tag is (field number << 3) | wire type, and readTag returns 0 once the
                    // input is exhausted, which is what the case 0 branch relies on to stop the
                    // loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (length-delimited);
                        // readStringRequireUtf8 rejects malformed UTF-8 with
                        // InvalidProtocolBufferException. A repeated occurrence simply overwrites,
                        // so the last value read wins.
                        case 10:
                            appId_ = input.readStringRequireUtf8();
                            break;
                        // Tag 16 is field 2 with wire type 0 (varint). readEnum returns the raw
                        // number without checking it against the Platform constants, so a number
                        // unknown to this build is kept and written back unchanged.
                        case 16:
                            platform_ = input.readEnum();
                            break;
                        // Tag 24 is field 3, again a varint enum stored as its raw number.
                        case 24:
                            initializationAction_ = input.readEnum();
                            break;
                        // Tag 34 is field 4, length-delimited UTF-8.
                        case 34:
                            extraId_ = input.readStringRequireUtf8();
                            break;
                        // Tag 42 is field 5, an embedded Timestamp. When the field occurs more
                        // than once the later occurrence is merged into the earlier one instead of
                        // replacing it: seconds=5 followed by nanos=7 ends as seconds=5, nanos=7.
                        case 42: {
                            Timestamp.Builder subBuilder = null;
                            if (timestamp_ != null) {
                                subBuilder = timestamp_.toBuilder();
                            }
                            timestamp_ = input.readMessage(Timestamp.parser(), extensionRegistry);
                            // Only a second or later occurrence has a builder here; on the first
                            // occurrence the freshly parsed Timestamp is kept as it is.
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(timestamp_);
                                timestamp_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        // Tags 50, 58 and 66 are fields 6, 7 and 8, all length-delimited strings
                        // handled like tag 10.
                        case 50:
                            sessionId_ = input.readStringRequireUtf8();
                            break;
                        case 58:
                            sdkVersion_ = input.readStringRequireUtf8();
                            break;
                        case 66:
                            installationId_ = input.readStringRequireUtf8();
                            break;
                        default:
                            // Every other tag, including a known field number arriving with an
                            // unexpected wire type (field 1 as a varint is tag 8, not 10), goes to
                            // parseUnknownFieldProto3, which records it in unknownFieldsBuilder; a
                            // false return stops the loop.
                            if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this half-filled message lets a caller such as Builder.mergeFrom
                // recover the fields that were read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // I/O failures from the stream are wrapped so that callers see
                // InvalidProtocolBufferException for them as well, again carrying the partial
                // message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so the message attached to a thrown
                // exception also carries the unknown fields gathered up to that point.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the set assigned at the end of parsing, or the one the superclass took from the
         * builder when built by buildPartial.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reading the outer static field triggers AdEventsProto's static initializer if it has not
         * yet run, so the table exists before ensureFieldAccessorsInitialized binds it to this
         * class and its Builder on first use.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AdEventsProto.initializationEventAccessors.ensureFieldAccessorsInitialized(
                    InitializationEvent.class, InitializationEvent.Builder.class);
        }

        /**
         * Holds either a String or a UTF-8 ByteString with the same text: parsing and setters
         * store a String, writeTo and getSerializedSize swap in the ByteString, and getAppId swaps
         * back. volatile makes each swap visible to other threads reading the field.
         */
        public volatile Object appId_;

        /**
         * Returns a cached String directly; otherwise decodes the ByteString once and stores the
         * result so later calls skip decoding. Two threads may both decode, but each stores an
         * equal String.
         */
        public String getAppId() {
            Object ref = appId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                appId_ = s;
                return s;
            }
        }

        /**
         * Raw Platform number as read or set, kept as an int so that numbers absent from the enum
         * survive a parse and write.
         */
        public int platform_;

        /**
         * Raw InitializationAction number, handled the same way as platform_.
         */
        public int initializationAction_;

        /**
         * Field 4, in the same String-or-ByteString form as appId_; getExtraId below converts and
         * caches it the same way.
         */
        public volatile Object extraId_;

        public String getExtraId() {
            Object ref = extraId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                extraId_ = s;
                return s;
            }
        }

        /**
         * null means the field is absent; a present but all-zero Timestamp is a different state
         * and is still written by writeTo.
         */
        public Timestamp timestamp_;

        /**
         * Presence rests only on the null check, so equals and hashCode treat an absent timestamp
         * and a present all-zero one as different.
         */
        public boolean hasTimestamp() {
            return timestamp_ != null;
        }

        /**
         * Never returns null: an absent field reads as the shared default Timestamp, so callers
         * that must tell the two cases apart use hasTimestamp.
         */
        public Timestamp getTimestamp() {
            return timestamp_ == null ? Timestamp.getDefaultInstance() : timestamp_;
        }

        /**
         * Fields 6, 7 and 8 here follow the same String-or-ByteString scheme as appId_, each with
         * a getter that decodes and caches.
         */
        public volatile Object sessionId_;

        public String getSessionId() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                sessionId_ = s;
                return s;
            }
        }

        public volatile Object sdkVersion_;

        public String getSdkVersion() {
            Object ref = sdkVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                sdkVersion_ = s;
                return s;
            }
        }

        public volatile Object installationId_;

        public String getInstallationId() {
            Object ref = installationId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                installationId_ = s;
                return s;
            }
        }

        /**
         * Memo for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not
         * initialized.
         */
        public byte memoizedIsInitialized = -1;

        /**
         * This message declares no required fields, so the first call stores 1 and returns true,
         * and later calls return from the memo.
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
         * Writes each field in field-number order and leaves out any that holds its default, so an
         * all-default message writes only its unknown fields; getSerializedSize follows the same
         * branches in the same order.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // String fields are cached as UTF-8 bytes before being written.
            Object ref;
            ByteString bytes;
            ref = appId_;
            // The encoded bytes are stored back into the field so a later getSerializedSize or a
            // second writeTo reuses them instead of encoding again.
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            // Empty strings are proto3 defaults and produce no bytes; appId "" writes nothing for
            // field 1, while "abc" writes tag 10, length 3 and three bytes.
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, appId_);
            }
            // Compared with the UNKNOWN constant's number rather than a literal, so whatever that
            // number is, it is treated as unset and not written.
            if (platform_ != AdContextEnums.Platform.PLATFORM_UNKNOWN.getNumber()) {
                output.writeEnum(2, platform_);
            }
            if (initializationAction_
                    != ActionEnums.InitializationAction.INITIALIZATION_ACTION_UNKNOWN.getNumber()) {
                output.writeEnum(3, initializationAction_);
            }
            ref = extraId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                extraId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, extraId_);
            }
            // Presence, not content, decides: a non-null timestamp is written even if all its
            // fields are zero, costing two bytes, tag 42 and length 0.
            if (timestamp_ != null) {
                output.writeMessage(5, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, sdkVersion_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, installationId_);
            }
            // Unknown fields go last, so anything this class did not recognise while parsing is
            // emitted again after the known fields.
            unknownFields.writeTo(output);
        }

        /**
         * Sums the encoded length of every non-default field plus the unknown fields and caches it
         * in memoizedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            // -1 marks the size as not yet computed; once set, the cached value is returned
            // without looking at the fields again, so fields must not be changed after the first
            // call.
            if (size != -1) return size;

            // String fields are cached as UTF-8 bytes before being measured.
            size = 0;
            Object ref;
            ByteString bytes;
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                // computeStringSize adds the tag, the length varint and the UTF-8 bytes: appId
                // "abc" gives 1 + 1 + 3 = 5.
                size += computeStringSize(1, appId_);
            }
            if (platform_ != AdContextEnums.Platform.PLATFORM_UNKNOWN.getNumber()) {
                // An enum costs one tag byte plus its varint: platform number 2 gives 1 + 1 = 2.
                size += CodedOutputStream.computeEnumSize(2, platform_);
            }
            if (initializationAction_
                    != ActionEnums.InitializationAction.INITIALIZATION_ACTION_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, initializationAction_);
            }
            ref = extraId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                extraId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(4, extraId_);
            }
            if (timestamp_ != null) {
                // A present Timestamp costs its tag, a length varint and its own serialized size,
                // so even an all-zero one adds 2.
                size += CodedOutputStream.computeMessageSize(5, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(6, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(7, sdkVersion_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(8, installationId_);
            }
            // Unknown fields count too, matching the final write in writeTo.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Two InitializationEvents are equal when every field and the unknown field set match;
         * strings compare by decoded text, so a String and a ByteString holding the same content
         * are equal.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof InitializationEvent)) {
                // Objects of any other type go to the superclass comparison instead of returning
                // false outright.
                return super.equals(obj);
            }
            InitializationEvent other = (InitializationEvent) obj;

            if (!getAppId().equals(other.getAppId())) return false;
            // Enums compare by raw number, so two unrecognised numbers are equal only if
            // identical.
            if (platform_ != other.platform_) return false;
            if (initializationAction_ != other.initializationAction_) return false;
            if (!getExtraId().equals(other.getExtraId())) return false;
            // Presence is checked first: one side absent and the other present is unequal even
            // when the present one is all zeros.
            if (hasTimestamp() != other.hasTimestamp()) return false;
            if (hasTimestamp()) {
                if (!getTimestamp().equals(other.getTimestamp())) return false;
            }
            if (!getSessionId().equals(other.getSessionId())) return false;
            if (!getSdkVersion().equals(other.getSdkVersion())) return false;
            if (!getInstallationId().equals(other.getInstallationId())) return false;
            // Unknown fields take part, so messages parsed from inputs that differ only in
            // unrecognised fields are unequal.
            return unknownFields.equals(other.unknownFields);
        }

        /**
         * Mixes the descriptor hash with each field number and value using the multipliers 19, 37,
         * 53 and 29, and caches the result in memoizedHashCode.
         */
        @Override
        public int hashCode() {
            // 0 doubles as the 'not computed' marker, so a hash that happens to be 0 is recomputed
            // on each call; a non-zero result is frozen, so fields must not change after the first
            // call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Worked start: with descriptor hash d the running value becomes 19 * 41 + d = 779 +
            // d, then 37 times that plus field number 1, then 53 times that plus the appId hash;
            // int overflow simply wraps.
            int hash = 41;
            hash = (19 * hash) + AdEventsProto.initializationEventDescriptor.hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getAppId().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + platform_;
            hash = (37 * hash) + 3;
            hash = (53 * hash) + initializationAction_;
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getExtraId().hashCode();
            // The timestamp contributes only when present, mirroring equals, so equal messages
            // hash alike.
            if (hasTimestamp()) {
                hash = (37 * hash) + 5;
                hash = (53 * hash) + getTimestamp().hashCode();
            }
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getSessionId().hashCode();
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getSdkVersion().hashCode();
            hash = (37 * hash) + 8;
            hash = (53 * hash) + getInstallationId().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * DEFAULT_INSTANCE.toBuilder() takes the first branch of toBuilder and so returns a fresh,
         * empty Builder.
         */
        @Override
        public Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The default instance needs no merge; any other message is copied by merging it into an
         * empty Builder, which moves its non-default fields and unknown fields, enough because the
         * builder already holds the defaults.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeInitializationEvent(this);
        }

        /**
         * Creates an empty Builder attached to a parent, which the superclass informs through
         * onChanged whenever this builder is modified.
         */
        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of InitializationEvent: setters and merges fill fields of the same
         * String-or-ByteString form, and buildPartial copies them into a new message without
         * resetting the builder, so it can be reused or changed further.
         */
        public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
            /**
             * Same table as the message side; the reflective setField, clearField and related
             * methods inherited from the superclass go through it.
             */
            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AdEventsProto.initializationEventAccessors.ensureFieldAccessorsInitialized(
                        InitializationEvent.class, InitializationEvent.Builder.class);
            }

            public Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Used by newBuilderForType(parent) so that changes in this builder are reported to
             * the parent.
             */
            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public final void maybeForceBuilderInitialization() {
                if (InitializationEvent.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Returns every field to the value the message's no-arg constructor uses;
             * super.clear() also drops the unknown fields.
             */
            @Override
            public Builder clear() {
                super.clear();
                appId_ = "";
                platform_ = 0;
                initializationAction_ = 0;
                extraId_ = "";
                // Both branches clear the value; when a nested timestamp builder exists it is
                // discarded too, so the next build reads timestamp_ instead.
                if (timestampBuilder_ == null) {
                    timestamp_ = null;
                } else {
                    timestamp_ = null;
                    timestampBuilder_ = null;
                }
                sessionId_ = "";
                sdkVersion_ = "";
                installationId_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AdEventsProto.initializationEventDescriptor;
            }

            @Override
            public InitializationEvent getDefaultInstanceForType() {
                return InitializationEvent.DEFAULT_INSTANCE;
            }

            /**
             * buildPartial returns a new message whose memo starts at -1, so the check below
             * stores 1 and passes, and build returns that message.
             */
            @Override
            public InitializationEvent build() {
                InitializationEvent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies field references into a new message; String, ByteString and built Timestamp
             * values are immutable, so sharing them means later builder changes do not reach the
             * message.
             */
            @Override
            public InitializationEvent buildPartial() {
                InitializationEvent result = new InitializationEvent(this);
                result.appId_ = appId_;
                result.platform_ = platform_;
                result.initializationAction_ = initializationAction_;
                result.extraId_ = extraId_;
                // A nested timestamp builder, when present, takes precedence and is built now;
                // otherwise the plain timestamp_ reference, possibly null for absent, is copied.
                if (timestampBuilder_ == null) {
                    result.timestamp_ = timestamp_;
                } else {
                    result.timestamp_ = timestampBuilder_.build();
                }
                result.sessionId_ = sessionId_;
                result.sdkVersion_ = sdkVersion_;
                result.installationId_ = installationId_;
                // onBuilt tells the superclass that this builder has produced a message, which it
                // uses for change notification toward a parent.
                onBuilt();
                return result;
            }

            /**
             * This override and the four after it only narrow the superclass return type to this
             * Builder so calls can be chained; the work is done by the superclass.
             */
            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Same-type messages use the field-by-field merge below; any other Message goes
             * through the superclass's descriptor-driven merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof InitializationEvent) {
                    return mergeInitializationEvent((InitializationEvent) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Applies proto3 merge rules: each non-default field of other overwrites the builder's
             * value, default fields leave it untouched, the timestamp is merged rather than
             * replaced, and unknown fields are appended.
             */
            public Builder mergeInitializationEvent(InitializationEvent other) {
                // Merging the default instance would change nothing, so identity with it returns
                // early without calling onChanged.
                if (other == InitializationEvent.DEFAULT_INSTANCE) return this;
                // Example: builder appId "a" merged with other appId "" keeps "a"; other appId "b"
                // replaces it with "b".
                if (!other.getAppId().isEmpty()) {
                    // Copies the raw reference, which is a ByteString if other has been
                    // serialized; the builder field accepts either form.
                    appId_ = other.appId_;
                    onChanged();
                }
                // 0 counts as unset here, so merging never resets an enum back to 0.
                if (other.platform_ != 0) {
                    platform_ = other.platform_;
                    onChanged();
                }
                if (other.initializationAction_ != 0) {
                    initializationAction_ = other.initializationAction_;
                    onChanged();
                }
                if (!other.getExtraId().isEmpty()) {
                    extraId_ = other.extraId_;
                    onChanged();
                }
                // With no value held, other's Timestamp is taken as it is; with one held, the two
                // are merged so other's non-zero parts override: seconds=5 merged with nanos=7
                // gives seconds=5, nanos=7.
                if (other.hasTimestamp()) {
                    Timestamp value = other.getTimestamp();
                    if (timestampBuilder_ == null) {
                        if (timestamp_ != null) {
                            timestamp_ = Timestamp.newBuilder(timestamp_).mergeFrom(value).buildPartial();
                        } else {
                            timestamp_ = value;
                        }
                        onChanged();
                    } else {
                        // The nested builder receives the merge and reports its own change, so no
                        // onChanged call is made on this path.
                        timestampBuilder_.mergeFrom(value);
                    }
                }
                if (!other.getSessionId().isEmpty()) {
                    sessionId_ = other.sessionId_;
                    onChanged();
                }
                if (!other.getSdkVersion().isEmpty()) {
                    sdkVersion_ = other.sdkVersion_;
                    onChanged();
                }
                if (!other.getInstallationId().isEmpty()) {
                    installationId_ = other.installationId_;
                    onChanged();
                }
                // Other's unknown fields are added to the builder's, then onChanged fires whether
                // or not anything else changed.
                super.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Returns true unconditionally, since there are no required fields.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it into this builder; if parsing
             * fails midway, the fields read before the failure are still merged before the
             * exception leaves.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                InitializationEvent parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The parsing constructor attached itself as the unfinished message before
                    // throwing, so the fields read so far are available here.
                    parsedMessage = (InitializationEvent) e.getUnfinishedMessage();
                    // unwrapIOException returns the underlying IOException when the failure came
                    // from the stream and the parse exception itself otherwise.
                    throw e.unwrapIOException();
                } finally {
                    // The finally block runs on both paths, so a successful parse and a partial
                    // one are merged alike; nothing is merged if no message was recovered.
                    if (parsedMessage != null) {
                        mergeInitializationEvent(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same String-or-ByteString form as the message field; it starts empty, the proto3
             * default.
             */
            public Object appId_ = "";

            /**
             * Rejects null with NullPointerException before any state changes; an empty string is
             * accepted and is left out when written.
             */
            public Builder setAppId(String value) {
                Objects.requireNonNull(value);
                appId_ = value;
                onChanged();
                return this;
            }

            /**
             * Raw enum number, 0 until a setter or merge changes it.
             */
            public int platform_ = 0;

            /**
             * Stores only the constant's number; the enum object itself is not kept.
             */
            public Builder setPlatform(AdContextEnums.Platform value) {
                Objects.requireNonNull(value);
                platform_ = value.getNumber();
                onChanged();
                return this;
            }

            public int initializationAction_ = 0;

            /**
             * Same pattern as setPlatform, for the initialization action.
             */
            public Builder setInitializationAction(
                    ActionEnums.InitializationAction value) {
                Objects.requireNonNull(value);
                initializationAction_ = value.getNumber();
                onChanged();
                return this;
            }

            public Object extraId_ = "";

            public Builder setExtraId(String value) {
                Objects.requireNonNull(value);
                extraId_ = value;
                onChanged();
                return this;
            }

            /**
             * timestamp_ holds the value while timestampBuilder_ is null; once a nested builder
             * exists it holds the value instead, and buildPartial, clear, the merge and
             * setTimestamp each check which one is in use.
             */
            public Timestamp timestamp_ = null;
            public SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder> timestampBuilder_;

            /**
             * The null check covers only the direct path; when a nested builder is in use the
             * value goes to it and that builder's own change notice stands in for onChanged here.
             */
            public Builder setTimestamp(Timestamp value) {
                if (timestampBuilder_ == null) {
                    Objects.requireNonNull(value);
                    timestamp_ = value;
                    onChanged();
                } else {
                    timestampBuilder_.setMessage(value);
                }

                return this;
            }

            public Object sessionId_ = "";

            public Builder setSessionId(String value) {
                Objects.requireNonNull(value);
                sessionId_ = value;
                onChanged();
                return this;
            }

            public Object sdkVersion_ = "";

            public Builder setSdkVersion(String value) {
                Objects.requireNonNull(value);
                sdkVersion_ = value;
                onChanged();
                return this;
            }

            public Object installationId_ = "";

            public Builder setInstallationId(String value) {
                Objects.requireNonNull(value);
                installationId_ = value;
                onChanged();
                return this;
            }

            /**
             * Replaces the unknown fields through the proto3 variant of the superclass setter.
             */
            @Override
            public Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFieldsProto3(unknownFields);
            }

            /**
             * Adds to, rather than replaces, the unknown fields already held.
             */
            @Override
            public Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Shared all-default instance returned by getDefaultInstanceForType; toBuilder and
         * mergeInitializationEvent compare against it by identity.
         */
        public static final InitializationEvent DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new InitializationEvent();
        }

        /**
         * parsePartialFrom builds a new message through the streaming constructor;
         * AbstractParser's parseFrom entry points add the initialization check on top, and
         * Builder.mergeFrom calls parsePartialFrom directly.
         */
        public static final Parser<InitializationEvent> PARSER =
                new AbstractParser<InitializationEvent>() {
                    @Override
                    public InitializationEvent parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new InitializationEvent(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<InitializationEvent> getParserForType() {
            return PARSER;
        }

        @Override
        public InitializationEvent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Descriptor and accessor table for InitializationEvent, both assigned in the static block at
     * the end of the class, which the nested class reaches by reading these fields.
     */
    public static final Descriptors.Descriptor initializationEventDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable initializationEventAccessors;

    /**
     * Ten-field message numbered 1 to 10: seven strings, two enums held as raw numbers and an
     * optional Timestamp. It shares field names with InitializationEvent but not numbers: extraId
     * is 5 here and 4 there, so bytes written by one class decode into different fields when read
     * by the other.
     */
    public static final class AdUnitEvent extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Called by Builder.buildPartial, which copies the declared fields after the superclass
         * has taken the builder's unknown fields.
         */
        public AdUnitEvent(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Default state shared by DEFAULT_INSTANCE and the parsing constructor: nine defaults set
         * here, with timestamp_ left null so the timestamp reads as absent.
         */
        public AdUnitEvent() {
            appId_ = "";
            platform_ = 0;
            adUnitId_ = "";
            adUnitAction_ = 0;
            extraId_ = "";
            sessionId_ = "";
            sdkVersion_ = "";
            loadCallId_ = "";
            installationId_ = "";
        }

        // Reads fields until the end of input; unrecognised tags are kept as unknown fields.
        public AdUnitEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Fields missing from the input keep the defaults set by the no-arg constructor.
            this();
            // A null registry throws NullPointerException here, before the stream is read.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // readTag gives 0 at end of input; any other tag is field number * 8 + wire
                    // type, for example 26 = 3 * 8 + 2 for adUnitId.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            appId_ = input.readStringRequireUtf8();
                            break;
                        // 16 = 2 * 8 + 0: platform as a varint; readEnum keeps any number, whether
                        // the enum knows it or not.
                        case 16:
                            platform_ = input.readEnum();
                            break;
                        // 26 is field 3, length-delimited UTF-8; invalid UTF-8 aborts the parse
                        // with the partial message attached.
                        case 26:
                            adUnitId_ = input.readStringRequireUtf8();
                            break;
                        // 32 = 4 * 8 + 0, the ad unit action as a raw varint number.
                        case 32:
                            adUnitAction_ = input.readEnum();
                            break;
                        // 42 is field 5 here, extraId; in InitializationEvent the same tag carries
                        // the timestamp.
                        case 42:
                            extraId_ = input.readStringRequireUtf8();
                            break;
                        // 50 is field 6, the Timestamp; later copies are merged field by field
                        // into the first, so seconds=9 followed by nanos=3 ends as seconds=9,
                        // nanos=3.
                        case 50: {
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
                        // 58, 66, 74 and 82 carry fields 7 to 10, each a string; a repeated
                        // occurrence overwrites the earlier value.
                        case 58:
                            sessionId_ = input.readStringRequireUtf8();
                            break;
                        case 66:
                            sdkVersion_ = input.readStringRequireUtf8();
                            break;
                        case 74:
                            loadCallId_ = input.readStringRequireUtf8();
                            break;
                        case 82:
                            installationId_ = input.readStringRequireUtf8();
                            break;
                        default:
                            // Unmatched tags, including a known number sent with another wire
                            // type, are stored as unknown fields; a false return ends the loop.
                            if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The exception carries this partly filled message so Builder.mergeFrom can still
                // merge what was read.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Stream I/O errors are converted so callers handle a single exception type
                // carrying the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Unknown fields are attached on every exit path, including the failing ones.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reading the outer static table field runs AdEventsProto's static block if needed, so the
         * table exists before it is bound to this class and its Builder.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AdEventsProto.adUnitEventAccessors.ensureFieldAccessorsInitialized(
                    AdUnitEvent.class, AdUnitEvent.Builder.class);
        }

        /**
         * String-or-ByteString slot: parsing and setters leave a String, serialization replaces it
         * with encoded bytes, and the getter turns it back; volatile publishes each swap to other
         * threads.
         */
        public volatile Object appId_;

        /**
         * Decodes at most once per swap: after the first call that follows serialization, the
         * String is cached again.
         */
        public String getAppId() {
            Object ref = appId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                appId_ = s;
                return s;
            }
        }

        /**
         * Raw Platform number; numbers unknown to the enum are kept as read.
         */
        public int platform_;

        /**
         * Field 3, a string in the same two-form scheme, with a getter that converts and caches.
         */
        public volatile Object adUnitId_;

        public String getAdUnitId() {
            Object ref = adUnitId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                adUnitId_ = s;
                return s;
            }
        }

        /**
         * Raw AdUnitAction number, written unless it equals the UNKNOWN constant's number.
         */
        public int adUnitAction_;

        public volatile Object extraId_;

        public String getExtraId() {
            Object ref = extraId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                extraId_ = s;
                return s;
            }
        }

        /**
         * Absent when null; getTimestamp substitutes the default instance, so hasTimestamp is the
         * presence test.
         */
        public Timestamp timestamp_;

        public boolean hasTimestamp() {
            return timestamp_ != null;
        }

        public Timestamp getTimestamp() {
            return timestamp_ == null ? Timestamp.getDefaultInstance() : timestamp_;
        }

        public volatile Object sessionId_;

        public String getSessionId() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                sessionId_ = s;
                return s;
            }
        }

        public volatile Object sdkVersion_;

        public String getSdkVersion() {
            Object ref = sdkVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                sdkVersion_ = s;
                return s;
            }
        }

        /**
         * Field 9, a string this message has and InitializationEvent does not; same two-form
         * scheme.
         */
        public volatile Object loadCallId_;

        public String getLoadCallId() {
            Object ref = loadCallId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                loadCallId_ = s;
                return s;
            }
        }

        public volatile Object installationId_;

        public String getInstallationId() {
            Object ref = installationId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                installationId_ = s;
                return s;
            }
        }

        /**
         * -1 unchecked, 1 initialized, 0 not initialized.
         */
        public byte memoizedIsInitialized = -1;

        /**
         * No required fields: the first check stores 1 and every later one reads it back.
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
         * Writes fields 1 to 10 in order, skipping empty strings, enums equal to their UNKNOWN
         * number and a null timestamp, then the unknown fields; every string field is left holding
         * its ByteString.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // String fields are cached as UTF-8 bytes before being written.
            Object ref;
            ByteString bytes;
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            // An empty appId writes nothing; "app" writes tag 10, length 3 and three bytes.
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, appId_);
            }
            if (platform_ != AdContextEnums.Platform.PLATFORM_UNKNOWN.getNumber()) {
                output.writeEnum(2, platform_);
            }
            ref = adUnitId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adUnitId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, adUnitId_);
            }
            // The action is omitted when it equals the UNKNOWN constant's number.
            if (adUnitAction_
                    != ActionEnums.AdUnitAction.AD_UNIT_ACTION_UNKNOWN.getNumber()) {
                output.writeEnum(4, adUnitAction_);
            }
            ref = extraId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                extraId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, extraId_);
            }
            // A present timestamp is written even when all-zero: tag 50 and length 0, two bytes.
            if (timestamp_ != null) {
                output.writeMessage(6, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, sdkVersion_);
            }
            ref = loadCallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                loadCallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, loadCallId_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, installationId_);
            }
            // Unknown fields follow the known ones, so anything this class did not recognise is
            // written back.
            unknownFields.writeTo(output);
        }

        /**
         * Measures what writeTo emits through the same branches and caches the total in
         * memoizedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            // Any value other than -1 counts as computed and is returned as is; fields changed
            // after that are not measured again.
            if (size != -1) return size;

            // String fields are cached as UTF-8 bytes before being measured.
            size = 0;
            Object ref;
            ByteString bytes;
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                // Example: appId "app" adds 1 tag byte + 1 length byte + 3 = 5.
                size += computeStringSize(1, appId_);
            }
            if (platform_ != AdContextEnums.Platform.PLATFORM_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, platform_);
            }
            ref = adUnitId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adUnitId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                // An adUnitId of 200 ASCII characters adds 1 + 2 + 200 = 203, since a length of
                // 200 needs two varint bytes.
                size += computeStringSize(3, adUnitId_);
            }
            if (adUnitAction_
                    != ActionEnums.AdUnitAction.AD_UNIT_ACTION_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(4, adUnitAction_);
            }
            ref = extraId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                extraId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(5, extraId_);
            }
            if (timestamp_ != null) {
                // A present Timestamp adds its tag, a length varint and its own size; an all-zero
                // one adds 2.
                size += CodedOutputStream.computeMessageSize(6, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(7, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(8, sdkVersion_);
            }
            ref = loadCallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                loadCallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(9, loadCallId_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(10, installationId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Field-by-field equality: strings compared as decoded text, enums as raw numbers, and
         * unknown fields must match too.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Any other type is handed to the superclass comparison.
            if (!(obj instanceof AdUnitEvent)) {
                return super.equals(obj);
            }
            AdUnitEvent other = (AdUnitEvent) obj;

            if (!getAppId().equals(other.getAppId())) return false;
            if (platform_ != other.platform_) return false;
            if (!getAdUnitId().equals(other.getAdUnitId())) return false;
            if (adUnitAction_ != other.adUnitAction_) return false;
            if (!getExtraId().equals(other.getExtraId())) return false;
            // Timestamp presence must match before the values are compared.
            if (hasTimestamp() != other.hasTimestamp()) return false;
            if (hasTimestamp()) {
                if (!getTimestamp().equals(other.getTimestamp())) return false;
            }
            if (!getSessionId().equals(other.getSessionId())) return false;
            if (!getSdkVersion().equals(other.getSdkVersion())) return false;
            if (!getLoadCallId().equals(other.getLoadCallId())) return false;
            if (!getInstallationId().equals(other.getInstallationId())) return false;
            return unknownFields.equals(other.unknownFields);
        }

        /**
         * Uses InitializationEvent's hashing scheme over ten field numbers and this message's
         * descriptor, memoised in memoizedHashCode.
         */
        @Override
        public int hashCode() {
            // A stored 0 reads as 'not yet computed'; any other value is returned without
            // rehashing.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + AdEventsProto.adUnitEventDescriptor.hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getAppId().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + platform_;
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getAdUnitId().hashCode();
            hash = (37 * hash) + 4;
            hash = (53 * hash) + adUnitAction_;
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getExtraId().hashCode();
            // The timestamp enters the hash only when present, consistent with equals.
            if (hasTimestamp()) {
                hash = (37 * hash) + 6;
                hash = (53 * hash) + getTimestamp().hashCode();
            }
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getSessionId().hashCode();
            hash = (37 * hash) + 8;
            hash = (53 * hash) + getSdkVersion().hashCode();
            hash = (37 * hash) + 9;
            hash = (53 * hash) + getLoadCallId().hashCode();
            hash = (37 * hash) + 10;
            hash = (53 * hash) + getInstallationId().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Returns a new empty Builder, since toBuilder on the default instance skips merging.
         */
        @Override
        public Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies this message's non-default fields and unknown fields into a fresh Builder; the
         * default instance yields an empty one directly.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeAdUnitEvent(this);
        }

        /**
         * Builder attached to a parent, which is informed through onChanged.
         */
        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable form of AdUnitEvent; buildPartial copies its fields into a new message and
         * leaves the builder intact for reuse.
         */
        public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AdEventsProto.adUnitEventAccessors.ensureFieldAccessorsInitialized(
                        AdUnitEvent.class, AdUnitEvent.Builder.class);
            }

            public Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public final void maybeForceBuilderInitialization() {
                if (AdUnitEvent.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets to the no-arg message state; super.clear() also drops the unknown fields.
             */
            @Override
            public Builder clear() {
                super.clear();
                appId_ = "";
                platform_ = 0;
                adUnitId_ = "";
                adUnitAction_ = 0;
                extraId_ = "";
                // Either way timestamp_ becomes null; a nested builder is discarded as well.
                if (timestampBuilder_ == null) {
                    timestamp_ = null;
                } else {
                    timestamp_ = null;
                    timestampBuilder_ = null;
                }
                sessionId_ = "";
                sdkVersion_ = "";
                loadCallId_ = "";
                installationId_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AdEventsProto.adUnitEventDescriptor;
            }

            @Override
            public AdUnitEvent getDefaultInstanceForType() {
                return AdUnitEvent.DEFAULT_INSTANCE;
            }

            /**
             * The message from buildPartial is new, so its memo is -1 and the check passes,
             * returning that message.
             */
            @Override
            public AdUnitEvent build() {
                AdUnitEvent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands field references to the new message; the shared String, ByteString and
             * Timestamp values are immutable, so later builder edits do not affect it.
             */
            @Override
            public AdUnitEvent buildPartial() {
                AdUnitEvent result = new AdUnitEvent(this);
                result.appId_ = appId_;
                result.platform_ = platform_;
                result.adUnitId_ = adUnitId_;
                result.adUnitAction_ = adUnitAction_;
                result.extraId_ = extraId_;
                // Prefers the nested timestamp builder when one exists; otherwise copies
                // timestamp_, which may be null for absent.
                if (timestampBuilder_ == null) {
                    result.timestamp_ = timestamp_;
                } else {
                    result.timestamp_ = timestampBuilder_.build();
                }
                result.sessionId_ = sessionId_;
                result.sdkVersion_ = sdkVersion_;
                result.loadCallId_ = loadCallId_;
                result.installationId_ = installationId_;
                // Lets the superclass know a message was built from this builder.
                onBuilt();
                return result;
            }

            /**
             * This override and the four after it narrow the superclass return type to Builder for
             * chaining.
             */
            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Same-type messages take the typed merge; others use the reflective superclass merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof AdUnitEvent) {
                    return mergeAdUnitEvent((AdUnitEvent) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Proto3 merge: non-empty strings and non-zero enums from other replace the builder's
             * values, the timestamp is merged into any held one, and other's unknown fields are
             * added.
             */
            public Builder mergeAdUnitEvent(AdUnitEvent other) {
                // Identity with the default instance returns early, as merging it would change
                // nothing.
                if (other == AdUnitEvent.DEFAULT_INSTANCE) return this;
                if (!other.getAppId().isEmpty()) {
                    appId_ = other.appId_;
                    onChanged();
                }
                if (other.platform_ != 0) {
                    platform_ = other.platform_;
                    onChanged();
                }
                // Example: builder adUnitId "u1" merged with other "" keeps "u1"; other "u2"
                // replaces it.
                if (!other.getAdUnitId().isEmpty()) {
                    adUnitId_ = other.adUnitId_;
                    onChanged();
                }
                // An action of 0 in other counts as unset and never overwrites the builder's
                // value.
                if (other.adUnitAction_ != 0) {
                    adUnitAction_ = other.adUnitAction_;
                    onChanged();
                }
                if (!other.getExtraId().isEmpty()) {
                    extraId_ = other.extraId_;
                    onChanged();
                }
                // With no timestamp held, other's value is adopted; with one held, they are
                // combined so other's non-zero parts override, so seconds=4 merged with seconds=6
                // gives 6.
                if (other.hasTimestamp()) {
                    Timestamp value = other.getTimestamp();
                    if (timestampBuilder_ == null) {
                        if (timestamp_ != null) {
                            timestamp_ = Timestamp.newBuilder(timestamp_).mergeFrom(value).buildPartial();
                        } else {
                            timestamp_ = value;
                        }
                        onChanged();
                    } else {
                        // A nested builder takes the merge directly and signals its own change.
                        timestampBuilder_.mergeFrom(value);
                    }
                }
                if (!other.getSessionId().isEmpty()) {
                    sessionId_ = other.sessionId_;
                    onChanged();
                }
                if (!other.getSdkVersion().isEmpty()) {
                    sdkVersion_ = other.sdkVersion_;
                    onChanged();
                }
                if (!other.getLoadCallId().isEmpty()) {
                    loadCallId_ = other.loadCallId_;
                    onChanged();
                }
                if (!other.getInstallationId().isEmpty()) {
                    installationId_ = other.installationId_;
                    onChanged();
                }
                // Unknown fields accumulate, and onChanged is called even if nothing else changed.
                super.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Constant true, since no field is required.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one full AdUnitEvent and merges it; on a parse error the partial message is
             * merged before the error is rethrown.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                AdUnitEvent parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The unfinished message attached by the parsing constructor.
                    parsedMessage = (AdUnitEvent) e.getUnfinishedMessage();
                    // An underlying IOException comes out unwrapped; other parse errors are
                    // rethrown as they are.
                    throw e.unwrapIOException();
                } finally {
                    // Merging in finally keeps the fields already read on both paths.
                    if (parsedMessage != null) {
                        mergeAdUnitEvent(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Starts empty; setters store a String, while merges may store a ByteString copied
             * from a serialized message.
             */
            public Object appId_ = "";

            /**
             * null is rejected with NullPointerException and leaves the builder unchanged.
             */
            public Builder setAppId(String value) {
                Objects.requireNonNull(value);
                appId_ = value;
                onChanged();
                return this;
            }

            public int platform_ = 0;

            /**
             * Keeps only getNumber() of the constant.
             */
            public Builder setPlatform(AdContextEnums.Platform value) {
                Objects.requireNonNull(value);
                platform_ = value.getNumber();
                onChanged();
                return this;
            }

            public Object adUnitId_ = "";

            public Builder setAdUnitId(String value) {
                Objects.requireNonNull(value);
                adUnitId_ = value;
                onChanged();
                return this;
            }

            public int adUnitAction_ = 0;

            public Builder setAdUnitAction(
                    ActionEnums.AdUnitAction value) {
                Objects.requireNonNull(value);
                adUnitAction_ = value.getNumber();
                onChanged();
                return this;
            }

            public Object extraId_ = "";

            public Builder setExtraId(String value) {
                Objects.requireNonNull(value);
                extraId_ = value;
                onChanged();
                return this;
            }

            /**
             * Plain value used while timestampBuilder_ is null; once a nested builder exists it
             * holds the value, and each method checks which one applies.
             */
            public Timestamp timestamp_ = null;
            public SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder>
                    timestampBuilder_;

            /**
             * null is rejected only on the direct path; with a nested builder the value is handed
             * over and that builder signals the change.
             */
            public Builder setTimestamp(Timestamp value) {
                if (timestampBuilder_ == null) {
                    Objects.requireNonNull(value);
                    timestamp_ = value;
                    onChanged();
                } else {
                    timestampBuilder_.setMessage(value);
                }

                return this;
            }

            public Object sessionId_ = "";

            public Builder setSessionId(String value) {
                Objects.requireNonNull(value);
                sessionId_ = value;
                onChanged();
                return this;
            }

            public Object sdkVersion_ = "";

            public Builder setSdkVersion(String value) {
                Objects.requireNonNull(value);
                sdkVersion_ = value;
                onChanged();
                return this;
            }

            /**
             * Field 9 string; like the others it is left out of the output when empty.
             */
            public Object loadCallId_ = "";

            public Builder setLoadCallId(String value) {
                Objects.requireNonNull(value);
                loadCallId_ = value;
                onChanged();
                return this;
            }

            public Object installationId_ = "";

            public Builder setInstallationId(String value) {
                Objects.requireNonNull(value);
                installationId_ = value;
                onChanged();
                return this;
            }

            /**
             * Replaces unknown fields with the proto3 setter of the superclass.
             */
            @Override
            public Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFieldsProto3(unknownFields);
            }

            /**
             * Adds the given unknown fields to those already held.
             */
            @Override
            public Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * All-default instance; identity checks against it skip needless merges.
         */
        public static final AdUnitEvent DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new AdUnitEvent();
        }

        /**
         * Parses through the streaming constructor; a partial result rides on the exception as its
         * unfinished message.
         */
        public static final Parser<AdUnitEvent> PARSER =
                new AbstractParser<AdUnitEvent>() {
                    @Override
                    public AdUnitEvent parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new AdUnitEvent(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<AdUnitEvent> getParserForType() {
            return PARSER;
        }

        @Override
        public AdUnitEvent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Descriptor and accessor table for AdUnitEvent, filled in by the outer static block from
     * index 2 of the file descriptor.
     */
    public static final Descriptors.Descriptor adUnitEventDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable adUnitEventAccessors;

    /**
     * Thirteen-field message numbered 1 to 13: ten strings, two enums as raw numbers and an
     * optional Timestamp. configurationResponseInstanceId takes number 1 here, which moves appId
     * to 2 and platform to 3 compared with AdUnitEvent and InitializationEvent.
     */
    public static final class WaterfallEvent extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Filled in by Builder.buildPartial after the superclass takes over the builder's unknown
         * fields.
         */
        public WaterfallEvent(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Twelve defaults; timestamp_ stays null, meaning absent.
         */
        public WaterfallEvent() {
            configurationResponseInstanceId_ = "";
            appId_ = "";
            platform_ = 0;
            adUnitId_ = "";
            waterfallId_ = "";
            waterfallAction_ = 0;
            configVersion_ = "";
            extraId_ = "";
            sessionId_ = "";
            sdkVersion_ = "";
            loadCallId_ = "";
            installationId_ = "";
        }

        // Reads fields until the end of input; unrecognised tags are kept as unknown fields.
        public WaterfallEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Tags absent from the input leave these defaults in place.
            this();
            // A null registry throws NullPointerException before any reading.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // Tag = field number * 8 + wire type; a 0 from readTag marks end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10 = field 1, length-delimited: the configuration response instance id
                        // string.
                        case 10:
                            configurationResponseInstanceId_ = input.readStringRequireUtf8();
                            break;
                        // 18 = 2 * 8 + 2, so appId is field 2 here, not field 1 as in AdUnitEvent.
                        case 18:
                            appId_ = input.readStringRequireUtf8();
                            break;
                        // 24 = 3 * 8 + 0, platform as a raw varint.
                        case 24:
                            platform_ = input.readEnum();
                            break;
                        // 34 and 42 are fields 4 and 5, both strings.
                        case 34:
                            adUnitId_ = input.readStringRequireUtf8();
                            break;
                        case 42:
                            waterfallId_ = input.readStringRequireUtf8();
                            break;
                        // 48 = 6 * 8 + 0, the waterfall action kept as a raw number.
                        case 48:
                            waterfallAction_ = input.readEnum();
                            break;
                        // 58 and 66 are fields 7 and 8, both strings.
                        case 58:
                            configVersion_ = input.readStringRequireUtf8();
                            break;
                        case 66:
                            extraId_ = input.readStringRequireUtf8();
                            break;
                        // 74 = 9 * 8 + 2, the Timestamp; a repeated occurrence is merged into the
                        // first instead of replacing it.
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
                        // 82, 90, 98 and 106 carry fields 10 to 13; the last value read for each
                        // wins.
                        case 82:
                            sessionId_ = input.readStringRequireUtf8();
                            break;
                        case 90:
                            sdkVersion_ = input.readStringRequireUtf8();
                            break;
                        case 98:
                            loadCallId_ = input.readStringRequireUtf8();
                            break;
                        case 106:
                            installationId_ = input.readStringRequireUtf8();
                            break;
                        default:
                            // Unmatched tags become unknown fields; a false return stops parsing.
                            if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message travels with the exception.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Stream failures are wrapped in the same exception type, again with the partial
                // message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Assigned on every exit, so even a failed parse carries its unknown fields.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reading the outer table field runs the outer static block first if it has not run.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AdEventsProto.waterfallEventAccessors.ensureFieldAccessorsInitialized(
                    WaterfallEvent.class, WaterfallEvent.Builder.class);
        }

        /**
         * Field 1 in String-or-ByteString form: serialization stores the bytes, the getter
         * restores the String, and volatile publishes each swap.
         */
        public volatile Object configurationResponseInstanceId_;

        /**
         * Returns the String if cached, otherwise decodes the bytes and caches the result.
         */
        public String getConfigurationResponseInstanceId() {
            Object ref = configurationResponseInstanceId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                configurationResponseInstanceId_ = s;
                return s;
            }
        }

        public volatile Object appId_;

        public String getAppId() {
            Object ref = appId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                appId_ = s;
                return s;
            }
        }

        /**
         * Raw platform number, field 3 in this message.
         */
        public int platform_;

        public volatile Object adUnitId_;

        public String getAdUnitId() {
            Object ref = adUnitId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                adUnitId_ = s;
                return s;
            }
        }

        /**
         * Field 5 in the two-form string scheme; AdUnitEvent and InitializationEvent have no such
         * field.
         */
        public volatile Object waterfallId_;

        public String getWaterfallId() {
            Object ref = waterfallId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                waterfallId_ = s;
                return s;
            }
        }

        /**
         * Raw WaterfallAction number, field 6.
         */
        public int waterfallAction_;

        /**
         * Field 7 string, converted and cached by its getter like the rest.
         */
        public volatile Object configVersion_;

        public String getConfigVersion() {
            Object ref = configVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                configVersion_ = s;
                return s;
            }
        }

        public volatile Object extraId_;

        public String getExtraId() {
            Object ref = extraId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                extraId_ = s;
                return s;
            }
        }

        /**
         * null means absent; field 9.
         */
        public Timestamp timestamp_;

        public boolean hasTimestamp() {
            return timestamp_ != null;
        }

        /**
         * Never null; an absent value reads as the default Timestamp.
         */
        public Timestamp getTimestamp() {
            return timestamp_ == null ? Timestamp.getDefaultInstance() : timestamp_;
        }

        public volatile Object sessionId_;

        public String getSessionId() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                sessionId_ = s;
                return s;
            }
        }

        public volatile Object sdkVersion_;

        public String getSdkVersion() {
            Object ref = sdkVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                sdkVersion_ = s;
                return s;
            }
        }

        public volatile Object loadCallId_;

        public String getLoadCallId() {
            Object ref = loadCallId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                loadCallId_ = s;
                return s;
            }
        }

        public volatile Object installationId_;

        public String getInstallationId() {
            Object ref = installationId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                installationId_ = s;
                return s;
            }
        }

        /**
         * -1 until first checked, then 1.
         */
        public byte memoizedIsInitialized = -1;

        /**
         * Nothing is required, so the first call memoises true.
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
         * Emits fields 1 to 13 in order, leaving out default values, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // String fields are cached as UTF-8 bytes before being written.
            Object ref;
            ByteString bytes;
            // Each string is converted before the emptiness test, so even an empty field ends up
            // stored as an empty ByteString.
            ref = configurationResponseInstanceId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configurationResponseInstanceId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(
                        output, 1, configurationResponseInstanceId_);
            }
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, appId_);
            }
            // Platform is field 3 here; a value equal to the UNKNOWN constant's number is not
            // written.
            if (platform_ != AdContextEnums.Platform.PLATFORM_UNKNOWN.getNumber()) {
                output.writeEnum(3, platform_);
            }
            ref = adUnitId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adUnitId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, adUnitId_);
            }
            ref = waterfallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                waterfallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, waterfallId_);
            }
            // Field 6 is written unless it equals the UNKNOWN action constant's number.
            if (waterfallAction_
                    != ActionEnums.WaterfallAction.WATERFALL_ACTION_UNKNOWN
                            .getNumber()) {
                output.writeEnum(6, waterfallAction_);
            }
            ref = configVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, configVersion_);
            }
            ref = extraId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                extraId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 8, extraId_);
            }
            // Any non-null timestamp is written: tag 74, a length, then its bytes.
            if (timestamp_ != null) {
                output.writeMessage(9, getTimestamp());
            }
            // Fields 10 to 13 use tags 82, 90, 98 and 106, each still a single tag byte.
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, sdkVersion_);
            }
            ref = loadCallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                loadCallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, loadCallId_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 13, installationId_);
            }
            // Unknown fields are written last.
            unknownFields.writeTo(output);
        }

        /**
         * Computes the same branches as writeTo and caches the total in memoizedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            // -1 means uncomputed; any other value is returned at once, even if fields have
            // changed since.
            if (size != -1) return size;

            // String fields are cached as UTF-8 bytes before being measured.
            size = 0;
            Object ref;
            ByteString bytes;
            ref = configurationResponseInstanceId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configurationResponseInstanceId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                // Example: an id of 36 characters costs 1 + 1 + 36 = 38 bytes.
                size += computeStringSize(
                        1, configurationResponseInstanceId_);
            }
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(2, appId_);
            }
            if (platform_ != AdContextEnums.Platform.PLATFORM_UNKNOWN.getNumber()) {
                // Example: platform 1 adds 2 bytes, one for tag 24 and one for the value.
                size += CodedOutputStream.computeEnumSize(3, platform_);
            }
            ref = adUnitId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adUnitId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(4, adUnitId_);
            }
            ref = waterfallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                waterfallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(5, waterfallId_);
            }
            if (waterfallAction_
                    != ActionEnums.WaterfallAction.WATERFALL_ACTION_UNKNOWN
                            .getNumber()) {
                // Numbers 0 to 127 need one varint byte, so such an action costs 2 bytes with its
                // tag.
                size += CodedOutputStream.computeEnumSize(6, waterfallAction_);
            }
            ref = configVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(7, configVersion_);
            }
            ref = extraId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                extraId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(8, extraId_);
            }
            if (timestamp_ != null) {
                // Tag, length and nested size; an all-zero timestamp still adds 2.
                size += CodedOutputStream.computeMessageSize(9, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(10, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(11, sdkVersion_);
            }
            ref = loadCallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                loadCallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(12, loadCallId_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(13, installationId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Equal when all thirteen fields and the unknown fields match; strings compare as text,
         * enums as raw numbers, the timestamp first by presence.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Other types fall back to the superclass comparison.
            if (!(obj instanceof WaterfallEvent)) {
                return super.equals(obj);
            }
            WaterfallEvent other = (WaterfallEvent) obj;

            if (!getConfigurationResponseInstanceId()
                    .equals(other.getConfigurationResponseInstanceId())) return false;
            if (!getAppId().equals(other.getAppId())) return false;
            if (platform_ != other.platform_) return false;
            if (!getAdUnitId().equals(other.getAdUnitId())) return false;
            if (!getWaterfallId().equals(other.getWaterfallId())) return false;
            if (waterfallAction_ != other.waterfallAction_) return false;
            if (!getConfigVersion().equals(other.getConfigVersion())) return false;
            if (!getExtraId().equals(other.getExtraId())) return false;
            if (hasTimestamp() != other.hasTimestamp()) return false;
            if (hasTimestamp()) {
                if (!getTimestamp().equals(other.getTimestamp())) return false;
            }
            if (!getSessionId().equals(other.getSessionId())) return false;
            if (!getSdkVersion().equals(other.getSdkVersion())) return false;
            if (!getLoadCallId().equals(other.getLoadCallId())) return false;
            if (!getInstallationId().equals(other.getInstallationId())) return false;
            return unknownFields.equals(other.unknownFields);
        }

        /**
         * Folds the descriptor hash, each field number and each value into one int, the timestamp
         * only when present, and caches the result.
         */
        @Override
        public int hashCode() {
            // 0 stands for uncomputed, so a genuine hash of 0 is recomputed on each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Worked step: with descriptor hash d, after field number 1 the value is 37 * (779 +
            // d) + 1, and field 1's string hash is then added after multiplying by 53.
            int hash = 41;
            hash = (19 * hash) + AdEventsProto.waterfallEventDescriptor.hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getConfigurationResponseInstanceId().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getAppId().hashCode();
            hash = (37 * hash) + 3;
            hash = (53 * hash) + platform_;
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getAdUnitId().hashCode();
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getWaterfallId().hashCode();
            hash = (37 * hash) + 6;
            hash = (53 * hash) + waterfallAction_;
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getConfigVersion().hashCode();
            hash = (37 * hash) + 8;
            hash = (53 * hash) + getExtraId().hashCode();
            if (hasTimestamp()) {
                hash = (37 * hash) + 9;
                hash = (53 * hash) + getTimestamp().hashCode();
            }
            hash = (37 * hash) + 10;
            hash = (53 * hash) + getSessionId().hashCode();
            hash = (37 * hash) + 11;
            hash = (53 * hash) + getSdkVersion().hashCode();
            hash = (37 * hash) + 12;
            hash = (53 * hash) + getLoadCallId().hashCode();
            hash = (37 * hash) + 13;
            hash = (53 * hash) + getInstallationId().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Yields an empty Builder through the default instance's toBuilder.
         */
        @Override
        public Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The default instance gives an empty Builder; any other message is merged into a new one.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeWaterfallEvent(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable form of WaterfallEvent with the same thirteen fields; building does not reset
         * it.
         */
        public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AdEventsProto.waterfallEventAccessors
                        .ensureFieldAccessorsInitialized(WaterfallEvent.class, WaterfallEvent.Builder.class);
            }

            public Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public final void maybeForceBuilderInitialization() {
                if (WaterfallEvent.alwaysUseFieldBuilders) {}
            }

            /**
             * Restores the no-arg defaults and, through super.clear(), removes the unknown fields.
             */
            @Override
            public Builder clear() {
                super.clear();
                configurationResponseInstanceId_ = "";
                appId_ = "";
                platform_ = 0;
                adUnitId_ = "";
                waterfallId_ = "";
                waterfallAction_ = 0;
                configVersion_ = "";
                extraId_ = "";
                // Timestamp cleared in both branches; a nested builder is dropped as well.
                if (timestampBuilder_ == null) {
                    timestamp_ = null;
                } else {
                    timestamp_ = null;
                    timestampBuilder_ = null;
                }
                sessionId_ = "";
                sdkVersion_ = "";
                loadCallId_ = "";
                installationId_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AdEventsProto.waterfallEventDescriptor;
            }

            @Override
            public WaterfallEvent getDefaultInstanceForType() {
                return WaterfallEvent.DEFAULT_INSTANCE;
            }

            /**
             * The fresh result's memo is -1, so the initialization check passes and the result is
             * returned.
             */
            @Override
            public WaterfallEvent build() {
                WaterfallEvent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The new message receives the builder's references; the values are immutable, so the
             * two stay independent afterwards.
             */
            @Override
            public WaterfallEvent buildPartial() {
                WaterfallEvent result = new WaterfallEvent(this);
                result.configurationResponseInstanceId_ = configurationResponseInstanceId_;
                result.appId_ = appId_;
                result.platform_ = platform_;
                result.adUnitId_ = adUnitId_;
                result.waterfallId_ = waterfallId_;
                result.waterfallAction_ = waterfallAction_;
                result.configVersion_ = configVersion_;
                result.extraId_ = extraId_;
                // A nested builder, if any, wins over timestamp_.
                if (timestampBuilder_ == null) {
                    result.timestamp_ = timestamp_;
                } else {
                    result.timestamp_ = timestampBuilder_.build();
                }
                result.sessionId_ = sessionId_;
                result.sdkVersion_ = sdkVersion_;
                result.loadCallId_ = loadCallId_;
                result.installationId_ = installationId_;
                // Signals the superclass that a message was built.
                onBuilt();
                return result;
            }

            /**
             * Narrowing overrides for chaining; the behaviour is the superclass's.
             */
            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Typed merge for WaterfallEvent, reflective superclass merge for any other Message.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof WaterfallEvent) {
                    return mergeWaterfallEvent((WaterfallEvent) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Non-default values from other overwrite, the timestamp merges and unknown fields
             * add; default values in other never clear anything in this builder.
             */
            public Builder mergeWaterfallEvent(WaterfallEvent other) {
                // Early exit for the shared default instance.
                if (other == WaterfallEvent.DEFAULT_INSTANCE) return this;
                if (!other.getConfigurationResponseInstanceId().isEmpty()) {
                    configurationResponseInstanceId_ = other.configurationResponseInstanceId_;
                    onChanged();
                }
                if (!other.getAppId().isEmpty()) {
                    appId_ = other.appId_;
                    onChanged();
                }
                if (other.platform_ != 0) {
                    platform_ = other.platform_;
                    onChanged();
                }
                if (!other.getAdUnitId().isEmpty()) {
                    adUnitId_ = other.adUnitId_;
                    onChanged();
                }
                // Example: waterfallId "w1" in the builder and "" in other stays "w1".
                if (!other.getWaterfallId().isEmpty()) {
                    waterfallId_ = other.waterfallId_;
                    onChanged();
                }
                // A non-zero action replaces the builder's; 0 leaves it as is.
                if (other.waterfallAction_ != 0) {
                    waterfallAction_ = other.waterfallAction_;
                    onChanged();
                }
                if (!other.getConfigVersion().isEmpty()) {
                    configVersion_ = other.configVersion_;
                    onChanged();
                }
                if (!other.getExtraId().isEmpty()) {
                    extraId_ = other.extraId_;
                    onChanged();
                }
                // Timestamp: adopted outright when none is held, otherwise merged so other's
                // non-zero seconds and nanos override; a nested builder receives the merge itself.
                if (other.hasTimestamp()) {
                    Timestamp value = other.getTimestamp();
                    if (timestampBuilder_ == null) {
                        if (timestamp_ != null) {
                            timestamp_ = Timestamp.newBuilder(timestamp_).mergeFrom(value).buildPartial();
                        } else {
                            timestamp_ = value;
                        }
                        onChanged();
                    } else {
                        timestampBuilder_.mergeFrom(value);
                    }
                }
                if (!other.getSessionId().isEmpty()) {
                    sessionId_ = other.sessionId_;
                    onChanged();
                }
                if (!other.getSdkVersion().isEmpty()) {
                    sdkVersion_ = other.sdkVersion_;
                    onChanged();
                }
                if (!other.getLoadCallId().isEmpty()) {
                    loadCallId_ = other.loadCallId_;
                    onChanged();
                }
                if (!other.getInstallationId().isEmpty()) {
                    installationId_ = other.installationId_;
                    onChanged();
                }
                // Unknown fields are appended and onChanged fires unconditionally.
                super.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Always true; there are no required fields.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one WaterfallEvent from the stream and merges it, merging the partial result
             * first when parsing fails.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                WaterfallEvent parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the fields read before the failure.
                    parsedMessage = (WaterfallEvent) e.getUnfinishedMessage();
                    // Rethrows the stream's own IOException when that was the cause.
                    throw e.unwrapIOException();
                } finally {
                    // Skipped when nothing was recovered.
                    if (parsedMessage != null) {
                        mergeWaterfallEvent(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Empty by default; the setter stores a String.
             */
            public Object configurationResponseInstanceId_ = "";

            /**
             * Null is rejected before any change; the empty string is allowed and is left out on
             * output.
             */
            public Builder setConfigurationResponseInstanceId(String value) {
                Objects.requireNonNull(value);
                configurationResponseInstanceId_ = value;
                onChanged();
                return this;
            }

            public Object appId_ = "";

            public Builder setAppId(String value) {
                Objects.requireNonNull(value);
                appId_ = value;
                onChanged();
                return this;
            }

            public int platform_ = 0;

            public Builder setPlatform(AdContextEnums.Platform value) {
                Objects.requireNonNull(value);
                platform_ = value.getNumber();
                onChanged();
                return this;
            }

            public Object adUnitId_ = "";

            public Builder setAdUnitId(String value) {
                Objects.requireNonNull(value);
                adUnitId_ = value;
                onChanged();
                return this;
            }

            public Object waterfallId_ = "";

            public Builder setWaterfallId(String value) {
                Objects.requireNonNull(value);
                waterfallId_ = value;
                onChanged();
                return this;
            }

            public int waterfallAction_ = 0;

            /**
             * Only the constant's number is stored.
             */
            public Builder setWaterfallAction(
                    ActionEnums.WaterfallAction value) {
                Objects.requireNonNull(value);
                waterfallAction_ = value.getNumber();
                onChanged();
                return this;
            }

            public Object configVersion_ = "";

            public Builder setConfigVersion(String value) {
                Objects.requireNonNull(value);
                configVersion_ = value;
                onChanged();
                return this;
            }

            public Object extraId_ = "";

            public Builder setExtraId(String value) {
                Objects.requireNonNull(value);
                extraId_ = value;
                onChanged();
                return this;
            }

            /**
             * Used directly while no nested builder exists.
             */
            public Timestamp timestamp_ = null;
            public SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder>
                    timestampBuilder_;

            /**
             * The direct path rejects null and calls onChanged; with a nested builder both are
             * left to that builder.
             */
            public Builder setTimestamp(Timestamp value) {
                if (timestampBuilder_ == null) {
                    Objects.requireNonNull(value);
                    timestamp_ = value;
                    onChanged();
                } else {
                    timestampBuilder_.setMessage(value);
                }

                return this;
            }

            public Object sessionId_ = "";

            public Builder setSessionId(String value) {
                Objects.requireNonNull(value);
                sessionId_ = value;
                onChanged();
                return this;
            }

            public Object sdkVersion_ = "";

            public Builder setSdkVersion(String value) {
                Objects.requireNonNull(value);
                sdkVersion_ = value;
                onChanged();
                return this;
            }

            public Object loadCallId_ = "";

            public Builder setLoadCallId(String value) {
                Objects.requireNonNull(value);
                loadCallId_ = value;
                onChanged();
                return this;
            }

            public Object installationId_ = "";

            public Builder setInstallationId(String value) {
                Objects.requireNonNull(value);
                installationId_ = value;
                onChanged();
                return this;
            }

            /**
             * Proto3 variant of the superclass unknown-field setter.
             */
            @Override
            public Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFieldsProto3(unknownFields);
            }

            /**
             * Adds to the unknown fields held instead of replacing them.
             */
            @Override
            public Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Shared empty instance used for identity checks and by getDefaultInstanceForType.
         */
        public static final WaterfallEvent DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new WaterfallEvent();
        }

        /**
         * Parser delegating to the streaming constructor.
         */
        public static final Parser<WaterfallEvent> PARSER =
                new AbstractParser<WaterfallEvent>() {
                    @Override
                    public WaterfallEvent parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new WaterfallEvent(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<WaterfallEvent> getParserForType() {
            return PARSER;
        }

        @Override
        public WaterfallEvent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * WaterfallEvent's descriptor and accessor table, assigned from index 1 of the file
     * descriptor.
     */
    public static final Descriptors.Descriptor waterfallEventDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable waterfallEventAccessors;

    /**
     * Largest of the four messages: sixteen fields numbered 1 to 16, twelve strings, three enums
     * kept as raw numbers and an optional Timestamp. Field 16 is the only one whose tag, 130,
     * needs two varint bytes, which shows in the size arithmetic below.
     */
    public static final class LineItemEvent extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Built by Builder.buildPartial after the superclass copies in the builder's unknown
         * fields.
         */
        public LineItemEvent(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Fifteen defaults with timestamp_ left null, meaning absent.
         */
        public LineItemEvent() {
            configurationResponseInstanceId_ = "";
            appId_ = "";
            platform_ = 0;
            adUnitId_ = "";
            waterfallId_ = "";
            lineItemId_ = "";
            adNetworkId_ = "";
            lineItemAction_ = 0;
            configVersion_ = "";
            extraId_ = "";
            sessionId_ = "";
            sdkVersion_ = "";
            loadCallId_ = "";
            usageType_ = 0;
            installationId_ = "";
        }

        // Reads fields until the end of input; unrecognised tags are kept as unknown fields.
        public LineItemEvent(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults survive for every field whose tag is missing from the input.
            this();
            // A null registry throws NullPointerException before parsing begins.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            try {
                while (!done) {
                    // Tag = field number * 8 + wire type; readTag returns 0 at end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // 10 and 18 are fields 1 and 2, both strings.
                        case 10:
                            configurationResponseInstanceId_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            appId_ = input.readStringRequireUtf8();
                            break;
                        // 24 = 3 * 8 + 0, platform as a raw varint.
                        case 24:
                            platform_ = input.readEnum();
                            break;
                        // 34, 42, 50 and 58 are fields 4 to 7, all strings.
                        case 34:
                            adUnitId_ = input.readStringRequireUtf8();
                            break;
                        case 42:
                            waterfallId_ = input.readStringRequireUtf8();
                            break;
                        case 50:
                            lineItemId_ = input.readStringRequireUtf8();
                            break;
                        case 58:
                            adNetworkId_ = input.readStringRequireUtf8();
                            break;
                        // 64 = 8 * 8 + 0, the line item action as a raw varint.
                        case 64:
                            lineItemAction_ = input.readEnum();
                            break;
                        // 74 and 82 are fields 9 and 10, strings.
                        case 74:
                            configVersion_ = input.readStringRequireUtf8();
                            break;
                        case 82:
                            extraId_ = input.readStringRequireUtf8();
                            break;
                        // 90 = 11 * 8 + 2, the Timestamp; repeats merge into the first occurrence.
                        case 90: {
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
                        // 98, 106 and 114 are fields 12 to 14, strings.
                        case 98:
                            sessionId_ = input.readStringRequireUtf8();
                            break;
                        case 106:
                            sdkVersion_ = input.readStringRequireUtf8();
                            break;
                        case 114:
                            loadCallId_ = input.readStringRequireUtf8();
                            break;
                        // 120 = 15 * 8 + 0, the usage type kept as a raw number.
                        case 120:
                            usageType_ = input.readEnum();
                            break;
                        // 130 = 16 * 8 + 2; on the wire it takes two varint bytes, 0x82 0x01, and
                        // readTag decodes them to the single value 130.
                        case 130:
                            installationId_ = input.readStringRequireUtf8();
                            break;
                        default:
                            // Anything else is kept as an unknown field unless
                            // parseUnknownFieldProto3 returns false, which ends the loop.
                            if (!parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partial message for recovery by the caller.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // I/O failures are wrapped the same way.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // Unknown fields are attached whether parsing finished or failed.
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Accessing the outer static field runs its static block first if needed.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return AdEventsProto.lineItemEventAccessors.ensureFieldAccessorsInitialized(
                    LineItemEvent.class, LineItemEvent.Builder.class);
        }

        /**
         * Field 1 in the String-or-ByteString scheme used by all twelve string fields of this
         * message.
         */
        public volatile Object configurationResponseInstanceId_;

        /**
         * Converts and caches on the first read after serialization.
         */
        public String getConfigurationResponseInstanceId() {
            Object ref = configurationResponseInstanceId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                configurationResponseInstanceId_ = s;
                return s;
            }
        }

        public volatile Object appId_;

        public String getAppId() {
            Object ref = appId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                appId_ = s;
                return s;
            }
        }

        public int platform_;

        public volatile Object adUnitId_;

        public String getAdUnitId() {
            Object ref = adUnitId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                adUnitId_ = s;
                return s;
            }
        }

        public volatile Object waterfallId_;

        public String getWaterfallId() {
            Object ref = waterfallId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                waterfallId_ = s;
                return s;
            }
        }

        /**
         * Field 6 string, found only in this message.
         */
        public volatile Object lineItemId_;

        public String getLineItemId() {
            Object ref = lineItemId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                lineItemId_ = s;
                return s;
            }
        }

        /**
         * Field 7 string, same scheme.
         */
        public volatile Object adNetworkId_;

        public String getAdNetworkId() {
            Object ref = adNetworkId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                adNetworkId_ = s;
                return s;
            }
        }

        /**
         * Raw LineItemAction number, field 8.
         */
        public int lineItemAction_;

        public volatile Object configVersion_;

        public String getConfigVersion() {
            Object ref = configVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                configVersion_ = s;
                return s;
            }
        }

        public volatile Object extraId_;

        public String getExtraId() {
            Object ref = extraId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                extraId_ = s;
                return s;
            }
        }

        /**
         * null means absent; field 11.
         */
        public Timestamp timestamp_;

        public boolean hasTimestamp() {
            return timestamp_ != null;
        }

        public Timestamp getTimestamp() {
            return timestamp_ == null ? Timestamp.getDefaultInstance() : timestamp_;
        }

        public volatile Object sessionId_;

        public String getSessionId() {
            Object ref = sessionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                sessionId_ = s;
                return s;
            }
        }

        public volatile Object sdkVersion_;

        public String getSdkVersion() {
            Object ref = sdkVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                sdkVersion_ = s;
                return s;
            }
        }

        public volatile Object loadCallId_;

        public String getLoadCallId() {
            Object ref = loadCallId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                loadCallId_ = s;
                return s;
            }
        }

        /**
         * Raw UsageType number, field 15.
         */
        public int usageType_;

        /**
         * Field 16; its two-byte tag is counted by computeStringSize.
         */
        public volatile Object installationId_;

        public String getInstallationId() {
            Object ref = installationId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                installationId_ = s;
                return s;
            }
        }

        /**
         * -1 unchecked, 1 checked and true.
         */
        public byte memoizedIsInitialized = -1;

        /**
         * No required fields, so true is memoised on the first call.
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
         * Writes fields 1 to 16 in number order, each only when non-default, then the unknown
         * fields; every string field is left holding a ByteString.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // String fields are cached as UTF-8 bytes before being written.
            Object ref;
            ByteString bytes;
            ref = configurationResponseInstanceId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configurationResponseInstanceId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(
                        output, 1, configurationResponseInstanceId_);
            }
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, appId_);
            }
            // An unset platform is the UNKNOWN constant's number and is not written.
            if (platform_ != AdContextEnums.Platform.PLATFORM_UNKNOWN.getNumber()) {
                output.writeEnum(3, platform_);
            }
            ref = adUnitId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adUnitId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, adUnitId_);
            }
            ref = waterfallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                waterfallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, waterfallId_);
            }
            ref = lineItemId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                lineItemId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, lineItemId_);
            }
            ref = adNetworkId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adNetworkId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 7, adNetworkId_);
            }
            // Field 8 is left out when equal to the UNKNOWN action number.
            if (lineItemAction_
                    != ActionEnums.LineItemAction.LINE_ITEM_ACTION_UNKNOWN.getNumber()) {
                output.writeEnum(8, lineItemAction_);
            }
            ref = configVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, configVersion_);
            }
            ref = extraId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                extraId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 10, extraId_);
            }
            // Timestamp written whenever present; an all-zero one still produces tag 90 and a zero
            // length.
            if (timestamp_ != null) {
                output.writeMessage(11, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 12, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 13, sdkVersion_);
            }
            ref = loadCallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                loadCallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 14, loadCallId_);
            }
            // Usage type follows the same rule against its own UNKNOWN constant.
            if (usageType_ != AdContextEnums.UsageType.USAGE_TYPE_UNKNOWN.getNumber()) {
                output.writeEnum(15, usageType_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            // Written under the two-byte tag 130.
            if (!bytes.isEmpty()) {
                GeneratedMessageV3.writeString(output, 16, installationId_);
            }
            // Unknown fields close the output.
            unknownFields.writeTo(output);
        }

        /**
         * Same branches as writeTo; the sum is memoised in memoizedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            // Returned as cached when not -1, even if fields were changed after caching.
            if (size != -1) return size;

            // String fields are cached as UTF-8 bytes before being measured.
            size = 0;
            Object ref;
            ByteString bytes;
            ref = configurationResponseInstanceId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configurationResponseInstanceId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(
                        1, configurationResponseInstanceId_);
            }
            ref = appId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                appId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                // Example: appId "app" adds 1 + 1 + 3 = 5 bytes.
                size += computeStringSize(2, appId_);
            }
            if (platform_ != AdContextEnums.Platform.PLATFORM_UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, platform_);
            }
            ref = adUnitId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adUnitId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(4, adUnitId_);
            }
            ref = waterfallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                waterfallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(5, waterfallId_);
            }
            ref = lineItemId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                lineItemId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(6, lineItemId_);
            }
            ref = adNetworkId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                adNetworkId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(7, adNetworkId_);
            }
            if (lineItemAction_
                    != ActionEnums.LineItemAction.LINE_ITEM_ACTION_UNKNOWN.getNumber()) {
                // Enum numbers 0 to 127 take one varint byte plus the tag byte.
                size += CodedOutputStream.computeEnumSize(8, lineItemAction_);
            }
            ref = configVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                configVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(9, configVersion_);
            }
            ref = extraId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                extraId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(10, extraId_);
            }
            if (timestamp_ != null) {
                // An all-zero Timestamp adds 2: tag and zero length.
                size += CodedOutputStream.computeMessageSize(11, getTimestamp());
            }
            ref = sessionId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sessionId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(12, sessionId_);
            }
            ref = sdkVersion_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                sdkVersion_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(13, sdkVersion_);
            }
            ref = loadCallId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                loadCallId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                size += computeStringSize(14, loadCallId_);
            }
            if (usageType_ != AdContextEnums.UsageType.USAGE_TYPE_UNKNOWN.getNumber()) {
                // Usage type 1 adds 2 bytes: tag 120 and the value.
                size += CodedOutputStream.computeEnumSize(15, usageType_);
            }
            ref = installationId_;
            if (ref instanceof String) {
                bytes = ByteString.copyFromUtf8((String) ref);
                installationId_ = bytes;
            } else {
                bytes = (ByteString) ref;
            }
            if (!bytes.isEmpty()) {
                // Field 16 costs one more tag byte than the others: installationId "abc" adds 2 +
                // 1 + 3 = 6.
                size += computeStringSize(16, installationId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Equal only when all sixteen fields and the unknown fields match; timestamp presence is
         * compared before its value.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Other types defer to the superclass comparison.
            if (!(obj instanceof LineItemEvent)) {
                return super.equals(obj);
            }
            LineItemEvent other = (LineItemEvent) obj;

            if (!getConfigurationResponseInstanceId()
                    .equals(other.getConfigurationResponseInstanceId())) return false;
            if (!getAppId().equals(other.getAppId())) return false;
            if (platform_ != other.platform_) return false;
            if (!getAdUnitId().equals(other.getAdUnitId())) return false;
            if (!getWaterfallId().equals(other.getWaterfallId())) return false;
            if (!getLineItemId().equals(other.getLineItemId())) return false;
            if (!getAdNetworkId().equals(other.getAdNetworkId())) return false;
            if (lineItemAction_ != other.lineItemAction_) return false;
            if (!getConfigVersion().equals(other.getConfigVersion())) return false;
            if (!getExtraId().equals(other.getExtraId())) return false;
            if (hasTimestamp() != other.hasTimestamp()) return false;
            if (hasTimestamp()) {
                if (!getTimestamp().equals(other.getTimestamp())) return false;
            }
            if (!getSessionId().equals(other.getSessionId())) return false;
            if (!getSdkVersion().equals(other.getSdkVersion())) return false;
            if (!getLoadCallId().equals(other.getLoadCallId())) return false;
            // Usage type compared as a raw number, like the other enums.
            if (usageType_ != other.usageType_) return false;
            if (!getInstallationId().equals(other.getInstallationId())) return false;
            return unknownFields.equals(other.unknownFields);
        }

        /**
         * Cached polynomial hash over the descriptor and every field number and value, the
         * timestamp only when present.
         */
        @Override
        public int hashCode() {
            // 0 is the 'not computed' marker.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + AdEventsProto.lineItemEventDescriptor.hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getConfigurationResponseInstanceId().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getAppId().hashCode();
            hash = (37 * hash) + 3;
            hash = (53 * hash) + platform_;
            hash = (37 * hash) + 4;
            hash = (53 * hash) + getAdUnitId().hashCode();
            hash = (37 * hash) + 5;
            hash = (53 * hash) + getWaterfallId().hashCode();
            hash = (37 * hash) + 6;
            hash = (53 * hash) + getLineItemId().hashCode();
            hash = (37 * hash) + 7;
            hash = (53 * hash) + getAdNetworkId().hashCode();
            hash = (37 * hash) + 8;
            hash = (53 * hash) + lineItemAction_;
            hash = (37 * hash) + 9;
            hash = (53 * hash) + getConfigVersion().hashCode();
            hash = (37 * hash) + 10;
            hash = (53 * hash) + getExtraId().hashCode();
            // Presence-dependent, matching equals.
            if (hasTimestamp()) {
                hash = (37 * hash) + 11;
                hash = (53 * hash) + getTimestamp().hashCode();
            }
            hash = (37 * hash) + 12;
            hash = (53 * hash) + getSessionId().hashCode();
            hash = (37 * hash) + 13;
            hash = (53 * hash) + getSdkVersion().hashCode();
            hash = (37 * hash) + 14;
            hash = (53 * hash) + getLoadCallId().hashCode();
            hash = (37 * hash) + 15;
            hash = (53 * hash) + usageType_;
            hash = (37 * hash) + 16;
            hash = (53 * hash) + getInstallationId().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Empty Builder through the default instance.
         */
        @Override
        public Builder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The default instance yields an empty Builder; others are copied by merge, which moves
         * non-default fields and unknown fields.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeLineItemEvent(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable form of LineItemEvent; buildPartial copies its sixteen fields into a new message
         * without resetting the builder.
         */
        public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return AdEventsProto.lineItemEventAccessors.ensureFieldAccessorsInitialized(
                        LineItemEvent.class, LineItemEvent.Builder.class);
            }

            public Builder() {
                maybeForceBuilderInitialization();
            }

            public Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public final void maybeForceBuilderInitialization() {
                if (LineItemEvent.alwaysUseFieldBuilders) {}
            }

            /**
             * Back to the no-arg defaults; super.clear() also empties the unknown fields.
             */
            @Override
            public Builder clear() {
                super.clear();
                configurationResponseInstanceId_ = "";
                appId_ = "";
                platform_ = 0;
                adUnitId_ = "";
                waterfallId_ = "";
                lineItemId_ = "";
                adNetworkId_ = "";
                lineItemAction_ = 0;
                configVersion_ = "";
                extraId_ = "";
                // Both branches null the timestamp; a nested builder, if any, is dropped.
                if (timestampBuilder_ == null) {
                    timestamp_ = null;
                } else {
                    timestamp_ = null;
                    timestampBuilder_ = null;
                }
                sessionId_ = "";
                sdkVersion_ = "";
                loadCallId_ = "";
                usageType_ = 0;
                installationId_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return AdEventsProto.lineItemEventDescriptor;
            }

            @Override
            public LineItemEvent getDefaultInstanceForType() {
                return LineItemEvent.DEFAULT_INSTANCE;
            }

            /**
             * A newly built message starts with memo -1, so the check stores 1 and the message is
             * returned.
             */
            @Override
            public LineItemEvent build() {
                LineItemEvent result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Field references move into the new message; they are immutable values, so the
             * message does not change with later builder edits.
             */
            @Override
            public LineItemEvent buildPartial() {
                LineItemEvent result = new LineItemEvent(this);
                result.configurationResponseInstanceId_ = configurationResponseInstanceId_;
                result.appId_ = appId_;
                result.platform_ = platform_;
                result.adUnitId_ = adUnitId_;
                result.waterfallId_ = waterfallId_;
                result.lineItemId_ = lineItemId_;
                result.adNetworkId_ = adNetworkId_;
                result.lineItemAction_ = lineItemAction_;
                result.configVersion_ = configVersion_;
                result.extraId_ = extraId_;
                // A nested builder wins when present.
                if (timestampBuilder_ == null) {
                    result.timestamp_ = timestamp_;
                } else {
                    result.timestamp_ = timestampBuilder_.build();
                }
                result.sessionId_ = sessionId_;
                result.sdkVersion_ = sdkVersion_;
                result.loadCallId_ = loadCallId_;
                result.usageType_ = usageType_;
                result.installationId_ = installationId_;
                // Reports the completed build to the superclass.
                onBuilt();
                return result;
            }

            /**
             * Narrowing overrides for fluent chaining.
             */
            @Override
            public Builder clone() {
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Typed merge for LineItemEvent, reflective merge otherwise.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof LineItemEvent) {
                    return mergeLineItemEvent((LineItemEvent) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Proto3 merge over sixteen fields: non-empty strings and non-zero enums overwrite,
             * timestamps merge, unknown fields accumulate.
             */
            public Builder mergeLineItemEvent(LineItemEvent other) {
                // Default instance: nothing to merge.
                if (other == LineItemEvent.DEFAULT_INSTANCE) return this;
                if (!other.getConfigurationResponseInstanceId().isEmpty()) {
                    configurationResponseInstanceId_ = other.configurationResponseInstanceId_;
                    onChanged();
                }
                if (!other.getAppId().isEmpty()) {
                    appId_ = other.appId_;
                    onChanged();
                }
                if (other.platform_ != 0) {
                    platform_ = other.platform_;
                    onChanged();
                }
                if (!other.getAdUnitId().isEmpty()) {
                    adUnitId_ = other.adUnitId_;
                    onChanged();
                }
                if (!other.getWaterfallId().isEmpty()) {
                    waterfallId_ = other.waterfallId_;
                    onChanged();
                }
                // Example: lineItemId "li-1" is kept when other's is empty and replaced when
                // other's is "li-2".
                if (!other.getLineItemId().isEmpty()) {
                    lineItemId_ = other.lineItemId_;
                    onChanged();
                }
                if (!other.getAdNetworkId().isEmpty()) {
                    adNetworkId_ = other.adNetworkId_;
                    onChanged();
                }
                if (other.lineItemAction_ != 0) {
                    lineItemAction_ = other.lineItemAction_;
                    onChanged();
                }
                if (!other.getConfigVersion().isEmpty()) {
                    configVersion_ = other.configVersion_;
                    onChanged();
                }
                if (!other.getExtraId().isEmpty()) {
                    extraId_ = other.extraId_;
                    onChanged();
                }
                // A held timestamp is merged with other's, or other's is adopted when none is
                // held; with a nested builder the merge goes there.
                if (other.hasTimestamp()) {
                    Timestamp value = other.getTimestamp();
                    if (timestampBuilder_ == null) {
                        if (timestamp_ != null) {
                            timestamp_ = Timestamp.newBuilder(timestamp_).mergeFrom(value).buildPartial();
                        } else {
                            timestamp_ = value;
                        }
                        onChanged();
                    } else {
                        timestampBuilder_.mergeFrom(value);
                    }
                }
                if (!other.getSessionId().isEmpty()) {
                    sessionId_ = other.sessionId_;
                    onChanged();
                }
                if (!other.getSdkVersion().isEmpty()) {
                    sdkVersion_ = other.sdkVersion_;
                    onChanged();
                }
                if (!other.getLoadCallId().isEmpty()) {
                    loadCallId_ = other.loadCallId_;
                    onChanged();
                }
                // Usage type 0 in other leaves the builder's value.
                if (other.usageType_ != 0) {
                    usageType_ = other.usageType_;
                    onChanged();
                }
                if (!other.getInstallationId().isEmpty()) {
                    installationId_ = other.installationId_;
                    onChanged();
                }
                // Unknown fields are appended; onChanged fires regardless.
                super.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Always true.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message from the stream and merges it; on failure the partial message
             * is merged, then the error is rethrown.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                LineItemEvent parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Partial message taken from the exception.
                    parsedMessage = (LineItemEvent) e.getUnfinishedMessage();
                    // Unwraps an IOException cause.
                    throw e.unwrapIOException();
                } finally {
                    // Merge on both paths when something was recovered.
                    if (parsedMessage != null) {
                        mergeLineItemEvent(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Empty by default.
             */
            public Object configurationResponseInstanceId_ = "";

            /**
             * null rejected before any change.
             */
            public Builder setConfigurationResponseInstanceId(String value) {
                Objects.requireNonNull(value);
                configurationResponseInstanceId_ = value;
                onChanged();
                return this;
            }

            public Object appId_ = "";

            public Builder setAppId(String value) {
                Objects.requireNonNull(value);
                appId_ = value;
                onChanged();
                return this;
            }

            public int platform_ = 0;

            public Builder setPlatform(AdContextEnums.Platform value) {
                Objects.requireNonNull(value);
                platform_ = value.getNumber();
                onChanged();
                return this;
            }

            public Object adUnitId_ = "";

            public Builder setAdUnitId(String value) {
                Objects.requireNonNull(value);
                adUnitId_ = value;
                onChanged();
                return this;
            }

            public Object waterfallId_ = "";

            public Builder setWaterfallId(String value) {
                Objects.requireNonNull(value);
                waterfallId_ = value;
                onChanged();
                return this;
            }

            public Object lineItemId_ = "";

            public Builder setLineItemId(String value) {
                Objects.requireNonNull(value);
                lineItemId_ = value;
                onChanged();
                return this;
            }

            public Object adNetworkId_ = "";

            public Builder setAdNetworkId(String value) {
                Objects.requireNonNull(value);
                adNetworkId_ = value;
                onChanged();
                return this;
            }

            public int lineItemAction_ = 0;

            public Builder setLineItemAction(
                    ActionEnums.LineItemAction value) {
                Objects.requireNonNull(value);
                lineItemAction_ = value.getNumber();
                onChanged();
                return this;
            }

            public Object configVersion_ = "";

            public Builder setConfigVersion(String value) {
                Objects.requireNonNull(value);
                configVersion_ = value;
                onChanged();
                return this;
            }

            public Object extraId_ = "";

            public Builder setExtraId(String value) {
                Objects.requireNonNull(value);
                extraId_ = value;
                onChanged();
                return this;
            }

            /**
             * Direct storage while no nested builder exists.
             */
            public Timestamp timestamp_ = null;
            public SingleFieldBuilderV3<Timestamp, Timestamp.Builder, TimestampOrBuilder>
                    timestampBuilder_;

            /**
             * null rejected on the direct path; a nested builder handles the other.
             */
            public Builder setTimestamp(Timestamp value) {
                if (timestampBuilder_ == null) {
                    Objects.requireNonNull(value);
                    timestamp_ = value;
                    onChanged();
                } else {
                    timestampBuilder_.setMessage(value);
                }

                return this;
            }

            public Object sessionId_ = "";

            public Builder setSessionId(String value) {
                Objects.requireNonNull(value);
                sessionId_ = value;
                onChanged();
                return this;
            }

            public Object sdkVersion_ = "";

            public Builder setSdkVersion(String value) {
                Objects.requireNonNull(value);
                sdkVersion_ = value;
                onChanged();
                return this;
            }

            public Object loadCallId_ = "";

            public Builder setLoadCallId(String value) {
                Objects.requireNonNull(value);
                loadCallId_ = value;
                onChanged();
                return this;
            }

            public int usageType_ = 0;

            /**
             * Stores the number only.
             */
            public Builder setUsageType(AdContextEnums.UsageType value) {
                Objects.requireNonNull(value);
                usageType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Object installationId_ = "";

            public Builder setInstallationId(String value) {
                Objects.requireNonNull(value);
                installationId_ = value;
                onChanged();
                return this;
            }

            /**
             * Proto3 setter variant.
             */
            @Override
            public Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFieldsProto3(unknownFields);
            }

            /**
             * Adds to the unknown fields held.
             */
            @Override
            public Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        /**
         * Shared empty instance.
         */
        public static final LineItemEvent DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new LineItemEvent();
        }

        /**
         * Delegates to the streaming constructor.
         */
        public static final Parser<LineItemEvent> PARSER =
                new AbstractParser<LineItemEvent>() {
                    @Override
                    public LineItemEvent parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new LineItemEvent(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<LineItemEvent> getParserForType() {
            return PARSER;
        }

        @Override
        public LineItemEvent getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Assigned from index 0 of the file descriptor.
     */
    public static final Descriptors.Descriptor lineItemEventDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable lineItemEventAccessors;

    /**
     * Set once by the descriptor assigner in the static block below; every message descriptor is
     * read from it.
     */
    public static Descriptors.FileDescriptor fileDescriptor;

    // Builds the file descriptor and the field accessor tables of the four event messages.
    static {
        String[] descriptorData = {""};
        // The library calls assignDescriptors once the file descriptor is built; the callback
        // records it in fileDescriptor, and returning null tells the library there are no
        // extensions to register.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor against its three dependencies, the two enum files and the
        // well-known Timestamp file; once this call returns, fileDescriptor is set.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData,
                new Descriptors.FileDescriptor[] {
                    ActionEnums.descriptor, AdContextEnums.descriptor, TimestampProto.getDescriptor(),
                },
                assigner);
        // Message types are taken by index from the file descriptor in declared order: 0 for line
        // items, then waterfalls, ad units and initialization events at 1, 2 and 3.
        lineItemEventDescriptor = fileDescriptor.getMessageTypes().get(0);
        // One name per field in field-number order: sixteen entries for LineItemEvent's sixteen
        // fields, so a new field needs its name at the matching position.
        lineItemEventAccessors =
                new GeneratedMessageV3.FieldAccessorTable(
                        lineItemEventDescriptor,
                        new String[] {
                            "ConfigurationResponseInstanceId",
                            "AppId",
                            "Platform",
                            "",
                            "WaterfallId",
                            "LineItemId",
                            "AdNetworkId",
                            "Action",
                            "ConfigVersion",
                            "",
                            "Timestamp",
                            "SessionId",
                            "SdkVersion",
                            "LoadCallId",
                            "UsageType",
                            "InstallationId",
                        });
        // Index 1; thirteen names for WaterfallEvent's thirteen fields.
        waterfallEventDescriptor = fileDescriptor.getMessageTypes().get(1);
        waterfallEventAccessors =
                new GeneratedMessageV3.FieldAccessorTable(
                        waterfallEventDescriptor,
                        new String[] {
                            "ConfigurationResponseInstanceId",
                            "AppId",
                            "Platform",
                            "",
                            "WaterfallId",
                            "Action",
                            "ConfigVersion",
                            "",
                            "Timestamp",
                            "SessionId",
                            "SdkVersion",
                            "LoadCallId",
                            "InstallationId",
                        });
        // Index 2; ten names for AdUnitEvent's ten fields.
        adUnitEventDescriptor = fileDescriptor.getMessageTypes().get(2);
        adUnitEventAccessors =
                new GeneratedMessageV3.FieldAccessorTable(
                        adUnitEventDescriptor,
                        new String[] {
                            "AppId",
                            "Platform",
                            "",
                            "Action",
                            "",
                            "Timestamp",
                            "SessionId",
                            "SdkVersion",
                            "LoadCallId",
                            "InstallationId",
                        });
        // Index 3; eight names for InitializationEvent's eight fields.
        initializationEventDescriptor = fileDescriptor.getMessageTypes().get(3);
        initializationEventAccessors =
                new GeneratedMessageV3.FieldAccessorTable(
                        initializationEventDescriptor,
                        new String[] {
                            "AppId",
                            "Platform",
                            "Action",
                            "",
                            "Timestamp",
                            "SessionId",
                            "SdkVersion",
                            "InstallationId",
                        });
        Descriptors.FileDescriptor actionEnumsDescriptor = ActionEnums.descriptor;
        Descriptors.FileDescriptor adContextEnumsDescriptor = AdContextEnums.descriptor;
        TimestampProto.getDescriptor();
    }
}
