package com.unity3d.mediation;

/**
 * What one impression of an ad is published with: its id and the time it was shown (epoch ms).
 */
public class ImpressionData {
    public final String impressionId;
    public final String timestamp;

    ImpressionData(a builder) {
        this.impressionId = builder.d;
        this.timestamp = builder.q;
    }

    /**
     * The builder; the show bridge writes each impression's id and time into it.
     */
    public static class a {
        public String d;
        public String q;

        public ImpressionData b() {
            return new ImpressionData(this);
        }
    }
}
