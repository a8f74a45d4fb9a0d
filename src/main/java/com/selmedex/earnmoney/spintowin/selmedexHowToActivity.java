/*
 * Shows a fixed explanation of the app: it inflates the how-to layout and fills its one TextView
 * with a three-paragraph description of earning coins through tasks and redeeming them for money.
 */
package com.selmedex.earnmoney.spintowin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class selmedexHowToActivity extends Activity{
	
	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selmedex_howto);
		final TextView textView = findViewById(R.id.textview);
		textView.setText("SpinWin is an entertainment app which provides you the opportunity to earn money by completing fun and easy to do tasks like playing spin, watching videos, completing surveys and sharing with friends.\n\n"
				+"Users are provided with coins after completing tasks on the app. These coins can later be redeemed to actual money after reaching the minimum payment threshold.\n\n"
				+"App supports easy payouts via PayPal and PayTM.");
	}
		
}
