/*
 * Adds none of the library's extra helper methods.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

/**
 * Stand-in for BottomNavigationViewEx, which no registry here serves: design's
 * BottomNavigationView with the constructor that layout inflation uses.
 */
public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
