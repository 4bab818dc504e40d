/*
 * Stand-in for the Unity Ads SDK's show callback: the ad started (its impression), was clicked, played to its end and
 * closed, or failed to show.
 */
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowClick(String placementId);

    /**
     * No completion state here; Unity Ads passes COMPLETED or SKIPPED.
     */
    void onUnityAdsShowComplete(String placementId);

    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);
}
