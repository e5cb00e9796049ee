/*
 * Robolectric tests for the settings screens. They check that the notification toggles are saved
 * through PreferenceManager, that clearing the cache empties the cache directory, that the about
 * screen shows the version, and that the contact dialog starts a dialer intent. The tests drive
 * real activities with the AppTestCase helpers. They check results through the preference
 * singleton, the file system, toasts and the next started intent.
 */
package com.cymevex.lawyer;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.cymevex.lawyer.helper.PreferenceManager;
import com.cymevex.lawyer.ui.activity.uc.AboutActivity;
import com.cymevex.lawyer.ui.activity.uc.NotificationManagerActivity;
import com.cymevex.lawyer.ui.activity.uc.SettingsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestCase {

    @Test
    public void notificationSwitchesAreKept() {
        // The preferences come from the application-wide singleton, so the second launched
        // activity sees what the first one wrote.
        PreferenceManager prefs = PreferenceManager.getInstance(RuntimeEnvironment.getApplication());
        // On a fresh screen one tap turns play-sound off and leaves vibration on.
        click(launch(NotificationManagerActivity.class), R.id.tb_play_sound);
        assertFalse(prefs.isPlaySound());
        assertTrue(prefs.isVibration());
        // Reopened, the switch starts off, so a tap turns sound on again.
        click(launch(NotificationManagerActivity.class), R.id.tb_play_sound);
        assertTrue(prefs.isPlaySound());
    }

    @Test
    public void clearCacheAboutAndContact() throws Exception {
        login(LAWYER);
        SettingsActivity settings = launch(SettingsActivity.class);
        // An empty placeholder file in the activity's cache dir shows whether clearing really
        // removes the directory's contents.
        File cached = new File(settings.getCacheDir(), "img_1.jpg");
        assertTrue(cached.createNewFile());
        click(settings, R.id.tv_clear_cache);
        assertFalse(cached.exists());
        // The confirmation is read from the toast's own TextView rather than from toast(), as for
        // the icon toasts handled by anyToast in SignTest.
        assertEquals(settings.getString(R.string.clear_cache_done),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        click(settings, R.id.tv_about);
        // follow turns the recorded intent into a running AboutActivity, so its text can be read.
        AboutActivity about = follow(shadowOf(settings).getNextStartedActivity());
        // The about text must contain the version string formatted with "1.0".
        assertTrue(text(about).contains(about.getString(R.string.about_version, "1.0")));

        click(settings, R.id.tv_contact);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons hand their clicks to the listener through a Handler message, so the
        // looper is idled before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and places no
        // call.
        assertEquals("tel:" + settings.getString(R.string.dial_num), dial.getDataString());
    }
}
