/*
 * Creates loaders that fetch rewarded ads from one ad network. createLoader looks up that
 * network's rewarded adapter once. Each call to the returned loader copies the parameters, adds
 * the activity's current privacy consent, asks the adapter for a new rewarded ad, and starts
 * loading it. The load uses a RewardedLoadListener that writes the outcome into the given
 * LoadResult.
 */
package mediation.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacy;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

import mediation.loading.AdFactory;
import mediation.loading.AdLoader;
import mediation.loading.LoadResult;

import java.util.HashMap;
import java.util.Map;

public class RewardedAdFactory implements AdFactory<IMediationRewardedAd> {
    public final Activity activity;

    private void createAndLoadAd(IMediationRewardedAdapter adapter, LoadResult loadResult, Map<String, String> params) {
        // Copied into a new HashMap, so the configuration does not share the caller's map.
        HashMap<String, String> parameters = new HashMap<>(params);
        Map<DataPrivacyLaw, ConsentStatus> privacy = DataPrivacy.getConsent(activity);
        MediationAdapterConfiguration configuration = new MediationAdapterConfiguration(parameters, privacy);
        // A new ad object is created on every load, so one loader can serve several loads.
        IMediationRewardedAd rewardedAd = adapter.createRewardedAd(activity, configuration);
        rewardedAd.load(new RewardedLoadListener(RewardedAdFactory.this, loadResult, rewardedAd));
    }

    @NonNull
    @Override
    public AdLoader<IMediationRewardedAd> createLoader(@NonNull AdNetwork adNetwork) throws IllegalArgumentException {
        // Resolved once, when the loader is created, so every load through this loader uses the
        // same adapter instance.
        final IMediationRewardedAdapter adapter = MediationAdaptersManager.INSTANCE.getRewardedAdAdapterForAdNetwork(adNetwork);
        return (loadResult, params) -> createAndLoadAd(adapter, loadResult, params);
    }

    public RewardedAdFactory(Activity activity) {
        this.activity = activity;
    }
}
