/*
 * Robolectric tests of the high score screen and of ScoresAdapter. The first test seeds scores in
 * the app's shared prefs, checks the name, score and place picture of the first three rows, then
 * clicks reset and back. The second test binds one view holder twice, to show that a row past
 * third place clears the background an earlier bind left.
 */
package com.elvetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {

    /**
     * Reads a text view inside the row bound at position; findViewHolderForAdapterPosition only
     * finds rows that are laid out, so use this only for rows on screen.
     */
    static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id))
                .getText().toString();
    }

    @Test
    public void showsTopThreeResetZeroesScoresKeepingNamesAndBackOpensMenu() {
        SharedPreferences prefs = StartMenuTest.prefs();
        // Only name1, score1 and score2 are set; the test expects liam and omar as names and 0 as
        // score for the keys left unset.
        prefs.edit().putString("name1", "sam").putInt("score1", 90).putInt("score2", 40).commit();
        HighScores scores = Robolectric.buildActivity(HighScores.class,
                StartMenuTest.launch(HighScores.class).putExtra("sound", true)).setup().get();
        RecyclerView list = scores.findViewById(R.id.recyclerView);
        String[] names = {"sam", "liam", "omar"};
        String[] shown = {"90", "40", "0"};
        int[] place = {R.drawable.first_place, R.drawable.second_place, R.drawable.third_place};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], row(list, i, R.id.card_name));
            assertEquals(shown[i], row(list, i, R.id.carrd_score));
            assertEquals(place[i], StartMenuTest.shownImage(
                    list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.card_photo)));
        }

        scores.findViewById(R.id.btn_reset).performClick();
        // Runs 100 ms of posted looper work so any delayed refresh of the list is done before rows
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], row(list, i, R.id.card_name));
            assertEquals("0", row(list, i, R.id.carrd_score));
            // The -1 default means a 0 here was really written by reset, not just missing.
            assertEquals(0, prefs.getInt("score" + (i + 1), -1));
        }
        // Reset zeroes scores but must leave stored names as they are.
        assertEquals("sam", prefs.getString("name1", null));

        scores.findViewById(R.id.back_from_high_Scores).performClick();
        Intent menu = shadowOf(scores).getNextStartedActivity();
        assertEquals(StartMenu.class.getName(), menu.getComponent().getClassName());
        assertTrue(menu.getBooleanExtra("sound", false));
    }

    @Test
    public void aRowBelowTheTopThreeDropsTheRecycledPlaceBackground() {
        User user = new User("sam", 10, R.drawable.third_place);
        // Four rows make position 3 the first past the top three; the same User in every row keeps
        // the data equal, so only the position differs.
        ScoresAdapter adapter = new ScoresAdapter(Arrays.asList(user, user, user, user));
        ScoresAdapter.MyviewHolder row = adapter.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Binding position 0 first gives the holder a place background, as a recycled holder would
        // carry it.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 3);
        // bg is the holder's background view; null means binding position 3 removed the leftover
        // background.
        assertNull(row.bg.getBackground());
    }
}
