/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): a banner view that loads at once, shows a
 * plain "Ad" strip, counts its impression and calls the listener as the real one would; nothing is fetched.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends LinearLayout implements Ad {
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFE082"));
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        // The ad loads synchronously here and the placement id is ignored; the Audience Network
        // SDK fetches an ad and calls the listener later.
        setMinimumHeight((int) (size.height * getResources().getDisplayMetrics().density));
        TextView label = new TextView(getContext());
        label.setText("Ad");
        addView(label);
        if (config.listener != null) {
            config.listener.onAdLoaded(this);
            config.listener.onLoggingImpression(this);
        }
    }

    public void destroy() {
        removeAllViews();
    }

    public class LoadConfigBuilder {
        private AdListener listener;

        public LoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {
        final AdListener listener;

        LoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
