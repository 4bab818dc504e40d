/*
 * Defines one enum, EventType, that numbers the kinds of ad and service events, from 0 for unknown
 * up to 27, and builds a protobuf FileDescriptor for it. The static initializer passes the
 * serialized descriptor to the builder, and the assigner callback stores the result in the public
 * descriptor field. getNumber returns a constant's number, except for UNRECOGNIZED (-1), where it
 * throws IllegalArgumentException.
 */
package ad.event.proto;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Internal;

public final class EventEnums {

    /**
     * Assigned only inside assignDescriptors, so it is null until the static block reaches the
     * builder call; it is not final, so later code could replace it.
     */
    public static FileDescriptor descriptor;

    // Builds the file descriptor from its serialized parts and stores it through the assigner.
    static {
        // The + joins make this one long string in a single array element; the builder parses it
        // as one descriptor, so a changed byte can break class initialization.
        String[] descriptorData = {
            "\n\021event_enums.proto\022\016ad.event.proto*\213\t\n\t" +
            "EventType\022\026\n\022EVENT_TYPE_UNKNOWN\020\000\022*\n&EVE" +
            "NT_TYPE_INTERSTITIAL_ADUNIT_CREATED\020\001\022\'\n" +
            "#EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD\020\002\022." +
            "\n*EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD_FA" +
            "ILED\020\003\022)\n%EVENT_TYPE_INTERSTITIAL_ADUNIT" +
            "_LOADED\020\004\022\'\n#EVENT_TYPE_INTERSTITIAL_ADU" +
            "NIT_SHOW\020\005\022.\n*EVENT_TYPE_INTERSTITIAL_AD" +
            "UNIT_SHOW_FAILED\020\006\022&\n\"EVENT_TYPE_REWARDE" +
            "D_ADUNIT_CREATED\020\007\022#\n\037EVENT_TYPE_REWARDE" +
            "D_ADUNIT_LOAD\020\010\022*\n&EVENT_TYPE_REWARDED_A" +
            "DUNIT_LOAD_FAILED\020\t\022%\n!EVENT_TYPE_REWARD" +
            "ED_ADUNIT_LOADED\020\n\022#\n\037EVENT_TYPE_REWARDE" +
            "D_ADUNIT_SHOW\020\013\022*\n&EVENT_TYPE_REWARDED_A" +
            "DUNIT_SHOW_FAILED\020\014\022,\n(EVENT_TYPE_REWARD" +
            "ED_ADUNIT_USER_REWARDED\020\r\022/\n+EVENT_TYPE_" +
            "INSTANTIATION_SERVICE_HTTP_ERROR\020\016\022:\n6EV" +
            "ENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAI" +
            "LED_TO_PARSE\020\017\022*\n&EVENT_TYPE_TRACKING_SE" +
            "RVICE_HTTP_ERROR\020\020\022-\n)EVENT_TYPE_DIAGNOS" +
            "TICS_SERVICE_HTTP_ERROR\020\021\022%\n!EVENT_TYPE_" +
            "FAILED_TO_FIND_ADAPTER\020\022\022\'\n#EVENT_TYPE_F" +
            "AILED_TO_INITIALIZE_SDK\020\023\022$\n EVENT_TYPE_" +
            "WATERFALL_TOTAL_DEPTH\020\024\022%\n!EVENT_TYPE_WA" +
            "TERFALL_LOADED_DEPTH\020\025\022\"\n\036EVENT_TYPE_ADA" +
            "PTER_LOAD_FAILED\020\026\022$\n EVENT_TYPE_MEDIATI" +
            "ON_INIT_CALLED\020\027\022\"\n\036EVENT_TYPE_ADAPTER_I" +
            "NIT_CALLED\020\030\022#\n\037EVENT_TYPE_ADAPTER_INIT_" +
            "SUCCESS\020\031\022\"\n\036EVENT_TYPE_ADAPTER_INIT_FAI" +
            "LED\020\032\022\"\n\036EVENT_TYPE_GET_HB_TOKEN_FAILED\020" +
            "\033b\006proto3"
        };
        FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                EventEnums.descriptor = root;
                // Returning null registers no extensions.
                return null;
            }
        };
        // The descriptor is built with no dependencies, and the assigner is invoked before this
        // returns.
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }

    /**
     * The numbers are dense from 0 to 27, so each value in that range maps to exactly one named
     * constant; for example 13 is EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED.
     */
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
        /**
         * EVENT_TYPE_GET_HB_TOKEN_FAILED holds 27, the highest number; a new constant placed after
         * it would take 28.
         */
        EVENT_TYPE_GET_HB_TOKEN_FAILED(27),
        UNRECOGNIZED(-1);

        static {
            // The result of values() is unused, so this block only makes the call while the enum
            // initializes.
            values();
        }

        @Override
        public final int getNumber() {
            // For example, EVENT_TYPE_ADAPTER_LOAD_FAILED.getNumber() returns 22, while
            // UNRECOGNIZED reaches this branch and throws.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Set once by the constructor; reading it directly skips the UNRECOGNIZED check, so code
         * that reads it gets -1 for that constant.
         */
        public final int value;

        private EventType(int value) {
            this.value = value;
        }
    }
}
