/*
 * Runs a catching game in which the player drags a glove image while a ball falls down the screen,
 * plus one or two bombs at higher speeds. After a 4-second on-screen countdown, startTimer
 * schedules a 20 ms Timer whose ticks post frames to the main-thread handler. Each frame moves the
 * falling objects and then calls crossing_objects, which adds to score on a catch and takes from
 * fails on a miss or a bomb hit. Separately, updateTimerThread counts a 20-second clock down on
 * customHandler. A round ends when fails drops below 1 or the clock goes negative: the timer is
 * cancelled, the callbacks are removed, the handlers are nulled, and a dialog returns to StartMenu
 * carrying speed and sound. The clock path also files the score into a top-three list in
 * SharedPreferences, and the pause button stops both loops and offers to resume or quit.
 */
package com.elvetix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;

import es.dmoral.toasty.Toasty;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    /**
     * Positions are in pixels and become each view's x and y on every frame. screecWidth and
     * screecHeight are the display size minus 150. objectTouchX and objectTouchY hold the offset
     * between the finger and the glove's margins, captured on touch-down.
     */
    private int objectOneX, objectOneY, objectTouchSize, screecWidth, screecHeight,
            objectBadX, objectBadY, objectTouchX, objectTouchY, objectSecondBadY, objectSecondBadX;

    /**
     * flag guards the ball, flag_2 the first bomb and flag_3 the second bomb; while a flag is 1,
     * crossing_objects ignores that object.
     */
    int flag = 0, flag_2 = 0, flag_3 = 0; // set once an object has been handled, reset when it respawns
    int countdownSeconds = 3; // how many seconds we wait before the game starts (counter)
    private int score = 0; // score starts at 0
    private int fails = 3; // number of fails before you lose
    /**
     * Comes from the "speed" extra: 1, 2 or 3 picks the ball's step per frame and which bombs
     * appear. The default 0 leaves the ball's step at 0 and adds no bombs.
     */
    int speed;

    /**
     * Built while the activity is constructed on the main thread, so anything posted to it runs
     * where views may be touched.
     */
    Handler handler = new Handler();
    /**
     * Replaced by a new Timer in startTimer and countDownTimer; it is set to null once a round
     * ends or the player quits from the pause dialog.
     */
    Timer timer = new Timer();

    /**
     * The 4-second countdown shown before play; its onFinish starts the frames and the clock.
     */
    private CountDownTimer mCountDownTimer;

    private static final long START_TIME_IN_MILLIS = 600000;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Uptime at which the clock last started or resumed; updateTimerThread measures elapsed time
     * from it.
     */
    private long startTime = 0L;
    /**
     * Runs updateTimerThread; it is nulled when a round ends.
     */
    private Handler customHandler = new Handler();

    TextView scoreTv, failsTv, countdown;
    /**
     * Fades in over 500 ms, then fades out over 1 s from the 1 s mark, for 2 s in all; it is set
     * on the glove on every lost chance.
     */
    AnimationSet animation;

    /**
     * Boxed Boolean, so the sound_flag == true checks unbox it.
     */
    private Boolean sound_flag;

    private ImageView objectOne, objectBad, objectTouch, objectSecondBad;

    private TextView tv, timerTextView;

    private RelativeLayout.LayoutParams layoutParams;

    MediaPlayer fail_sound, succes_sound; // all game sounds

    Runnable task;

    ImageButton pause;

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Taken from the "country" extra; values 1 to 6 pick a glove drawable.
     */
    int glove_chooser = 0;


    /**
     * Time elapsed since startTime in the current run of the clock.
     */
    long timeInMilliseconds = 0;

    /**
     * Remaining round time at the last start or resume, 20000 ms for a fresh round; each pause
     * subtracts the time played since then.
     */
    long timeSwapBuff = 20000;

    /**
     * Remaining time, timeSwapBuff minus timeInMilliseconds, recomputed on each clock tick.
     */
    long updatedTime = 20000;

    int secs = 20;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.onCreate(this);

        // fails and countdownSeconds are reset each time the activity is created, so every game
        // starts with 3 chances and a countdown from 3.
        fails=3; //each time you press start there 3 chance to fail

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(500);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(1000);
        fadeOut.setDuration(1000);

        // false keeps each animation's own interpolator, so the fade-in decelerates and the
        // fade-out accelerates.
        animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);

        countdownSeconds=3; // countdown starts again from 3

        // Holds the stored top scores score1, score2 and score3.
        prefs = getSharedPreferences("myPrefsKey",
                Context.MODE_PRIVATE);

        editor = prefs.edit();

        //set sound for the game
        fail_sound = MediaPlayer.create(this, R.raw.wrong);
        succes_sound = MediaPlayer.create(this, R.raw.success);

        //here get the sound flag and speed that have entered from start menu
        Intent extras = getIntent();
        // Both reads fall back to 0 and false when the start menu sent no value.
        speed = extras.getIntExtra("speed", 0);
        sound_flag = extras.getBooleanExtra("sound", false);

        glove_chooser = extras.getIntExtra("country", 0);

        Toasty.success(this, "country number is" + glove_chooser, Toast.LENGTH_SHORT).show();

        // Runs for 4000 ms with 1000 ms ticks. onTick truncates by integer division, so 2500 ms
        // left shows 2. Its callbacks arrive as messages on the main looper after onCreate
        // returns, so countdown has been assigned by then.
        mCountDownTimer = new CountDownTimer(4000, 1000) {

            public void onTick(long millisUntilFinished) {
                countdown.setVisibility(View.VISIBLE);
                countdown.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                countdown.setVisibility(View.GONE);
                startTimer();

                // Reposts itself every 100 s and does nothing else.
                task = new Runnable() {
                    @Override
                    public void run() {
                        handler.postDelayed(this, 100000);
                    }
                };

                handler.removeCallbacks(updateTimerThread);
                // Removing task before posting it keeps only one chain of it queued.
                handler.removeCallbacks(task);
                handler.post(task);

                // Set just before the first tick, so with timeSwapBuff at 20000 the clock starts
                // at 20.
                startTime = SystemClock.uptimeMillis();
                customHandler.postDelayed(updateTimerThread, 0);

            }

        }.start();


        timerTextView = findViewById(R.id.time);
        countdown = findViewById(R.id.countdown_text);
        scoreTv = findViewById(R.id.score);
        failsTv = findViewById(R.id.fails);
        failsTv.setText(fails + " ");
        pause = findViewById(R.id.pause_btn);

        //here initial our objects
        objectOne = findViewById(R.id.ball);
        objectBad = findViewById(R.id.bomb);
        objectSecondBad = findViewById(R.id.bomb2);
        // The bombs stay hidden until frames at speed 2 or 3 make them visible.
        objectBad.setVisibility(View.GONE);
        objectSecondBad.setVisibility(View.GONE);
        objectTouch = findViewById(R.id.gloves);

        //next to objects define the resources in drawable
        objectOne.setImageResource(R.drawable.ball_new_ball);
        objectBad.setImageResource(R.drawable.bomb);
        objectSecondBad.setImageResource(R.drawable.bomb_2);


        //here check if the user select specific resource and change the object accordingly
        if(glove_chooser == 1) {
            objectTouch.setImageResource(R.drawable.englandglove);
        }

        if(glove_chooser == 2) {
            objectTouch.setImageResource(R.drawable.indiaglove);
        }

        if(glove_chooser == 3) {
            objectTouch.setImageResource(R.drawable.srilankaglove);
        }

        if(glove_chooser == 4) {
            objectTouch.setImageResource(R.drawable.pakistanglove);
        }

        if(glove_chooser == 5) {
            objectTouch.setImageResource(R.drawable.australiaglove);
        }

        if(glove_chooser == 6) {
            objectTouch.setImageResource(R.drawable.southafricaglove);
        }

        //here define the usable size of the screen
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The 150 px margin shrinks both the fall limit and the range of respawn x values.
        screecWidth = size.x - 150;
        screecHeight = size.y - 150;

        //here set hidden position on the screen
        objectOne.setX(-130.0f);
        objectOne.setY(-130.0f);
        objectBad.setX(-130.0f);
        objectBad.setY(-130.0f);
        objectSecondBad.setX(-130.0f);
        objectSecondBad.setY(-130.0f);

        objectTouch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are screen-relative, so they do not change as the glove moves
                // under the finger.
                final int x = (int) event.getRawX();
                final int y = (int) event.getRawY();

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        layoutParams = (RelativeLayout.LayoutParams)
                                objectTouch.getLayoutParams();
                        // Stores the offset between the finger and the glove's margins. Finger at
                        // x 500 with leftMargin 420 gives 80, and a later move to 600 puts
                        // leftMargin at 520, so the glove keeps its grab point.
                        objectTouchX = x - layoutParams.leftMargin;
                        objectTouchY = y - layoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        layoutParams = (RelativeLayout.LayoutParams)
                                objectTouch.getLayoutParams();

                        layoutParams.leftMargin = x - objectTouchX;
                        layoutParams.topMargin = y - objectTouchY;
                        // Zeroing the right and bottom margins keeps them from pushing against the
                        // new left and top.
                        layoutParams.rightMargin = 0;
                        layoutParams.bottomMargin = 0;
                        v.setLayoutParams(layoutParams);

                        objectTouch.setLayoutParams(layoutParams);

                        break;
                }

                // Returning true on ACTION_DOWN keeps the later MOVE events of the gesture coming
                // to this listener.
                return true;
            }

        });

        //pause game on click and pause timers
        pause.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops frames; a cancelled Timer cannot run again, so resuming builds a new one.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }

                // A pause during the countdown holds it, so play does not start behind the dialog.
                mCountDownTimer.cancel();

                // Banks the time played. With 20000 left and 7300 elapsed, 12700 remains, and the
                // resumed clock counts down from there. During the countdown timeInMilliseconds is
                // still 0, so nothing is taken.
                timeSwapBuff -= timeInMilliseconds;

                customHandler.removeCallbacks(updateTimerThread);


                // The dialog cannot be cancelled, so the player must pick resume or quit.
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Pause The Game")
                        .setMessage("Are you wish to continue playing?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // resume the game

                                dialog.dismiss();
                                // A cancelled Timer cannot be scheduled again, so startTimer
                                // builds a new one. startTime is reset next so the clock counts
                                // only the time since the resume. After a pause in the countdown,
                                // play starts at once with the full time.
                                countdown.setVisibility(View.GONE);
                                startTimer();

                                startTime = SystemClock.uptimeMillis();
                                customHandler.postDelayed(updateTimerThread, 0);

                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // This intent carries no speed or sound extras, unlike the ones
                                // used when a round ends.
                                final Intent intent = new Intent(MainActivity.this,StartMenu.class);
                                // stop the game and go back to the start menu
                                handler.removeCallbacks(task);
                                handler.removeCallbacks(updateTimerThread);
                                customHandler.removeCallbacks(updateTimerThread);
                                customHandler = null;

                                // With timer null, onDestroy skips its cleanup block, which would
                                // otherwise use the nulled customHandler.
                                timer = null;

                                task = null;
                                updateTimerThread = null;

                                startActivity(intent);

                            }
                        })
                        .setCancelable(false)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });

    }

    /**
     * Each run derives the remaining time from uptime and reposts itself with no delay, so it runs
     * again on every pass of the main looper until the round ends.
     */
    Runnable updateTimerThread = new Runnable() {

        public void run() {

            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

            updatedTime = timeSwapBuff - timeInMilliseconds;


            // Division truncates toward zero, so secs only turns negative at -1000 ms. From 999 ms
            // down to -999 ms the clock shows 0; 12700 ms shows 12.
            secs = (int) (updatedTime / 1000);
            secs = secs % 60;

            if (secs < 0) {
                final Intent intent = new Intent(MainActivity.this,StartMenu.class);

                // The check skips cancelling when the quit button has already set timer to null.
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    customHandler.removeCallbacks(updateTimerThread);
                    handler.removeCallbacks(task);
                    handler.removeCallbacks(updateTimerThread);
                }

                timer = null;

                task = null;
                customHandler = null;
                // A null handler tells crossing_objects the round is over, so frames still queued
                // cannot end it a second time.
                handler = null;
                updateTimerThread = null;

                intent.putExtra("speed", speed);
                intent.putExtra("sound", sound_flag);

                // Keeps score1 ≥ score2 ≥ score3. Each commit is written before the next check
                // reads prefs. With 50/30/10 stored, a score of 40 fails the first test, passes
                // the second and gives 50/40/30; the third test then sees score2 at 40 and does
                // nothing. A score of 60 gives 60/50/30. A score equal to a stored entry changes
                // nothing.
                int score_save_1 = 0;

                if (score > prefs.getInt("score1", 0)) {
                    score_save_1 = prefs.getInt("score1", 0);
                    editor.putInt("score1", score);
                    editor.putInt("score3",prefs.getInt("score2", 0));
                    editor.putInt("score2",score_save_1);
                    editor.commit();
                }

                if (score < prefs.getInt("score1", 0) && score > prefs.getInt("score2", 0)) {
                    editor.putInt("score3", prefs.getInt("score2", 0));
                    editor.putInt("score2", score);
                    editor.commit();
                }

                // The 100000 default lets this test pass when no score2 has been stored yet.
                if (score < prefs.getInt("score2", 100000) && score > prefs.getInt("score3", 0)) {
                    editor.putInt("score3", score);
                    editor.commit();
                }

                AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                alertDialog.setTitle("Alert");
                alertDialog.setCancelable(false);
                alertDialog.setMessage("hey your score was: " + score);
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(intent);
                            }
                        });
                alertDialog.show();
            } else {
                timerTextView.setText(String.valueOf(secs));
                // A delay of 0 queues the next tick behind the work already on the main looper.
                customHandler.postDelayed(this, 0);
            }

        }

    };

    public void changePos() {


        // Per-frame step, so at 20 ms frames speed 1 drops the ball 20 px per frame (1000 px/s),
        // speed 2 drops 35 px and speed 3 drops 50 px.
        int motion = 0;

        if (speed == 1) {
            motion = 20;
        }

        if (speed == 2) {

            motion = 35;
        }

        if (speed == 3) {
            motion = 50;
        }


        objectOneY += motion;


        //once the object falls past the bottom, respawn it above the screen at a random x
        if (objectOne.getY() > screecHeight) {
            objectOneX = (int) Math.floor(Math.random() * (screecWidth - objectOne.getWidth()));
            objectOneY = -100;
            objectOne.setVisibility(View.VISIBLE);
            flag = 0;
            scoreTv.setBackgroundColor(Color.TRANSPARENT);
            failsTv.setBackgroundColor(Color.TRANSPARENT);
        }
        //change objects in specific position
        objectOne.setX(objectOneX);
        objectOne.setY(objectOneY);

    }


    public void changeBadPos() {

        // The first bomb falls a fixed 28 px per frame whatever the speed, and it respawns the
        // same way the ball does.
        objectBadY += 28;

        //once the object falls past the bottom, respawn it above the screen at a random x
        if (objectBad.getY() > screecHeight) {
            objectBadX = (int) Math.floor(Math.random() * (screecWidth - objectBad.getWidth()));
            objectBadY = -100;
            objectBad.setVisibility(View.VISIBLE);
            flag_2 = 0;
            scoreTv.setBackgroundColor(Color.TRANSPARENT);
            failsTv.setBackgroundColor(Color.TRANSPARENT);
        }
        //change objects in specific position
        objectBad.setX(objectBadX);
        objectBad.setY(objectBadY);

    }

    public void changeSecondBadPos() {

        // The second bomb falls a fixed 36 px per frame.
        objectSecondBadY += 36;

        //once the object falls past the bottom, respawn it above the screen at a random x
        if (objectSecondBad.getY() > screecHeight) {
            objectSecondBadX = (int) Math.floor(Math.random() * (screecWidth - objectSecondBad.getWidth()));
            objectSecondBadY = -100;
            objectSecondBad.setVisibility(View.VISIBLE);
            flag_3 = 0;
            scoreTv.setBackgroundColor(Color.TRANSPARENT);
            failsTv.setBackgroundColor(Color.TRANSPARENT);
        }
        //change objects in specific position
        objectSecondBad.setX(objectSecondBadX);
        objectSecondBad.setY(objectSecondBadY);

    }

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void crossing_objects() {

        objectTouchSize = objectTouch.getHeight();

        // Compares top-left corners. The glove counts as catching when its x is between 200 px
        // left and 100 px right of the ball, and its y is within 100 px. For a ball at x 400,
        // glove x values 201 to 499 qualify.
        if (objectTouch.getX() > objectOne.getX() - 200 &&
                objectTouch.getX() < objectOne.getX() + 100 &&
                objectTouch.getY() > objectOne.getY() - 100 &&
                objectTouch.getY() < objectOne.getY() + 100 && flag == 0) {

            //the glove caught the ball: add points once per ball

            score += 10;


            // Score only rises by 10, so these fire on the 3rd, 6th and 9th catch, once each.
            if (score == 30) {
                Toasty.success(this, "Nice run 3 in a row", Toast.LENGTH_SHORT).show();
            }

            if (score == 60) {
                Toasty.success(this, "Amazing 6 in a row", Toast.LENGTH_SHORT).show();
            }

            if (score == 90) {
                Toasty.success(this, "Unbelliveble 9 in a row", Toast.LENGTH_SHORT).show();
            }

            scoreTv.setText(score + " ");

            if (sound_flag == true) {
                succes_sound.start();
            }

            scoreTv.setBackgroundColor(Color.GREEN);

            objectOne.setVisibility(View.INVISIBLE);

            // Setting flag stops the overlap in later frames from scoring again and also blocks
            // the miss check below until the ball respawns.
            flag = 1;

        }

        //here if the ball reaches the bottom without being caught, one chance is lost
        if (objectOne.getY() > (screecHeight - 300) && flag == 0) {
            //here show toast with (out) then take 1 chance
            Toasty.error(this, "Out!", Toast.LENGTH_SHORT).show();
            fails -= 1;
            objectTouch.setAnimation(animation);
            failsTv.setBackgroundColor(Color.RED);
            failsTv.setText(fails + " ");
            flag = 1;

            if (sound_flag == true) {
                fail_sound.start();
            }


            // Ending the game: all callbacks are removed and the frame timer is cancelled. The
            // intent carries speed and sound back so the start menu keeps the chosen settings.
            // handler is null once the round has ended, so a frame still queued, or a second loss
            // in the same frame, does not end it again.
            if (fails < 1 && handler != null) {

                final Intent intent = new Intent(MainActivity.this,StartMenu.class);

                // Asks Chartboost for a rewarded video at the "Main Menu" location, shown if it is
                // available and cached otherwise.
                Chartboost.showRewardedVideo("Main Menu");
                Chartboost.cacheRewardedVideo("Main Menu");

                if (Chartboost.hasRewardedVideo("Main Menu")) {
                    Chartboost.showRewardedVideo("Main Menu");
                } else {
                    Chartboost.cacheRewardedVideo("Main Menu");
                }

                handler.removeCallbacks(task);
                handler.removeCallbacks(updateTimerThread);
                customHandler.removeCallbacks(updateTimerThread);
                // handler is set to null here to mark the round as over.
                handler = customHandler = null;

                // timer is the frame Timer from startTimer, since this code runs inside a frame.
                timer.cancel();
                timer.purge();
                timer = null;


                // Nulling updateTimerThread after removing it means no clock tick can end the
                // round again.
                task = updateTimerThread = null;

                intent.putExtra("speed", speed);
                intent.putExtra("sound", sound_flag);

                AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                alertDialog.setTitle("Alert");
                alertDialog.setCancelable(false);
                alertDialog.setMessage("you faild three times, see you next time");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(intent);
                            }
                        });
                alertDialog.show();

            }
        }

        //the glove touching a bomb costs a chance
        if (objectTouch.getX() > objectBad.getX() - 100 &&
                objectTouch.getX() < objectBad.getX() + 100 &&
                objectTouch.getY() > objectBad.getY() - 100 &&
                objectTouch.getY() < objectBad.getY() + 100 && flag_2 == 0) {

            fails -= 1;
            objectTouch.setAnimation(animation);

            if (sound_flag == true) {
                fail_sound.start();
            }
            objectBad.setVisibility(View.INVISIBLE);
            failsTv.setBackgroundColor(Color.RED);
            failsTv.setText(fails + " ");
            flag_2 = 1;

            // Ends the round the same way as a miss, without the rewarded video request.
            if (fails < 1 && handler != null) {

                final Intent intent = new Intent(MainActivity.this,StartMenu.class);

                handler.removeCallbacks(task);
                handler.removeCallbacks(updateTimerThread);
                customHandler.removeCallbacks(updateTimerThread);
                handler = customHandler = null;

                timer.cancel();
                timer.purge();
                timer = null;


                task = updateTimerThread = null;

                intent.putExtra("speed", speed);
                intent.putExtra("sound", sound_flag);

                AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                alertDialog.setTitle("Alert");
                alertDialog.setCancelable(false);
                alertDialog.setMessage("you faild three times, see you next time");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(intent);
                            }
                        });
                alertDialog.show();

            }
        }

        //the glove touching the second bomb costs a chance
        if (objectTouch.getX() > objectSecondBad.getX() - 100 &&
                objectTouch.getX() < objectSecondBad.getX() + 100 &&
                objectTouch.getY() > objectSecondBad.getY() - 100 &&
                objectTouch.getY() < objectSecondBad.getY() + 100 && flag_3 == 0) {

            fails -= 1;
            objectTouch.setAnimation(animation);

            if (sound_flag == true) {
                fail_sound.start();
            }
            objectSecondBad.setVisibility(View.INVISIBLE);
            failsTv.setBackgroundColor(Color.RED);
            failsTv.setText(fails + " ");
            flag_3 = 1;

            if (fails < 1 && handler != null) {

                final Intent intent = new Intent(MainActivity.this,StartMenu.class);

                // Caches and shows a Chartboost interstitial at the "Default" location before
                // ending the round.
                Chartboost.cacheInterstitial("Default");
                Chartboost.showInterstitial("Default");

                handler.removeCallbacks(task);
                handler.removeCallbacks(updateTimerThread);
                customHandler.removeCallbacks(updateTimerThread);
                handler = customHandler = null;

                timer.cancel();
                timer.purge();
                timer = null;


                task = updateTimerThread = null;

                intent.putExtra("speed", speed);
                intent.putExtra("sound", sound_flag);

                AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                alertDialog.setTitle("Alert");
                alertDialog.setCancelable(false);
                alertDialog.setMessage("you faild three times, see you next time");
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(intent);
                            }
                        });
                alertDialog.show();

            }
        }


    }

    /**
     * Shows countdownSeconds, dropping by one each second, then hides the countdown text. It
     * replaces whatever Timer the timer field held.
     */
    public void countDownTimer() {
        // TimerTask runs on the Timer's own thread, so each tick posts its view changes to
        // handler. The text shows 3, 2 and 1 and is hidden on every tick after that, until the
        // Timer is cancelled.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        if(countdownSeconds > 0) {
                            countdown.setVisibility(View.VISIBLE);
                            countdown.setText(""+countdownSeconds);
                            countdownSeconds--;
                        } else {
                            countdown.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, 0, 1000);
    }


    //help on change the object location on canvas and the specific speed by the difficult level
    public void startTimer() {
        // Frames run every 20 ms on the Timer thread but are posted to handler, so every view
        // change happens on the main thread. Speed 2 adds the first bomb and speed 3 adds both;
        // speed 1 has only the ball.
        // The handler is read here, on the main thread: a round's end nulls the field while the
        // timer thread may still be running a task.
        final Handler frameHandler = handler;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Posting through frameHandler, not the field, keeps a queued tick from reading
                // the null left by a round's end.
                frameHandler.post(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    public void run() {
                        changePos();
                        // Setting VISIBLE every frame shows a bomb again on the next frame even
                        // after a hit hid it; its flag still keeps it from costing another chance
                        // until it respawns.
                        if (speed == 2) {
                            objectBad.setVisibility(View.VISIBLE);
                            changeBadPos();
                        }
                        if (speed == 3) {
                            objectBad.setVisibility(View.VISIBLE);
                            objectSecondBad.setVisibility(View.VISIBLE);
                            changeBadPos();
                            changeSecondBadPos();
                        }
                        // Runs after the moves, so overlaps are tested against this frame's
                        // positions.
                        crossing_objects();
                    }
                });
            }
        }, 0, 20);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback forwards to the matching Chartboost hook.
        Chartboost.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Chartboost.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
        // A round left mid-game stops here, so no countdown, frame or clock tick reaches the
        // closed screen.
        mCountDownTimer.cancel();
        // timer is non-null only while a round is live or before it starts. The paths that end a
        // round null it, so this block never touches their nulled handlers.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            customHandler.removeCallbacks(updateTimerThread);
            handler.removeCallbacks(task);
        }
        // Frees the native resources held by both players.
        fail_sound.release();
        succes_sound.release();
    }

    @Override
    public void onBackPressed() {
        // let Chartboost consume the back press first
        if (Chartboost.onBackPressed())
            return;
        else
            super.onBackPressed();
    }
}
