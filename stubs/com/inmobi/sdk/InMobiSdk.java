/*
 * Stand-in for the InMobi SDK's entry class (com.inmobi.sdk.InMobiSdk): init with an account id.
 */
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
    public static String accountId;

    public static void init(Context context, String account) {
        accountId = account;
    }
}
