/*
 * A tap on the share button builds a plain-text ACTION_SEND intent holding this package's store
 * link and wraps it in a chooser, so the user picks which app sends it.
 */
package com.selmedex.earnmoney.spintowin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Shares the app's store link through the share sheet.
 */
public class selmedexReferralActivity extends Activity {

	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selmedex_referral);
		findViewById(R.id.shareBtn).setOnClickListener(new ShareClickListener());
	}

	class ShareClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			// getPackageName makes the link follow whatever application id the build installs
			// under.
			share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
			startActivity(Intent.createChooser(share, "Share via"));
		}
	}
}
