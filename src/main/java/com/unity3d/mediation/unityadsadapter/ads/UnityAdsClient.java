/*
 * Instance interface over the static UnityAds calls for initialize, load, show, placement state
 * and consent metadata, so callers depend on an object instead of the static API.
 */
package com.unity3d.mediation.unityadsadapter.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public interface UnityAdsClient {

  void initialize(
      @NonNull Context context,
      @NonNull String gameId,
      boolean testMode,
      boolean enablePerPlacementLoad,
      IUnityAdsInitializationListener listener);

  /**
   * The parameter is a Context, but UnityAdsClientImpl casts it to Activity, so callers must pass
   * an Activity.
   */
  void show(
      @NonNull Context activity,
      @NonNull String placementId,
      @NonNull UnityAdsShowOptions showOptions,
      @NonNull IUnityAdsShowListener listener);

  void load(
      @NonNull String placementId,
      @NonNull UnityAdsLoadOptions loadOptions,
      @NonNull IUnityAdsLoadListener loadListener);

  @NonNull
  UnityAds.PlacementState getPlacementState(@NonNull String placementId);

  boolean isInitialized();

  /**
   * Builds and commits metadata whose consent keys come from the configuration's privacy-law
   * parameters.
   */
  MetaData getMetaData(
      @NonNull Context context,
      @NonNull MediationAdapterConfiguration configuration);
}
