/*
 * Static helpers for a bottom navigation bar that keep no state: one forces every label to show,
 * and the other maps a tapped item to the screen it opens.
 */
package com.selmedex.earnmoney.spintowin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.selmedex.earnmoney.spintowin.R;
import com.selmedex.earnmoney.spintowin.selmedexAfterRedeem;
import com.selmedex.earnmoney.spintowin.selmedexHomeActivity;
import com.selmedex.earnmoney.spintowin.selmedexHowToActivity;

public class BottomNavigationHelper {

    /**
     * Shows every item's label; selects nothing, each screen checks its own item.
     */
    public static void setupBottomNavigationView(BottomNavigationViewEx bottomNavigationViewEx) {
        bottomNavigationViewEx.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /**
     * Every selection starts a new activity, even when the tapped item is the current screen;
     * context is only used to build the Intent. callingActivity is not finished, so each tap adds
     * another screen to the back stack.
     */
    public static void enableNavigation(final Context context, final Activity callingActivity, BottomNavigationViewEx view) {
        view.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Home is the default: any id other than nav_howto and nav_redeem, the home item
                // included, opens selmedexHomeActivity.
                Class<?> screen = selmedexHomeActivity.class;
                if (item.getItemId() == R.id.nav_howto)
                    screen = selmedexHowToActivity.class;
                else if (item.getItemId() == R.id.nav_redeem)
                    screen = selmedexAfterRedeem.class;
                callingActivity.startActivity(new Intent(context, screen));
                // Returning true tells BottomNavigationView to show the tapped item as selected.
                return true;
            }
        });
    }
}
