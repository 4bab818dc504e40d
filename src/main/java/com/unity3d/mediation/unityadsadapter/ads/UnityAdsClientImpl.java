/*
 * Forwards each UnityAdsClient call unchanged to the static UnityAds API through the shared
 * INSTANCE. getMetaData turns GDPR and CCPA consent from the mediation configuration into Unity
 * Ads metadata keys.
 */
package com.unity3d.mediation.unityadsadapter.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

public class UnityAdsClientImpl implements UnityAdsClient {

  /**
   * One shared instance; the class holds no state of its own.
   */
  public static final UnityAdsClient INSTANCE = new UnityAdsClientImpl();

  @Override
  public void initialize(
      @NonNull Context context,
      @NonNull String gameId,
      boolean testMode,
      boolean enablePerPlacementLoad,
      IUnityAdsInitializationListener listener) {

    UnityAds.initialize(context, gameId, testMode, enablePerPlacementLoad, listener);
  }

  @Override
  public void show(
      @NonNull Context activity,
      @NonNull String placementId,
      @NonNull UnityAdsShowOptions showOptions,
      @NonNull IUnityAdsShowListener listener) {
    // The cast throws ClassCastException if the Context is not an Activity.
    UnityAds.show((Activity) activity, placementId, showOptions, listener);
  }

  @Override
  public void load(
      @NonNull String placementId,
      @NonNull UnityAdsLoadOptions loadOptions,
      @NonNull IUnityAdsLoadListener loadListener) {
    UnityAds.load(placementId, loadOptions, loadListener);
  }

  @NonNull
  @Override
  public UnityAds.PlacementState getPlacementState(@NonNull String placementId) {
    return UnityAds.getPlacementState(placementId);
  }

  @Override
  public boolean isInitialized() {
    return UnityAds.isInitialized();
  }

  @Override
  public MetaData getMetaData(@NonNull Context context, @NonNull MediationAdapterConfiguration configuration) {

    // A law missing from the map gives a null status, which toConsentFlag turns into null, so no
    // key is written for it.
    Map<DataPrivacyLaw, ConsentStatus> privacyParams = configuration.getPrivacyLawParameters();

    // Example: GDPR GIVEN and CCPA absent set gdpr.consent to true and write no privacy.consent
    // key.
    @Nullable Boolean hasGdprConsent = toConsentFlag(privacyParams.get(DataPrivacyLaw.GDPR));
    @Nullable Boolean hasCcpaConsent = toConsentFlag(privacyParams.get(DataPrivacyLaw.CCPA));

    MetaData metaData = new MetaData(context);

    if (hasGdprConsent != null) {
      metaData.set("gdpr.consent", hasGdprConsent);
    }

    if (hasCcpaConsent != null) {
      metaData.set("privacy.consent", hasCcpaConsent);
    }

    // The commit runs even when neither key was set.
    metaData.commit();
    return metaData;
  }

  @Nullable
  private Boolean toConsentFlag(@Nullable ConsentStatus status) {

    if (status == null) {
      return null;
    }

    // Only GIVEN and DENIED map to a flag; any other status returns null and leaves the key unset.
    switch (status) {
      case GIVEN:
        return ConsentFlags.TRUE_FLAG;

      case DENIED:
        return ConsentFlags.FALSE_FLAG;

      default:
        return null;
    }
  }
}
