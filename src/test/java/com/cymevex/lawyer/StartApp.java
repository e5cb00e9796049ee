/*
 * A single Robolectric test that boots the server from the seed file and routes the app to it
 * before starting whatever activity the manifest marks as launcher. After the main looper drains,
 * it walks the window's view tree depth-first and prints only views that are shown.
 */
package com.cymevex.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevex.server.LawyerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The start command's host part (README): starts the server stand-in with its seed, launches the app's launcher
 * activity in Robolectric and prints the screen it shows and that screen's visible text. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LawyerServer server = LawyerServer.start(new File("stubs/server/seed.json"));
        // The property is set before any activity is built, so the app's requests go to this
        // server.
        System.setProperty("api.base.url", server.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is resolved by name from the package manager's launch intent, so the
        // first screen is whatever the manifest declares.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Idling runs the work the start posted, so the printed screen and text show its settled
        // state.
        ShadowLooper.idleMainLooper();
        System.out.println("server: " + server.baseUrl());
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View v) {
        // isShown also checks the ancestors, so a hidden view skips itself and its whole subtree.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // The text is printed when present, otherwise the hint in parentheses, otherwise
            // nothing. An empty field with hint "phone" prints "  (phone)".
            String s = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : "(" + t.getHint() + ")";
            if (!s.isEmpty()) {
                System.out.println("  " + s);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
