package com.elvetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
    }

    static Settings open() {
        return Robolectric.buildActivity(Settings.class, StartMenuTest.launch(Settings.class)).setup().get();
    }

    @Test
    public void switchOnIsSavedByBackAndHandedToMenu() {
        Settings settings = open();
        Switch sound = settings.findViewById(R.id.sound_switch);
        assertFalse(sound.isChecked());
        sound.performClick();
        assertEquals("ON", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.back_to_start).performClick();
        assertTrue(prefs().getBoolean("sound state", false));
        Intent menu = shadowOf(settings).getNextStartedActivity();
        assertEquals(StartMenu.class.getName(), menu.getComponent().getClassName());
        assertTrue(menu.getBooleanExtra("sound", false));
    }

    @Test
    public void storedSoundStateRestoresTheSwitchAndOffIsSaved() {
        prefs().edit().putBoolean("sound state", true).commit();
        Settings settings = open();
        Switch sound = settings.findViewById(R.id.sound_switch);
        assertTrue(sound.isChecked());
        sound.performClick();
        assertEquals("OFF", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.back_to_start).performClick();
        assertFalse(prefs().getBoolean("sound state", true));
        assertFalse(shadowOf(settings).getNextStartedActivity().getBooleanExtra("sound", true));
    }
}
