/*
 * Runs the main screen. On creation it starts push notifications and the ad SDK, loads stored coin
 * data, wires the four task cards and the bottom navigation, and checks for a network connection.
 * The cards open other screens, except check-in, which adds coins in place. The options menu shows
 * the coin total from prefManager; it is rebuilt on resume and after a check-in so the title stays
 * current. Back presses use a two-press exit, guarded by a flag that a delayed runnable clears.
 */
package com.selmedex.earnmoney.spintowin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.selmedex.earnmoney.spintowin.utils.BottomNavigationHelper;
import com.selmedex.earnmoney.spintowin.utils.PreferanceManager;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.lang.ref.WeakReference;

public class selmedexHomeActivity extends AppCompatActivity {

    /**
     * Index of this screen's item in the bottom navigation menu, which is marked checked when the
     * bar is set up.
     */
    private static final int ACTIVITY_NUM = 0;

    CardView spin, checkin, survey, refer;
    Intent intent;
    PreferanceManager prefManager;
    LinearLayout ll;

    RelativeLayout.LayoutParams bannerParameters;

    private final WeakReference<selmedexHomeActivity> SpinWinActivityWeakRef = new WeakReference<>(this);
    private boolean adloaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selmedex_home);

        // Notifications that arrive while the app is in the foreground show as normal system
        // notifications, and the device is unsubscribed if the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        StartAppSDK.init(this, getResources().getString(R.string.startappid), true);
        StartAppAd.enableAutoInterstitial();

        // prefManager is created here, before the options menu or any card listener reads coins
        // through it.
        prefManager = new PreferanceManager(this);
        prefManager.initialize();

        ll = findViewById(R.id.ll);
        spin = findViewById(R.id.spin);
        checkin = findViewById(R.id.checkin);
        survey = findViewById(R.id.survey);
        refer = findViewById(R.id.refer);
        setOnclickEvents();
        setupBottomNavigationView();
        checkInternet();

    }

    /**
     * Set by the first back press and cleared by ExitResetRunnable; only a press made while it is
     * set leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {

            // The ad SDK gets the back press first, then the default handling closes the activity.
            StartAppAd.onBackPressed(this);
            super.onBackPressed();

        }
        else {

            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Clears the flag 2000 ms after the first press, so two presses more than two seconds
            // apart each only show the toast.
            new Handler().postDelayed(new ExitResetRunnable(), 2000);

        }
    }

    class ExitResetRunnable implements Runnable {
        @Override
        public void run() {
            doubleBackToExitPressedOnce=false;
        }
    }

    private void startReferActivity() {
        intent = new Intent(this, selmedexReferralActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void startSpinActivity(){
        intent = new Intent(this, selmedexMainActivity.class);
        startActivity(intent);
    }


    /**
     * Returns true whether or not a connection exists; the offline case only shows a dialog that
     * can't be cancelled.
     */
    private boolean checkInternet() {

        if (isConnected()) {
            return true;
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Seems like you are offline. Please connect to Internet.")
                    .setPositiveButton("RETRY", new RetryClickListener()).setMessage("").setCancelable(false).show();
        }
        return true;
    }
    class RetryClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Runs the check again after the dialog closes, so the dialog comes back for as long
            // as the device stays offline.
            checkInternet();
        }
    }


    private void setupBottomNavigationView(){
        BottomNavigationViewEx bottomNavigationViewEx = findViewById(R.id.bottom_navigation);
        BottomNavigationHelper.setupBottomNavigationView(bottomNavigationViewEx);
        BottomNavigationHelper.enableNavigation(this, this, bottomNavigationViewEx);

        MenuItem menuItem = bottomNavigationViewEx.getMenu().getItem(ACTIVITY_NUM);
        menuItem.setChecked(true);
    }

    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network that is still
        // connecting counts as online.
        return (info != null && info.isConnectedOrConnecting());
    }

    private void setOnclickEvents(){
        spin.setOnClickListener(new SpinClickListener());
        checkin.setOnClickListener(new CheckInClickListener());
        survey.setOnClickListener(new SurveyClickListener());
        refer.setOnClickListener(new ReferClickListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuhome, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem coins = menu.findItem(R.id.coins);
        // Reads the current total each time the menu is prepared; for example, a stored total of
        // 120 shows as COINS:120.
        coins.setTitle("COINS:"+prefManager.getTotalCoins());

        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes onPrepareOptionsMenu run again, so coins earned on other screens appear when the
        // user returns here.
        invalidateOptionsMenu();
    }
    @SuppressLint("WrongConstant")
    private void rateus(){
        // Tries the Play Store app first; the flags keep the store page out of this app's history
        // and open it as a separate task.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            // No Play Store app, open the store page in a browser
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
            startActivity(launchBrowser);
        }
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if(item.getItemId() == R.id.rateus)
            rateus();

        return super.onOptionsItemSelected(item);
    }

    class SpinClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startSpinActivity();
        }
    }

    class CheckInClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // If isCheckIn reports true, only a toast appears; otherwise 30 coins are added and
            // the menu is rebuilt, so a total of 120 then shows as COINS:150.
            if (prefManager.isCheckIn()){
                Toast.makeText(selmedexHomeActivity.this, "You have already been rewarded 30 coins for checking in today",
                        Toast.LENGTH_SHORT).show();

            }else{
                prefManager.increaseCoins(30);
                invalidateOptionsMenu();
            }
        }
    }

    class SurveyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            intent = new Intent(selmedexHomeActivity.this, selmedexPollfishSurvey.class);
            startActivity(intent);
        }
    }

    class ReferClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startReferActivity();
        }
    }

}
