/*
 * Each tap of the spin button draws one prize from a fixed table, adds it to the stored coin total
 * and then shows it. onCreate must run first, because it sets up the PreferanceManager and result
 * view that the click listener uses.
 */
package com.selmedex.earnmoney.spintowin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selmedex.earnmoney.spintowin.utils.PreferanceManager;

import java.util.Random;

/**
 * Spin screen: each spin wins one of a few fixed coin prizes at random.
 */
public class selmedexMainActivity extends Activity {

	private static final int[] PRIZES = {5, 10, 20, 50};

	TextView result;
	PreferanceManager prefManager;
	Random random = new Random();

	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selmedex_spin);
		prefManager = new PreferanceManager(this);
		result = findViewById(R.id.result);
		findViewById(R.id.spinBtn).setOnClickListener(new SpinClickListener());
	}

	class SpinClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// nextInt(4) returns 0 to 3, so each of the four prizes has a one-in-four chance;
			// index 1, for example, pays 10.
			int prize = PRIZES[random.nextInt(PRIZES.length)];
			prefManager.increaseCoins(prize);
			result.setText("You won " + prize + " coins");
		}
	}
}
