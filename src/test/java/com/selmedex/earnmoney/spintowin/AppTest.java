/*
 * Robolectric tests that drive the screens as a user would: they build activities, click views or
 * menu items, then check toasts, started intents, stored preferences or view state. A screen
 * reached by an intent is built with Start.open from the intent the previous screen started, so
 * the navigation wiring is tested along with the target screen. The prefs field reads the same
 * store the activities write, so coin totals can be checked directly.
 */
package com.selmedex.earnmoney.spintowin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.selmedex.earnmoney.spintowin.utils.PreferanceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric gives each test a fresh application with empty preferences, so every test starts
 * with zero coins and the first-launch flag unset.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    Application app = RuntimeEnvironment.getApplication();
    PreferanceManager prefs = new PreferanceManager(app);
    /**
     * The expected web store link, used both by the share test and by the rate-us fallback test.
     */
    String store = "http://play.google.com/store/apps/details?id=" + app.getPackageName();

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk through
     * started intents in order and return null once none is left.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * setupActivity runs the activity through create, start and resume, so click listeners and
     * dialogs set up in those steps are in place.
     */
    static selmedexHomeActivity home() {
        return Robolectric.setupActivity(selmedexHomeActivity.class);
    }

    /**
     * Selecting the item fires the bar's listener on a fresh home screen, and the intent that
     * listener starts is then built into the target activity.
     */
    static Activity tab(int item) throws Exception {
        selmedexHomeActivity home = home();
        ((BottomNavigationViewEx) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        return Start.open(next(home));
    }

    /**
     * Starts from a fresh store: the terms text must carry two links, and the box starts checked.
     * With the box unchecked, sign-in only shows a toast and leaves the flag true; with it
     * checked, the flag turns false, home is started and login finishes.
     */
    @Test
    public void signInNeedsTermsThenOpensHomeForGood() {
        selmedexLoginActivity login = Robolectric.setupActivity(selmedexLoginActivity.class);
        TextView terms = login.findViewById(R.id.textView2);
        assertTrue(terms.getText().toString().contains("agree to the TERMS AND CONDITIONS and PRIVACY POLICY"));
        assertEquals(2, ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class).length);
        CheckBox box = login.findViewById(R.id.checkBox1);
        assertTrue(box.isChecked());
        box.setChecked(false);
        login.findViewById(R.id.signinBtn).performClick();
        assertEquals("Please accept Terms & Conditions", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        assertTrue(prefs.isFirstTimeLaunch());
        box.setChecked(true);
        login.findViewById(R.id.signinBtn).performClick();
        assertFalse(prefs.isFirstTimeLaunch());
        assertEquals(selmedexHomeActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /**
     * Once the first-launch flag is false, login forwards to home during setup, with no click
     * needed.
     */
    @Test
    public void returningUserGoesStraightHome() {
        prefs.setFirstTimeLaunch();
        selmedexLoginActivity login = Robolectric.setupActivity(selmedexLoginActivity.class);
        assertEquals(selmedexHomeActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /**
     * The coin text must refresh on resume, not only in onCreate: 120 are stored before launch, 5
     * more are added while the screen exists, and after pause and resume the bar must read 125.
     */
    @Test
    public void actionBarShowsStoredCoinsAgainOnReturn() {
        prefs.increaseCoins(120);
        ActivityController<selmedexHomeActivity> home = Robolectric.buildActivity(selmedexHomeActivity.class).setup();
        View screen = home.get().getWindow().getDecorView();
        assertTrue(Start.texts(screen).contains("COINS:120"));
        prefs.increaseCoins(5);
        home.pause().resume();
        // Draining the main looper makes sure any update posted during resume has run before the
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Start.texts(screen).contains("COINS:125"));
    }

    /**
     * A second click on the same day pays nothing and shows a toast. Overwriting the stored day
     * with an older one makes the next click pay again, so the total goes 30, 30, 60.
     */
    @Test
    public void checkInPaysThirtyOnceADay() {
        View checkin = home().findViewById(R.id.checkin);
        checkin.performClick();
        assertEquals(30, prefs.getTotalCoins());
        checkin.performClick();
        assertEquals("You have already been rewarded 30 coins for checking in today", ShadowToast.getTextOfLatestToast());
        assertEquals(30, prefs.getTotalCoins());
        app.getSharedPreferences("spinwin", 0).edit().putString("checkin", "2000-01-01").commit();
        checkin.performClick();
        assertEquals(60, prefs.getTotalCoins());
    }

    /**
     * The first click records a market: link because no handler check is made. After a browser is
     * registered for the web link, checkActivities(true) makes the unresolved market intent throw,
     * so the web link the app falls back to is the one recorded.
     */
    @Test
    public void rateUsOpensStoreAppElseWebStore() {
        selmedexHomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.rateus);
        assertEquals("market://details?id=" + app.getPackageName(), next(home).getDataString());
        ResolveInfo browser = new ResolveInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);
        shadowOf(app).checkActivities(true);
        shadowOf(home).clickMenuItem(R.id.rateus);
        assertEquals(store, next(home).getDataString());
    }

    @Test
    public void offlineDialogCannotBeCancelledAndRetryChecksAgain() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored later to let the retry succeed.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // Retrying while still offline must show a new dialog instance that is showing, not just
        // leave the old one open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the network is back, retrying shows no further dialog, so the latest dialog is
        // still the same one.
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The presses come at 0 s, 2 s and 2 s. After two seconds the exit window has passed, so the
     * second press only shows a second toast, and the third press, made at once, finishes the
     * screen.
     */
    @Test
    public void backExitsOnlyOnASecondPressWithinTwoSeconds() {
        selmedexHomeActivity home = home();
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void spinCardAddsThePrizeItShows() throws Exception {
        selmedexHomeActivity home = home();
        home.findViewById(R.id.spin).performClick();
        selmedexMainActivity spin = (selmedexMainActivity) Start.open(next(home));
        spin.findViewById(R.id.spinBtn).performClick();
        // The total starts at zero, so after one spin it equals the prize, which lets the result
        // text be checked against getTotalCoins.
        assertTrue(prefs.getTotalCoins() > 0);
        assertEquals("You won " + prefs.getTotalCoins() + " coins", ((TextView) spin.findViewById(R.id.result)).getText().toString());
    }

    @Test
    public void surveyClosesWithToastWhenNoneElsePaysItsReward() throws Exception {
        selmedexHomeActivity home = home();
        home.findViewById(R.id.survey).performClick();
        // Here requestSurvey answers onSurveyNotAvailable at once, so the toast and finish both
        // happen during setup.
        selmedexPollfishSurvey survey = (selmedexPollfishSurvey) Start.open(next(home));
        assertEquals("No survey is available right now", ShadowToast.getTextOfLatestToast());
        assertTrue(survey.isFinishing());
        // get() without setup skips onCreate, so no survey is requested and onSurveyCompleted can
        // be called directly.
        survey = Robolectric.buildActivity(selmedexPollfishSurvey.class).get();
        survey.onSurveyCompleted(40);
        assertEquals(40, prefs.getTotalCoins());
        assertTrue(survey.isFinishing());
    }

    @Test
    public void referCardSharesStoreLink() throws Exception {
        selmedexHomeActivity home = home();
        home.findViewById(R.id.refer).performClick();
        Activity refer = Start.open(next(home));
        refer.findViewById(R.id.shareBtn).performClick();
        // The started intent is the chooser; the wrapped send intent is in its EXTRA_INTENT extra.
        Intent share = next(refer).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void howToTabShowsHowCoinsAreEarned() throws Exception {
        TextView text = tab(R.id.nav_howto).findViewById(R.id.textview);
        assertTrue(text.getText().toString().startsWith("SpinWin is an entertainment app"));
    }

    @Test
    public void redeemTabLoadsRedeemPageAndKeepsLinksInside() throws Exception {
        WebView web = tab(R.id.nav_redeem).findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        // shouldOverrideUrlLoading must both claim the link and load it in the same WebView, so
        // the user never leaves the app.
        assertEquals("https://redeem-host.example/spinwin-redeem/", shadow.getLastLoadedUrl());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://redeem-host.example/paypal"));
        assertEquals("https://redeem-host.example/paypal", shadow.getLastLoadedUrl());
    }

    @Test
    public void redeemProgressBarShowsUntilLoaded() throws Exception {
        Activity redeem = tab(R.id.nav_redeem);
        WebView web = redeem.findViewById(R.id.webview);
        View progress = redeem.findViewById(R.id.progressBars);
        // Any progress below 100 keeps the bar visible; exactly 100 hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    /**
     * An error on a subresource, such as an image, must leave the screen open; only a main-frame
     * error closes it.
     */
    @Test
    public void redeemClosesOnPageErrorNotOnFailedImage() throws Exception {
        Activity redeem = tab(R.id.nav_redeem);
        WebView web = redeem.findViewById(R.id.webview);
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "failed"; }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, request(false), error);
        assertFalse(redeem.isFinishing());
        shadowOf(web).getWebViewClient().onReceivedError(web, request(true), error);
        assertTrue(redeem.isFinishing());
    }

    /**
     * Every method except getUrl answers mainFrame, so only getUrl and boolean methods such as
     * isForMainFrame may be called on this proxy.
     */
    static WebResourceRequest request(final boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://redeem-host.example/a.png") : mainFrame);
    }
}
