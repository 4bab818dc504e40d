/*
 * Stand-in for the AdColony SDK's banner (com.adcolony.sdk.AdColonyAdView): a plain view of the banner's size that
 * says "Ad"; destroyed, it leaves its parent.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdColonyAdView extends TextView {

    AdColonyAdView(Context context, AdColonyAdSize size) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0x45, 0x5a, 0x64));
        setTextColor(Color.WHITE);
        setText("Ad");
    }

    public boolean destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        return true;
    }
}
