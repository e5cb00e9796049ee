package com.cymevex.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevex.lawyer.bean.ProfileBean;
import com.cymevex.lawyer.helper.MsgManager;
import com.cymevex.lawyer.helper.PreferenceManager;
import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.model.imp.UserModelImp;
import com.cymevex.server.LawyerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.fail;

/**
 * Test helpers: a fresh server stand-in per test, the app pointed at it, logging in through the app's own model,
 * and waiting for the answers that the app delivers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String LAWYER = "13800000000";
    public static final String FREE_LAWYER = "13900000000";
    public static final String PASSWD = "123456";

    protected LawyerServer server;

    @Before
    public void startServer() {
        server = LawyerServer.start(new File("stubs/server/seed.json"));
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        App.setLAT(0);
        App.setLNG(0);
        // The app's singletons keep the first Application they see; each test has a new one.
        for (Class<?> c : new Class<?>[]{SessionManager.class, MsgManager.class, PreferenceManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Logs in through the app's own model, as the login screen does. */
    protected void login(String mobile) {
        final boolean[] done = new boolean[1];
        new UserModelImp().login(mobile, PASSWD, new Subscriber<ProfileBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(ProfileBean profileBean) {
                done[0] = true;
            }
        });
        await(() -> done[0]);
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting");
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Starts the activity that another one asked to start, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent started) throws ClassNotFoundException {
        return launch((Class<T>) Class.forName(started.getComponent().getClassName()), started);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of every shown TextView below the view, one per line. */
    protected static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    protected static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
