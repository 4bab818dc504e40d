/*
 * Defines four enums of action codes, one each for ad units, waterfalls, line items and
 * initialization, and builds a protobuf FileDescriptor that is kept in a static field. Each enum
 * implements Internal.EnumLite, so getNumber gives a constant's fixed int. The UNRECOGNIZED
 * constant holds -1, outside the numbered range of every enum, and has no number to report. The
 * static initializer runs once, when the class loads, and descriptor is set during that step.
 */
package ad.event.proto;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Internal;

public final class ActionEnums {

    /**
     * Stays null until the builder calls assignDescriptors, which writes the built descriptor
     * here; the field is public and not final, so any code can overwrite it.
     */
    public static FileDescriptor descriptor;

    // Builds the file descriptor from its serialized parts and stores it through the assigner.
    static {
        String[] descriptorData = {""};
        FileDescriptor.InternalDescriptorAssigner assigner = new FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(FileDescriptor root) {
                ActionEnums.descriptor = root;
                // Returning null tells the builder there is no extension registry to apply.
                return null;
            }
        };
        // The empty array means the descriptor depends on no other file descriptors; the builder
        // calls the assigner before it returns.
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }

    /**
     * Named constants run from 0 to 5 with no gaps.
     */
    public enum AdUnitAction implements Internal.EnumLite {
        AD_UNIT_ACTION_UNKNOWN(0),
        AD_UNIT_ACTION_LOAD_CALLED(1),
        AD_UNIT_ACTION_SHOW_CALLED(2),
        AD_UNIT_ACTION_CONFIGURATION_REQUESTED(3),
        AD_UNIT_ACTION_CONFIGURATION_REQUEST_SUCCESS(4),
        AD_UNIT_ACTION_CONFIGURATION_REQUEST_FAILED(5),
        UNRECOGNIZED(-1);

        static {
            // values() returns a copy of the constants; the result is discarded, so the call only
            // runs while the enum initializes.
            values();
        }

        @Override
        public final int getNumber() {
            // AD_UNIT_ACTION_SHOW_CALLED.getNumber() returns 2, but UNRECOGNIZED.getNumber()
            // throws IllegalArgumentException.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Read directly, this field gives -1 for UNRECOGNIZED without the check that getNumber
         * applies.
         */
        public final int value;

        private AdUnitAction(int value) {
            this.value = value;
        }
    }

    /**
     * Named constants run from 0 to 2; the getNumber guard and the public value field behave as in
     * AdUnitAction.
     */
    public enum WaterfallAction implements Internal.EnumLite {
        WATERFALL_ACTION_UNKNOWN(0),
        WATERFALL_ACTION_AD_REQUESTED(1),
        WATERFALL_ACTION_AD_REQUEST_FAILED(2),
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

        private WaterfallAction(int value) {
            this.value = value;
        }
    }

    /**
     * Named constants run from 0 to 8, so LINE_ITEM_ACTION_COMPLETE.getNumber() returns 8.
     */
    public enum LineItemAction implements Internal.EnumLite {
        LINE_ITEM_ACTION_UNKNOWN(0),
        LINE_ITEM_ACTION_AD_REQUESTED(1),
        LINE_ITEM_ACTION_AD_RECEIVED(2),
        LINE_ITEM_ACTION_AD_REQUEST_FAILED(3),
        LINE_ITEM_ACTION_AD_SHOWN(4),
        LINE_ITEM_ACTION_AD_SKIPPED(5),
        LINE_ITEM_ACTION_IMPRESSION(6),
        LINE_ITEM_ACTION_CLICK(7),
        LINE_ITEM_ACTION_COMPLETE(8),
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

        private LineItemAction(int value) {
            this.value = value;
        }
    }

    /**
     * Named constants run from 0 to 3, and INITIALIZATION_ACTION_INITIALIZE_FAILED.getNumber()
     * returns 3.
     */
    public enum InitializationAction implements Internal.EnumLite {
        INITIALIZATION_ACTION_UNKNOWN(0),
        INITIALIZATION_ACTION_INITIALIZE_CALLED(1),
        INITIALIZATION_ACTION_INITIALIZE_SUCCESS(2),
        INITIALIZATION_ACTION_INITIALIZE_FAILED(3),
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

        private InitializationAction(int value) {
            this.value = value;
        }
    }
}
