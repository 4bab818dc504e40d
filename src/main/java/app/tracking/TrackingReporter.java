/*
 * Declares the notifications a mediation flow emits for tracking. They cover initialization, ad
 * unit configuration requests and load and show calls, waterfall ad requests, and per-line-item ad
 * activity. Every call takes appId and installationId. Ad unit and waterfall calls add adUnitId
 * and loadCallId, waterfall and line item calls add a ConfigurationInfo, and line item calls
 * further add the line item id, ad network and usage type.
 */
package app.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

public interface TrackingReporter
{
    /**
     * Initialization notifications carry only the app and installation ids, with no ad unit or
     * load call.
     */
    void onInitializeCalled(String  appId, String installationId);
    void onInitializeSucceeded(String appId, String installationId);
    void onInitializeFailed(String appId, String installationId);


    /**
     * Ad unit notifications identify the unit and the load call, with no configuration yet.
     */
    void onAdUnitConfigurationRequested(String appId, String adUnitId, String loadCallId, String installationId);
    void onAdUnitShowCalled(String appId, String adUnitId, String loadCallId, String installationId);
    void onAdUnitLoadCalled(String appId, String adUnitId, String loadCallId, String installationId);
    void onAdUnitConfigurationRequestSucceeded(String appId, String adUnitId, String loadCallId, String installationId);
    void onAdUnitConfigurationRequestFailed(String appId, String adUnitId, String loadCallId, String installationId);


    /**
     * ConfigurationInfo supplies the instance, config and waterfall ids that go with waterfall
     * notifications.
     */
    void onWaterfallAdRequested(ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, String installationId);
    void onWaterfallAdRequestFailed(ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, String installationId);


    /**
     * Line item notifications add the line item, its ad network and the usage type to the
     * waterfall context.
     */
    void onLineItemAdRequested(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);
    void onLineItemAdReceived(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);
    void onLineItemAdRequestFailed(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);
    void onLineItemAdShown(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);
    void onLineItemImpression(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);
    void onLineItemClicked(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);
    void onLineItemCompleted(String lineItemId, AdNetwork adNetwork, ConfigurationInfo configurationInfo, String appId, String adUnitId, String loadCallId, Enums.UsageType usageType, String installationId);
}
