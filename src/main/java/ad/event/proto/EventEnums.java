package ad.event.proto;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Internal;

public final class EventEnums {

    public static FileDescriptor descriptor;

    // Builds the file descriptor from its serialized parts and stores it through the assigner.
    static {
        String[] descriptorData = {""};
        FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                EventEnums.descriptor = root;
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }

    public enum EventType implements Internal.EnumLite {
        EVENT_TYPE_UNKNOWN(0),
        EVENT_TYPE_INTERSTITIAL_ADUNIT_CREATED(1),
        EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD(2),
        EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD_FAILED(3),
        EVENT_TYPE_INTERSTITIAL_ADUNIT_LOADED(4),
        EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW(5),
        EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW_FAILED(6),
        EVENT_TYPE_REWARDED_ADUNIT_CREATED(7),
        EVENT_TYPE_REWARDED_ADUNIT_LOAD(8),
        EVENT_TYPE_REWARDED_ADUNIT_LOAD_FAILED(9),
        EVENT_TYPE_REWARDED_ADUNIT_LOADED(10),
        EVENT_TYPE_REWARDED_ADUNIT_SHOW(11),
        EVENT_TYPE_REWARDED_ADUNIT_SHOW_FAILED(12),
        EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED(13),
        EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR(14),
        EVENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAILED_TO_PARSE(15),
        EVENT_TYPE_TRACKING_SERVICE_HTTP_ERROR(16),
        EVENT_TYPE_DIAGNOSTICS_SERVICE_HTTP_ERROR(17),
        EVENT_TYPE_FAILED_TO_FIND_ADAPTER(18),
        EVENT_TYPE_FAILED_TO_INITIALIZE_SDK(19),
        EVENT_TYPE_WATERFALL_TOTAL_DEPTH(20),
        EVENT_TYPE_WATERFALL_LOADED_DEPTH(21),
        EVENT_TYPE_ADAPTER_LOAD_FAILED(22),
        EVENT_TYPE_MEDIATION_INIT_CALLED(23),
        EVENT_TYPE_ADAPTER_INIT_CALLED(24),
        EVENT_TYPE_ADAPTER_INIT_SUCCESS(25),
        EVENT_TYPE_ADAPTER_INIT_FAILED(26),
        EVENT_TYPE_GET_HB_TOKEN_FAILED(27),
        UNRECOGNIZED(-1);

        static {
            values();
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        public final int value;

        private EventType(int value) {
            this.value = value;
        }
    }
}
