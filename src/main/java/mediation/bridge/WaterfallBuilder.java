/*
 * Converts the ad unit waterfall in a configuration response into a Waterfall of LineItems.
 * buildWaterfall starts a new Waterfall.Builder on each call and copies the waterfall id. It then
 * maps each line item in the response field by field, translating the network name to an
 * AdNetwork, copying its parameter map and keeping the response order. With a null response the
 * result has a null id and no line items.
 */
package mediation.bridge;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

import mediation.instantiation.AdRequesterFactory;
import mediation.loading.LineItem;
import mediation.loading.Waterfall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WaterfallBuilder {
    public final Sdk.ConfigurationResponse configurationResponse;
    /**
     * Replaced on every buildWaterfall call, so after a build it holds the builder behind the
     * latest result.
     */
    public Waterfall.Builder builder;

    public WaterfallBuilder(Sdk.ConfigurationResponse configurationResponse) {
        this.configurationResponse = configurationResponse;
        this.builder = new Waterfall.Builder();
    }

    public Waterfall buildWaterfall() {
        List<LineItem> lineItemList = new ArrayList<>();
        builder = new Waterfall.Builder();
        String waterfallId = null;
        if (null != this.configurationResponse) {
            Sdk.ConfigurationResponse.Waterfall waterfall = configurationResponse.getAdUnit().getWaterfall();
            if (waterfall != null) {
                waterfallId = waterfall.getWaterfallId();
            }
        }
        // Set even when the response is null, in which case the id stays null.
        builder.waterfallId = waterfallId;

        if (null != this.configurationResponse) {
            Sdk.ConfigurationResponse.AdUnit adUnit = configurationResponse.getAdUnit();
            if (adUnit != null) {
                Sdk.ConfigurationResponse.Waterfall waterfall = adUnit.getWaterfall();
                List<Sdk.ConfigurationResponse.LineItem> lineItems = waterfall.getLineItemsList();
                // Items keep the order of the response list; an empty list yields a waterfall with
                // the id but no items.
                for (Sdk.ConfigurationResponse.LineItem configurationResponseLineItem : lineItems) {
                    LineItem.Builder lineItemBuilder = new LineItem.Builder();
                    if (this.configurationResponse != null) {
                        lineItemBuilder.lineItemId = configurationResponseLineItem.getLineItemId();
                        // The proto network name is mapped to the adapter-side AdNetwork with the
                        // same factory that AdapterInitializer uses.
                        lineItemBuilder.adNetwork = AdRequesterFactory.toAdNetwork(configurationResponseLineItem.getAdNetwork());
                        lineItemBuilder.pubRev = configurationResponseLineItem.getPubRev();
                        lineItemBuilder.pubRevPerImpressionInMicros = configurationResponseLineItem.getPubRevPerImpressionInMicros();
                        lineItemBuilder.pubRevCurrency = configurationResponseLineItem.getPubRevCurrency();
                        lineItemBuilder.pubRevAccuracy = configurationResponseLineItem.getPubRevAccuracy();
                        lineItemBuilder.lineItemName = configurationResponseLineItem.getLineItemName();
                        lineItemBuilder.lineItemPriorityType = configurationResponseLineItem.getLineItemPriorityType();
                        lineItemBuilder.lineItemUsageType = configurationResponseLineItem.getLineItemUsageType();

                        Map<String, String> configParams = configurationResponseLineItem.getItemParametersMap();
                        // Added with putAll onto the builder's own map, which holds the response
                        // parameters for this item.
                        lineItemBuilder.itemParameters.putAll(configParams);
                    }
                    LineItem lineItem = new LineItem(lineItemBuilder);
                    lineItemList.add(lineItem);
                }
            }
        }
        // Items are collected in a local list and added in one step after the loop, then the
        // Waterfall is built from the finished builder.
        builder.lineItems.addAll(lineItemList);
        return new Waterfall(builder);
    }
}
