/*
 * Every request reports no survey at once, unlike Pollfish, which can serve one.
 */
package com.pollfish;

import android.app.Activity;

/**
 * Stand-in for the Pollfish survey SDK, which no registry here serves: it has no survey to offer
 * and tells the listener so.
 */
public class Pollfish {

    public interface SurveyListener {
        void onSurveyCompleted(int reward);

        void onSurveyNotAvailable();
    }

    public static void requestSurvey(Activity activity, SurveyListener listener) {
        listener.onSurveyNotAvailable();
    }
}
