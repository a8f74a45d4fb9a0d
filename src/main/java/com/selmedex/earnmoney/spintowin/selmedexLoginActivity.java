/*
 * Holds the app behind accepting its terms. On a first launch it shows a checkbox, a terms text
 * with clickable links and an agree button. Pressing the button with the box ticked records that
 * the first launch is done and opens the home screen. On later launches it goes to the home screen
 * at once.
 */
package com.selmedex.earnmoney.spintowin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selmedex.earnmoney.spintowin.utils.PreferanceManager;
import com.onesignal.OneSignal;

public class selmedexLoginActivity extends Activity {

	CheckBox checkbox;
	TextView textView;
	EditText referral;
	Button button;

	private PreferanceManager prefManager;

	@Override
	public void onCreate(final Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signin);

		OneSignal.startInit(this)
				.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
				.unsubscribeWhenNotificationsAreDisabled(true)
				.init();

		prefManager = new PreferanceManager(this);

		// launchApp finishes this activity, but onCreate still continues and sets up the views
		// below before the activity is torn down.
		if (!prefManager.isFirstTimeLaunch()) {
			launchApp();
		}

		checkbox = findViewById(R.id.checkBox1);
		textView = findViewById(R.id.textView2);
		referral = findViewById(R.id.signinReferral);
		button = findViewById(R.id.signinBtn);

		checkbox.setText("");
		// Ticked by default, so tapping the button works unless the user unticks it first.
		checkbox.setChecked(true);
        textView.setText(Html.fromHtml("I have read    and agree to the <a href='http://terms-host.example/terms.html'>TERMS AND CONDITIONS</a>" +
                " and <a href='http://terms-host.example/terms.html'>PRIVACY POLICY</a>"));
        textView.setClickable(true);

        // Without LinkMovementMethod the anchor tags would show as text but would not open when
        // tapped.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

		button.setOnClickListener(new AgreeClickListener());
	}

	private void launchApp(){
		startActivity(new Intent(getApplicationContext(), selmedexHomeActivity.class));
		finish();
	}

	@SuppressLint("WrongConstant")
    private boolean validate(){
        if(checkbox.isChecked())
            return true;

        Toast.makeText(getApplicationContext(), "Please accept Terms & Conditions", Toast.LENGTH_SHORT).show();
        return false;
    }

    class AgreeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
			if(validate()){
            	// Recorded before launching so that the next start skips this screen.
            	prefManager.setFirstTimeLaunch();
            	launchApp();
            }
        }
    }
}
