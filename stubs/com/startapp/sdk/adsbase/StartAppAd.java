/*
 * Stand-in for the Start.io SDK's full-screen ad (com.startapp.sdk.adsbase.StartAppAd): once the SDK has an app id
 * an ad loads at once; shown, it is displayed, a rewarded video completes, and it is hidden. Nothing is fetched.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {
    public enum AdMode { REWARDED_VIDEO }

    private AdMode loaded;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    /** The splash ad at start is not shown here anyway. */
    public static void disableSplash() {
    }

    public void loadAd(AdMode mode) {
        if (StartAppSDK.appId != null) {
            loaded = mode;
        }
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public boolean showAd() {
        return showAd(null);
    }

    public boolean showAd(AdDisplayListener listener) {
        if (loaded == null) {
            if (listener != null) {
                listener.adNotDisplayed(this);
            }
            return false;
        }
        AdMode mode = loaded;
        loaded = null;
        if (listener != null) {
            // Every callback runs before showAd returns and adClicked never does, whereas Start.io
            // calls adHidden only once the user closes the ad.
            listener.adDisplayed(this);
        }
        if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
            videoListener.onVideoCompleted();
        }
        if (listener != null) {
            listener.adHidden(this);
        }
        return true;
    }
}
