/*
 * Robolectric test of the settings screen's sound switch, run once with sound stored off and once
 * with it on. The switch must start at the stored state, and a click toasts the new state. Back
 * then stores the flipped value under "sound state" and passes it on to the menu as the sound
 * extra.
 */
package com.elvetix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchStartsAtStoredStateAndBackSavesTheToggleForMenu() {
        SharedPreferences prefs = StartMenuTest.prefs();
        for (boolean stored : new boolean[] {false, true}) {
            prefs.edit().putBoolean("sound state", stored).commit();
            Settings settings = Robolectric.buildActivity(Settings.class,
                    StartMenuTest.launch(Settings.class)).setup().get();
            Switch sound = settings.findViewById(R.id.sound_switch);
            assertEquals(stored, sound.isChecked());
            sound.performClick();
            // Turning sound on toasts ON and turning it off toasts OFF, so the text names the new
            // state.
            assertEquals(stored ? "OFF" : "ON", ShadowToast.getTextOfLatestToast());

            settings.findViewById(R.id.back_to_start).performClick();
            // The default is the old value, so a value that was never written fails here.
            assertEquals(!stored, prefs.getBoolean("sound state", stored));
            Intent menu = shadowOf(settings).getNextStartedActivity();
            assertEquals(StartMenu.class.getName(), menu.getComponent().getClassName());
            assertEquals(!stored, menu.getBooleanExtra("sound", stored));
        }
    }
}
