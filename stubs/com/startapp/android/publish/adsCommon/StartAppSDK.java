package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK, which no registry here serves: shows no ad.
 */
public class StartAppSDK {
    /**
     * Ignores its arguments, unlike StartApp, which initializes its SDK here.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
