/*
 * The activity has no layout of its own: onCreate only requests a survey, and the screen stays
 * open until one of the two listener methods runs. Each of those methods finishes it, so at most
 * one outcome is handled per launch.
 */
package com.selmedex.earnmoney.spintowin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.pollfish.Pollfish;
import com.selmedex.earnmoney.spintowin.utils.PreferanceManager;

/**
 * Asks Pollfish for a survey; a completed survey pays its reward in coins. Closes either way.
 */
public class selmedexPollfishSurvey extends Activity implements Pollfish.SurveyListener {

	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Pollfish.requestSurvey(this, this);
	}

	@Override
	public void onSurveyCompleted(int reward) {
		// A new PreferanceManager opens the same "spinwin" store, so the reward adds to the
		// current total, for example 120 + 40 = 160.
		new PreferanceManager(this).increaseCoins(reward);
		finish();
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onSurveyNotAvailable() {
		Toast.makeText(getApplicationContext(), "No survey is available right now", Toast.LENGTH_SHORT).show();
		finish();
	}
}
