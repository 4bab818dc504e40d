/*
 * Immutable impression record copied from a mutable builder.
 */
package com.unity3d.mediation;

/**
 * What one impression of an ad is published with: its id and the time it was shown (epoch ms).
 */
public class ImpressionData {
    public final String impressionId;
    public final String timestamp;

    /**
     * Copies the builder's fields at build time, so later builder writes leave built data
     * unchanged.
     */
    ImpressionData(Builder builder) {
        this.impressionId = builder.impressionId;
        this.timestamp = builder.timestamp;
    }

    /**
     * The builder; the show bridge writes each impression's id and time into it.
     */
    public static class Builder {
        /**
         * Public and unchecked; an unset field stays null.
         */
        public String impressionId;
        public String timestamp;

        public ImpressionData build() {
            return new ImpressionData(this);
        }
    }
}
