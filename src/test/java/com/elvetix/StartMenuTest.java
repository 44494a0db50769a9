/*
 * Robolectric tests of the start menu, plus helpers the other tests share: launch builds an
 * explicit intent for an activity, prefs opens the app's "myPrefsKey" preferences, and shownImage
 * gives the resource id an ImageView's drawable was loaded from. The tests check the launcher
 * screen, choosing a difficulty and starting, the welcome sound and the tutorial pager. Each one
 * reads the next intent the activity started.
 */
package com.elvetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

    static Intent launch(Class<?> activity) {
        // No extras are added; callers put speed, country or sound on the returned intent
        // themselves.
        return new Intent(RuntimeEnvironment.getApplication(), activity);
    }

    static SharedPreferences prefs() {
        // The same file the app's screens read and write, so tests seed and check scores and the
        // sound setting through it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefsKey", Context.MODE_PRIVATE);
    }

    static int shownImage(ImageView view) {
        // Robolectric records which resource a drawable was created from, so tests can compare
        // what a view shows with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launcherOpensMenuAndHighScores() {
        // Starts the menu with the intent the launcher would send for this package.
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elvetix");
        StartMenu menu = Robolectric.buildActivity(StartMenu.class, main).setup().get();
        for (int id : new int[] {R.id.app_logo, R.id.easy, R.id.medium, R.id.hard, R.id.btn_start,
                R.id.settings, R.id.tutorial_btn}) {
            // isShown() needs the view and every one of its parents to be visible.
            assertTrue(menu.findViewById(id).isShown());
        }
        menu.findViewById(R.id.high_scores).performClick();
        assertEquals(HighScores.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void difficultySelectsOneAndStartOpensFlagChoose() {
        StartMenu menu = Robolectric.buildActivity(StartMenu.class, launch(StartMenu.class)).setup().get();
        ImageButton easy = menu.findViewById(R.id.easy);
        ImageButton medium = menu.findViewById(R.id.medium);
        ImageButton hard = menu.findViewById(R.id.hard);
        ImageButton start = menu.findViewById(R.id.btn_start);
        // Start with no difficulty chosen yet must start nothing.
        start.performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Clicking hard and then medium must leave only medium selected, with the other two
        // showing their unselected images.
        hard.performClick();
        medium.performClick();
        assertEquals(R.drawable.easybtn_unselected, shownImage(easy));
        assertEquals(R.drawable.mediumbtn, shownImage(medium));
        assertEquals(R.drawable.hardbtn_unselected, shownImage(hard));
        start.performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(FlagChoose.class.getName(), next.getComponent().getClassName());
        // Medium gives speed 2, within the 1 to 3 speeds RoundTest plays.
        assertEquals(2, next.getIntExtra("speed", 0));
        // Only presence is checked, since this launch put no sound extra on the menu.
        assertTrue(next.hasExtra("sound"));
    }

    @Test
    public void welcomeSoundPlaysWhenSoundIsOn() {
        // Media info for every source lets the shadow player prepare and report that it is
        // playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
        StartMenu menu = Robolectric.buildActivity(StartMenu.class,
                launch(StartMenu.class).putExtra("sound", true)).setup().get();
        assertTrue(menu.mp.isPlaying());
    }

    @Test
    public void tutorialButtonOpensEveryPageWithItsTitle() {
        StartMenu menu = Robolectric.buildActivity(StartMenu.class, launch(StartMenu.class)).setup().get();
        menu.findViewById(R.id.tutorial_btn).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(Tutorial.class.getName(), next.getComponent().getClassName());

        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class, next).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.viewpager);
        // The pager has one page per ModelObject constant.
        assertEquals(ModelObject.values().length, pager.getAdapter().getCount());
        for (ModelObject page : ModelObject.values()) {
            // false skips the scroll animation; titles are read by ordinal, so the pages must
            // follow enum order.
            pager.setCurrentItem(page.ordinal(), false);
            assertEquals(tutorial.getString(page.getTitleResId()),
                    pager.getAdapter().getPageTitle(page.ordinal()));
        }
    }
}
