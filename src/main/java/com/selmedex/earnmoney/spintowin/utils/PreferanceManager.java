/*
 * A thin wrapper over the private SharedPreferences file "spinwin". Every instance opens the same
 * file, so separate instances share one coin total. Writes use apply, which updates the in-memory
 * values at once and saves them to disk later.
 */
package com.selmedex.earnmoney.spintowin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the first-launch flag, the coin total and the day of the last check-in.
 */
public class PreferanceManager {

    private final SharedPreferences pref;

    public PreferanceManager(Context context) {
        pref = context.getSharedPreferences("spinwin", Context.MODE_PRIVATE);
    }

    public void initialize() {
        // Zero is written only when the key is absent, so calling this again never resets a stored
        // total.
        if (!pref.contains("coins"))
            pref.edit().putInt("coins", 0).apply();
    }

    public int getTotalCoins() {
        return pref.getInt("coins", 0);
    }

    public void increaseCoins(int coins) {
        // The amount is added to the current total; a negative argument subtracts, and there is no
        // floor at zero.
        pref.edit().putInt("coins", getTotalCoins() + coins).apply();
    }

    /**
     * True where today's check-in was already rewarded; otherwise records today and returns false.
     */
    public boolean isCheckIn() {
        // Locale.US keeps the digits and pattern fixed, so the stored string still compares equal
        // after the user changes locale; the day follows the device's default time zone.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (today.equals(pref.getString("checkin", null)))
            return true;
        // The first call on a new day both stores the day and returns false, so a caller that pays
        // on false pays once per calendar day.
        pref.edit().putString("checkin", today).apply();
        return false;
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true until setFirstTimeLaunch writes false; nothing in this class sets it
        // back to true.
        return pref.getBoolean("firstTimeLaunch", true);
    }

    public void setFirstTimeLaunch() {
        pref.edit().putBoolean("firstTimeLaunch", false).apply();
    }
}
