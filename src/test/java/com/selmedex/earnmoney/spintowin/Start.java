/*
 * A test that doubles as a runner: start() resolves the package's launcher intent, builds that
 * activity through its full lifecycle and prints the texts on its screen. open and texts are also
 * reused by AppTest to follow started intents and to read on-screen text.
 */
package com.selmedex.earnmoney.spintowin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher would, under Robolectric, and prints what its first screen shows:
 * mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        System.out.println(screen.getClass().getSimpleName() + " shows " + texts(screen.getWindow().getDecorView()));
    }

    static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component, so the intent must be explicit; an implicit
        // one has a null component and fails with NullPointerException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent lets the activity read it through getIntent; setup runs create,
        // start, resume and makes the window visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Walks the tree depth-first: a TextView's text comes before its children's, and since Button
     * extends TextView, button labels are included.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
