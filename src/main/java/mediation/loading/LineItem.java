/*
 * Holds one waterfall entry in final public fields, filled from a Builder whose own fields are set
 * directly. The constructor does no checks: unset builder fields arrive as null, 0 or 0.0.
 */
package mediation.loading;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import java.util.HashMap;
import java.util.Map;

/**
 * One entry of a waterfall: the network to load from and the parameters its adapter is given.
 */
public class LineItem {
    public final String lineItemId;
    public final AdNetwork adNetwork;
    public final double pubRev;
    public final long pubRevPerImpressionInMicros;
    public final String pubRevCurrency;
    public final Enums.PubRevAccuracy pubRevAccuracy;
    public final String lineItemName;
    public final Enums.LineItemPriorityType lineItemPriorityType;
    public final Enums.UsageType lineItemUsageType;
    public final Map<String, String> itemParameters;

    /**
     * Reads the builder's values once, so later changes to its scalar fields don't reach this
     * item, but changes to itemParameters do, because both hold the same map instance.
     */
    public LineItem(Builder builder) {
        this.lineItemId = builder.lineItemId;
        this.adNetwork = builder.adNetwork;
        this.pubRev = builder.pubRev;
        this.pubRevPerImpressionInMicros = builder.pubRevPerImpressionInMicros;
        this.pubRevCurrency = builder.pubRevCurrency;
        this.pubRevAccuracy = builder.pubRevAccuracy;
        this.lineItemName = builder.lineItemName;
        this.lineItemPriorityType = builder.lineItemPriorityType;
        this.lineItemUsageType = builder.lineItemUsageType;
        this.itemParameters = builder.itemParameters;
    }

    public static class Builder {
        public String lineItemId;
        public AdNetwork adNetwork;
        public double pubRev;
        public long pubRevPerImpressionInMicros;
        public String pubRevCurrency;
        public Enums.PubRevAccuracy pubRevAccuracy;
        public String lineItemName;
        public Enums.LineItemPriorityType lineItemPriorityType;
        public Enums.UsageType lineItemUsageType;
        /**
         * Starts empty rather than null, so an item built without parameters still has a map.
         */
        public Map<String, String> itemParameters = new HashMap<>();
    }
}
