/*
 * Robolectric test that opens the flag picker with speed 3 and sound on, then clicks each of six
 * flags in turn. After every click it checks which country name image is shown and what round was
 * started. The round intent must carry the speed and sound unchanged, plus a country number one
 * above the flag's index.
 */
package com.elvetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagChooseTest {

    @Test
    public void eachFlagShowsItsNameAndStartsTheRoundWithSpeedCountryAndSound() {
        FlagChoose flags = Robolectric.buildActivity(FlagChoose.class, StartMenuTest.launch(FlagChoose.class)
                .putExtra("speed", 3).putExtra("sound", true)).setup().get();
        int[] flag = {R.id.england_flag, R.id.india_flag, R.id.sri_lanka_flag, R.id.pakistan_flag,
                R.id.australia_flag, R.id.south_africa_flag};
        // name[i] belongs to flag[i], so both arrays must keep the same length and order.
        int[] name = {R.drawable.englandtext, R.drawable.indiatext, R.drawable.srilankatext,
                R.drawable.pakistantext, R.drawable.australiatext, R.drawable.satext};
        for (int i = 0; i < flag.length; i++) {
            flags.findViewById(flag[i]).performClick();
            assertEquals(name[i], StartMenuTest.shownImage(flags.findViewById(R.id.country_choosen)));
            // getNextStartedActivity removes the intent it returns, so each click's round is read
            // before the next click.
            Intent round = shadowOf(flags).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), round.getComponent().getClassName());
            assertEquals(3, round.getIntExtra("speed", 0));
            // Countries are numbered from 1 in flag order: england gives 1, india 2, south africa
            // 6.
            assertEquals(i + 1, round.getIntExtra("country", 0));
            assertTrue(round.getBooleanExtra("sound", false));
        }
    }
}
