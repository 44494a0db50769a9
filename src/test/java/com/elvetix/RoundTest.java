/*
 * Robolectric tests that play rounds of the catch game in MainActivity and Main2Activity by
 * running the main looper one task at a time and moving the system clock. Helpers build a round
 * with speed, country 2 and sound extras, finish the countdown, drag the glove, wait for a dialog
 * and seed or read the top three scores in shared prefs. The tests cover catches, bomb hits, fall
 * steps per speed, losing all chances, the 20 s clock, pause, ranking at time-up and stopping on
 * destroy. A MainActivity round must finish its countdown before frames move the ball.
 */
package com.elvetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    @Before
    public void tellHostTheSounds() {
        // ShadowMediaPlayer needs media info for each data source; giving every source 100000 ms
        // and no preparation delay keeps the sounds reporting isPlaying() when the tests check
        // them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100000, 0));
    }

    static <T extends Activity> ActivityController<T> build(Class<T> round, int speed, boolean sound) {
        // Country 2 is the second flag, india, whose glove the first test expects to see.
        return Robolectric.buildActivity(round, StartMenuTest.launch(round)
                .putExtra("speed", speed).putExtra("country", 2).putExtra("sound", sound));
    }

    static MainActivity start(int speed, boolean sound) {
        // setup() runs create, start, postCreate, resume and visible, so the countdown is already
        // running when this returns.
        return build(MainActivity.class, speed, sound).setup().get();
    }

    /** Runs the main looper's tasks, the round's frames and clock among them, until done holds. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // done is checked before each task, so a condition that already holds runs nothing; the
        // 20000-pass cap fails a stuck wait instead of hanging the test.
        for (int tries = 0; !done.getAsBoolean(); tries++) {
            assertTrue("timed out", tries < 20000);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(1);
        }
    }

    static void finishCountdown(Activity round) throws InterruptedException {
        View countdown = round.findViewById(R.id.countdown_text);
        runUntil(() -> countdown.getVisibility() == View.GONE);
    }

    /** Drags the glove by touch to the top-left corner, where the first ball and bomb fall. */
    static void dragGloveToCorner(Activity round) {
        View glove = round.findViewById(R.id.gloves);
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) glove.getLayoutParams();
        // A touch down at the glove's current margins, then a move to (0, 30); the tests expect
        // the glove to follow into the corner.
        glove.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.leftMargin, at.topMargin, 0));
        glove.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 30, 0));
    }

    static String text(Activity round, int id) {
        return ((TextView) round.findViewById(id)).getText().toString();
    }

    static AlertDialog dialogSaying(String message) throws InterruptedException {
        // Waits until a dialog exists and is showing; getLatestDialog is global, so only one
        // dialog is expected per round.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    static void okOpensMenu(Activity round, AlertDialog dialog, int speed) {
        // The score dialog's OK is its neutral button; idle() runs the work the click posts before
        // the menu intent is read.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent menu = shadowOf(round).getNextStartedActivity();
        assertEquals(StartMenu.class.getName(), menu.getComponent().getClassName());
        // The speed must return to the menu unchanged, and sound is asserted true, so every caller
        // starts its round with sound on.
        assertEquals(speed, menu.getIntExtra("speed", 0));
        assertTrue(menu.getBooleanExtra("sound", false));
    }

    static SharedPreferences scores(int first, int second, int third) {
        SharedPreferences prefs = StartMenuTest.prefs();
        // commit() writes at once, so the values are stored before the round is built.
        prefs.edit().putInt("score1", first).putInt("score2", second).putInt("score3", third).commit();
        return prefs;
    }

    /** Drags the glove to the first ball and runs the round until it is caught. */
    static void catchFirstBall(MainActivity round) throws InterruptedException {
        dragGloveToCorner(round);
        finishCountdown(round);
        // One catch scores 10; the trailing space is part of how the score text is shown.
        runUntil(() -> text(round, R.id.score).equals("10 "));
    }

    /** Lets the 20 s run out after one catch; returns the score dialog. */
    static AlertDialog runOutTheClock() throws InterruptedException {
        // 21 s is one more than the 20 s limit, so the next clock tick ends the round; the
        // expected message assumes exactly one catch.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(21));
        return dialogSaying("hey your score was: 10");
    }

    static void assertScores(SharedPreferences prefs, int first, int second, int third) {
        // The -1 defaults make a missing key fail against any stored score.
        assertEquals(first, prefs.getInt("score1", -1));
        assertEquals(second, prefs.getInt("score2", -1));
        assertEquals(third, prefs.getInt("score3", -1));
    }

    @Test
    public void roundCatchesLosesAChanceToTheBombAndRanksTheScore() throws Exception {
        // Seeds 5, 3, 1 so that a round scoring 10 ranks first and pushes the rest down to 10, 5,
        // 3, dropping 1.
        SharedPreferences prefs = scores(5, 3, 1);
        MainActivity round = start(2, true);
        assertEquals(R.drawable.indiaglove, StartMenuTest.shownImage(round.findViewById(R.id.gloves)));
        // The countdown shows 3 right after setup, before any task has run.
        assertEquals("3", text(round, R.id.countdown_text));
        catchFirstBall(round);
        assertTrue(round.succes_sound.isPlaying());
        // The glove, still in the corner, also meets the first bomb: the chances drop to 2, the
        // bomb is hidden and the fail sound plays.
        assertEquals("2 ", text(round, R.id.fails));
        assertEquals(View.INVISIBLE, round.findViewById(R.id.bomb).getVisibility());
        assertTrue(round.fail_sound.isPlaying());

        okOpensMenu(round, runOutTheClock(), 2);
        assertScores(prefs, 10, 5, 3);
    }

    @Test
    public void ballFallsBySpeedWithOneBombAtMediumAndTwoAtHard() throws Exception {
        // Expected ball y, by speed, once the ball first leaves its start of -130; index 0 is
        // unused, so speed indexes directly.
        int[] step = {0, 20, 35, 50};
        for (int speed = 1; speed <= 3; speed++) {
            MainActivity round = start(speed, false);
            View ball = round.findViewById(R.id.ball);
            finishCountdown(round);
            runUntil(() -> ball.getY() != -130f);
            // Pausing freezes the ball, so no later frame moves it before y is read.
            round.findViewById(R.id.pause_btn).performClick();
            assertEquals(step[speed], ball.getY(), 0);
            // The first bomb shows from speed 2 on, the second only at speed 3.
            assertEquals(speed > 1, round.findViewById(R.id.bomb).getVisibility() == View.VISIBLE);
            assertEquals(speed > 2, round.findViewById(R.id.bomb2).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void thirdBallOutEndsTheRound() throws Exception {
        // The glove is never moved, so every ball falls past it; three misses take the chances to
        // 0 and end the round.
        MainActivity round = start(1, true);
        finishCountdown(round);
        AlertDialog dialog = dialogSaying("you faild three times, see you next time");
        assertEquals("0 ", text(round, R.id.fails));
        assertEquals("0 ", text(round, R.id.score));
        assertTrue(round.fail_sound.isPlaying());

        // A frame still queued at the end, the glove over a hidden bomb, does not end it again.
        View glove = round.findViewById(R.id.gloves);
        // Calling crossing_objects directly plays that late frame; the latest dialog must still be
        // the same one afterwards.
        glove.setX(-130f);
        glove.setY(-130f);
        round.crossing_objects();
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        okOpensMenu(round, dialog, 1);
    }

    @Test
    public void timeUpPlacesTheScoreBelowBetterOnesAndSkipsTies() throws Exception {
        // Each row holds the stored first, second and third, then the expected three after a round
        // scoring 10. Row one: 10 beats 5, so 30, 10, 5. Row two: 10 only beats 5, giving 30, 20,
        // 10 with 5 dropped. Row three ties 10 and stays 30, 10, 0.
        int[][] cases = {
                {30, 5, 0, 30, 10, 5},
                {30, 20, 5, 30, 20, 10},
                {30, 10, 0, 30, 10, 0},
        };
        for (int[] stored : cases) {
            SharedPreferences prefs = scores(stored[0], stored[1], stored[2]);
            catchFirstBall(start(1, false));
            // The dialog is dismissed rather than confirmed, since the ranking is already stored
            // by the time it shows.
            runOutTheClock().dismiss();
            assertScores(prefs, stored[3], stored[4], stored[5]);
        }
    }

    @Test
    public void pauseStopsBallAndClockYesResumesWithTimeLeftNoOpensMenu() throws Exception {
        MainActivity round = start(1, false);
        finishCountdown(round);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // 5 s of clock after the countdown leaves 15, or 14 if a tick has already passed; the
        // pattern accepts either.
        runUntil(() -> text(round, R.id.time).matches("1[45]"));
        round.findViewById(R.id.pause_btn).performClick();
        AlertDialog pause = (AlertDialog) ShadowDialog.getLatestDialog();
        // idle() lets any frame already queued run, so the y read next is where the ball stopped.
        shadowOf(Looper.getMainLooper()).idle();
        View ball = round.findViewById(R.id.ball);
        float stopped = ball.getY();
        String left = text(round, R.id.time);
        // 10 s of system clock and a real sleep pass while paused; neither the ball nor the time
        // shown may change.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stopped, ball.getY(), 0);
        assertEquals(left, text(round, R.id.time));

        pause.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> ball.getY() != stopped);
        int resumed = Integer.parseInt(text(round, R.id.time));
        // Resuming keeps the time left, which may drop by at most one second while the test waits
        // for the ball to move.
        assertTrue(resumed <= Integer.parseInt(left) && resumed >= Integer.parseInt(left) - 1);

        round.findViewById(R.id.pause_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StartMenu.class.getName(),
                shadowOf(round).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pauseInTheCountdownHoldsItAndYesPlaysTheWholeTime() throws Exception {
        MainActivity round = start(1, false);
        View countdown = round.findViewById(R.id.countdown_text);
        round.findViewById(R.id.pause_btn).performClick();
        AlertDialog pause = (AlertDialog) ShadowDialog.getLatestDialog();
        // Paused during the countdown, 5 s of clock and 20 tasks must not finish it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        runTasks(20);
        assertEquals(View.VISIBLE, countdown.getVisibility());

        pause.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View ball = round.findViewById(R.id.ball);
        runUntil(() -> ball.getY() != -130f);
        assertEquals(View.GONE, countdown.getVisibility());
        // Yes starts the round with the whole 20 s left, so 5 s more shows 15 or 14.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        runUntil(() -> text(round, R.id.time).matches("1[45]"));
    }

    /**
     * Runs a fixed number of main looper tasks, with no condition, for checks that something did
     * not happen.
     */
    static void runTasks(int count) {
        for (int task = 0; task < count; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Destroys a running round; no frame or clock tick may follow, nor the time-up dialog. */
    static void destroyStopsIt(ActivityController<? extends Activity> controller) throws Exception {
        View ball = controller.get().findViewById(R.id.ball);
        // Waits until frames are moving, so the round is really running when it is destroyed.
        runUntil(() -> ball.getY() != -130f);
        // Tears the activity down as leaving it would; afterwards tasks, real sleeps and a clock
        // jump past 20 s must neither move the ball nor open the time-up dialog.
        controller.pause().stop().destroy();
        Thread.sleep(50);
        runTasks(50);
        float left = ball.getY();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(21));
        Thread.sleep(100);
        runTasks(50);
        assertEquals(left, ball.getY(), 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void leavingARoundStopsItsFramesAndClock() throws Exception {
        ActivityController<MainActivity> round = build(MainActivity.class, 1, false).setup();
        finishCountdown(round.get());
        destroyStopsIt(round);
        // Main2Activity is built without visible(), for the reason given in
        // plainRoundCatchesAndRanksAtTimeUp.
        destroyStopsIt(build(Main2Activity.class, 1, false).create().start().postCreate(null).resume());
    }

    @Test
    public void plainRoundCatchesAndRanksAtTimeUp() throws Exception {
        SharedPreferences prefs = scores(5, 3, 1);
        // Its ball falls from onCreate on, and visible() would idle the looper through the whole
        // clock: the round runs task by task unshown, its glove at (0, 0) where the first ball falls.
        Main2Activity round = build(Main2Activity.class, 1, true).create().start().postCreate(null).resume().get();
        // This round shows glove1 rather than the country glove that MainActivity shows.
        assertEquals(R.drawable.glove1, StartMenuTest.shownImage(round.findViewById(R.id.gloves)));
        runUntil(() -> text(round, R.id.score).equals("10 "));
        assertTrue(round.succes_sound.isPlaying());

        // Seeded 5, 3, 1 and one catch of 10 rank the same way as in MainActivity: 10, 5, 3.
        okOpensMenu(round, runOutTheClock(), 1);
        assertScores(prefs, 10, 5, 3);
    }
}
