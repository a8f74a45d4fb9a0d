/*
 * Empty bodies: no ad is ever shown, unlike StartApp.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, which no registry here serves: shows no ad.
 */
public class StartAppAd {
    public static void enableAutoInterstitial() {
    }

    public static void onBackPressed(Context context) {
    }
}
