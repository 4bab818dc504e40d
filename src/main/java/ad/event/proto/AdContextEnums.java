/*
 * Defines enums for the context of an ad event: platform, ad unit format, network type and usage
 * type, each numbered from 0 with an UNKNOWN constant at 0. The static initializer gives the
 * builder a serialized descriptor and stores the resulting FileDescriptor in the descriptor field.
 * Each enum gives its number through getNumber, which throws for UNRECOGNIZED (-1); the public
 * value field gives -1 without a check.
 */
package ad.event.proto;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Internal;

public final class AdContextEnums {

    /**
     * Null until the assigner callback runs during class initialization; after that it holds the
     * descriptor that the builder parsed from descriptorData.
     */
    public static FileDescriptor descriptor;

    // Builds the file descriptor from its serialized parts and stores it through the assigner.
    static {
        // The adjacent literals are joined with + into one string, so the array has a single
        // element; any edit must keep the escaped bytes exact, or the builder cannot parse the
        // data.
        String[] descriptorData = {
            "\n\026ad_context_enums.proto\022\016ad.event.proto" +
            "*H\n\010Platform\022\024\n\020PLATFORM_UNKNOWN\020\000\022\020\n\014PL" +
            "ATFORM_IOS\020\001\022\024\n\020PLATFORM_ANDROID\020\002*\203\001\n\014A" +
            "dUnitFormat\022\032\n\026AD_UNIT_FORMAT_UNKNOWN\020\000\022" +
            "\033\n\027AD_UNIT_FORMAT_REWARDED\020\001\022\037\n\033AD_UNIT_" +
            "FORMAT_INTERSTITIAL\020\002\022\031\n\025AD_UNIT_FORMAT_" +
            "BANNER\020\003*Y\n\013NetworkType\022\030\n\024NETWORK_TYPE_" +
            "UNKNOWN\020\000\022\025\n\021NETWORK_TYPE_WIFI\020\001\022\031\n\025NETW" +
            "ORK_TYPE_CELLULAR\020\002*]\n\tUsageType\022\026\n\022USAG" +
            "E_TYPE_UNKNOWN\020\000\022\032\n\026USAGE_TYPE_TRADITION" +
            "AL\020\001\022\034\n\030USAGE_TYPE_HEADER_BIDDER\020\002b\006prot" +
            "o3"
        };
        FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                AdContextEnums.descriptor = root;
                // A null return means no extension registry is needed.
                return null;
            }
        };
        // No dependency descriptors are passed, and the assigner runs before this call returns.
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }

    /**
     * PLATFORM_ANDROID.getNumber() returns 2, and UNRECOGNIZED.getNumber() throws.
     */
    public enum Platform implements Internal.EnumLite {
        PLATFORM_UNKNOWN(0),
        PLATFORM_IOS(1),
        PLATFORM_ANDROID(2),
        UNRECOGNIZED(-1);

        static {
            // The array from values() is discarded; the call has no lasting effect on the
            // constants.
            values();
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no valid number, so callers must test for it before calling
            // getNumber.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Holds the number passed to the constructor, which is -1 for UNRECOGNIZED.
         */
        public final int value;

        private Platform(int value) {
            this.value = value;
        }
    }

    /**
     * AD_UNIT_FORMAT_BANNER maps to 3, the highest named number here.
     */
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

    /**
     * NETWORK_TYPE_WIFI maps to 1 and NETWORK_TYPE_CELLULAR maps to 2.
     */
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

    /**
     * USAGE_TYPE_HEADER_BIDDER.getNumber() returns 2, and UNRECOGNIZED throws as in the other
     * enums.
     */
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
