/*
 * Turns Unity Ads load and show errors into mediation error enums and readable log messages.
 */
package com.unity3d.mediation.unityadsadapter.ads;

import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;

public class UnityAdsErrorMapper {

  /**
   * The message embeds the error's string form, the message and the placement id; a null prints as
   * "null".
   */
  public static String loadErrorMessage(UnityAds.UnityAdsLoadError error, String message, String placementId) {
    return "UnityAds load error with code (" + error + ") and message (" + message + ") for placementId (" + placementId + ")";
  }

  public static String showErrorMessage(UnityAds.UnityAdsShowError error, String message) {
    return "UnityAds show error with code (" + error + ") and message (" + message + ")";
  }

  /**
   * NO_FILL and INITIALIZE_FAILED keep their meaning; every other load error becomes
   * ADAPTER_AD_NETWORK_ERROR.
   */
  public static AdapterLoadError toAdapterLoadError(UnityAds.UnityAdsLoadError unityError) {
    switch (unityError) {
      case NO_FILL:
        return AdapterLoadError.NO_FILL;

      case INITIALIZE_FAILED:
        return AdapterLoadError.INITIALIZATION_ERROR;

      default:
        return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
    }
  }

  /**
   * Only NOT_READY maps to AD_NOT_LOADED; all other show errors become AD_NETWORK_ERROR.
   */
  public static ShowError toShowError(UnityAds.UnityAdsShowError unityError) {
    switch (unityError) {
      case NOT_READY:
        return ShowError.AD_NOT_LOADED;

      default:
        return ShowError.AD_NETWORK_ERROR;
    }
  }

}
