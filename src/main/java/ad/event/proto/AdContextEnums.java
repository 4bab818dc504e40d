package ad.event.proto;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Internal;

public final class AdContextEnums {

    public static FileDescriptor descriptor;

    // Builds the file descriptor from its serialized parts and stores it through the assigner.
    static {
        String[] descriptorData = {""};
        FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                AdContextEnums.descriptor = root;
                return null;
            }
        };
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }

    public enum Platform implements Internal.EnumLite {
        PLATFORM_UNKNOWN(0),
        PLATFORM_IOS(1),
        PLATFORM_ANDROID(2),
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

        private Platform(int value) {
            this.value = value;
        }
    }

    public enum AdUnitFormat implements Internal.EnumLite {
        AD_UNIT_FORMAT_UNKNOWN(0),
        AD_UNIT_FORMAT_REWARDED(1),
        AD_UNIT_FORMAT_INTERSTITIAL(2),
        AD_UNIT_FORMAT_BANNER(3),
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

        private AdUnitFormat(int value) {
            this.value = value;
        }
    }

    public enum NetworkType implements Internal.EnumLite {
        NETWORK_TYPE_UNKNOWN(0),
        NETWORK_TYPE_WIFI(1),
        NETWORK_TYPE_CELLULAR(2),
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

        private NetworkType(int value) {
            this.value = value;
        }
    }

    public enum UsageType implements Internal.EnumLite {
        USAGE_TYPE_UNKNOWN(0),
        USAGE_TYPE_TRADITIONAL(1),
        USAGE_TYPE_HEADER_BIDDER(2),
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

        private UsageType(int value) {
            this.value = value;
        }
    }
}
