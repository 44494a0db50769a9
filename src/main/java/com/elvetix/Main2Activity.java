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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Catch game. The ball falls on every 20 ms tick and the player drags the glove to catch it. A
 * catch adds 10 and a ball that gets near the bottom uncaught costs one fail. The game ends at
 * zero fails or when the 20 s countdown runs out.
 */
public class Main2Activity extends AppCompatActivity {

    private ImageView objectOne; //class parameters ball
    private ImageView objectTouch; //class parameter gloves
    SharedPreferences prefs; //call shared preferences file
    SharedPreferences.Editor editor;  //call shared preferences file
    MediaPlayer fail_sound;
    MediaPlayer succes_sound;
    TextView failsTv;
    TextView scoreTv;
    private TextView tv;
    /**
     * 0 while the current ball is unresolved, 1 once it has been caught or counted out. This stops
     * one ball from scoring or failing twice. It goes back to 0 when the ball respawns.
     */
    int flag = 0;
    ImageButton pause;
    private int score = 0;
    private int fails = 3;
    private int screecWidth;
    private int screecHeight;
    private int objectTouchY;
    private int objectOneX;
    private int objectOneY;
    private int objectTouchX;
    private int objectTouchSize;
    private RelativeLayout.LayoutParams layoutParams;
    Handler handler = new Handler();
    Timer timer = new Timer();
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    Runnable task;
    private TextView timerTextView;
    private static final long START_TIME_IN_MILLIS = 600000;
    private long startTime = 0;//To keep track of activity's uptime
    private Handler customHandler = new Handler();
    /**
     * Countdown state in ms. timeSwapBuff is the time left when the countdown was last resumed,
     * and timeInMilliseconds is the time elapsed since startTime.
     */
    long timeInMilliseconds = 20000;
    long timeSwapBuff = 20000;
    long updatedTime = 20000;
    int secs = 20;
    int speed;
    private Boolean sound_flag;

    @SuppressLint("ClickableViewAccessibility") //set touch on layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //onCreate method
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = getSharedPreferences("myPrefsKey",
                Context.MODE_PRIVATE); //setting the prefs file to user
        editor = prefs.edit();  //creeting the pref object
        fail_sound = MediaPlayer.create(this, R.raw.wrong);  //set the music object for failed
        succes_sound = MediaPlayer.create(this, R.raw.success); //set the music object for success
        Intent intent = getIntent();
        speed = intent.getIntExtra("speed", 0); //getting the speed
        sound_flag = intent.getBooleanExtra("sound", true); //sound is on by default
        // The first tick is posted to the main-thread handler, so it runs only after onCreate
        // returns and the views below have been found.
        startTimer(); //moves ball and checks if touching
        final Handler taskHandler = handler; //handler for the repeating task, so a round's end removes it
        task = new Runnable() { //creating task for handler
            public void run() {
                // This task does no work and only reposts itself every 100 s.
                taskHandler.postDelayed(this, 100000); //reschedules itself
            }
        };
        taskHandler.removeCallbacks(updateTimerThread);
        taskHandler.removeCallbacks(task);
        taskHandler.post(task);
        startTime = SystemClock.uptimeMillis();
        // A delay of 0 makes the countdown run on every pass of the main loop.
        customHandler.postDelayed(updateTimerThread, 0);
        timerTextView = findViewById(R.id.time);
        scoreTv = findViewById(R.id.score);
        failsTv = findViewById(R.id.fails);
        failsTv.setText(fails + " ");
        pause = findViewById(R.id.pause_btn);
        objectOne = findViewById(R.id.ball);
        objectTouch = findViewById(R.id.gloves);
        objectOne.setImageResource(R.drawable.ball);
        objectTouch.setImageResource(R.drawable.glove1);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // A 150 px margin keeps spawn positions and the bottom limit inside the screen. For
        // example, a 1080x1920 display gives 930 and 1770.
        screecWidth = size.x - 150;
        screecHeight = size.y - 150;
        // The ball starts off-screen. objectOneX/Y are still 0, so the first tick places it at (0,
        // step).
        objectOne.setX(-130);
        objectOne.setY(-130);


        objectTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Raw screen coordinates are used. On DOWN the offset from the current margins is
                // stored, so the glove keeps its grab point. For example, touching at 500 with
                // leftMargin 400 gives an offset of 100, and moving to 650 sets the margin to 550.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        layoutParams = (RelativeLayout.LayoutParams) objectTouch.getLayoutParams();
                        objectTouchX = x - layoutParams.leftMargin;
                        objectTouchY = y - layoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        layoutParams = (RelativeLayout.LayoutParams) objectTouch.getLayoutParams();
                        layoutParams.leftMargin = x - objectTouchX;
                        layoutParams.topMargin = y - objectTouchY;
                        layoutParams.rightMargin = 0;
                        layoutParams.bottomMargin = 0;
                        v.setLayoutParams(layoutParams);
                        objectTouch.setLayoutParams(layoutParams);
                        break;
                }
                return true;
            }
        });

        pause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Pause stops the ball ticks and the countdown and banks the remaining time. For
                // example, 20000 with 5000 elapsed leaves 15000.
                if(timer!=null) {  //if timer object exsist
                    timer.cancel(); //close timer thread
                    timer.purge(); //get the thread out of the cycle
                    timer = null; //set the timer object to null
                }
                timeSwapBuff  -= timeInMilliseconds;
                customHandler.removeCallbacks(updateTimerThread);
                new AlertDialog.Builder(Main2Activity.this)
                        .setTitle("Delete entry")
                        .setMessage("Are you sure you want to delete this entry?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Resume creates a new Timer and resets startTime, so elapsed time
                                // counts from zero against the reduced timeSwapBuff.
                                startTimer();
                                startTime = SystemClock.uptimeMillis();
                                customHandler.postDelayed(updateTimerThread, 0);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Main2Activity.this, StartMenu.class);
                                taskHandler.removeCallbacks(task);
                                taskHandler.removeCallbacks(updateTimerThread);
                                customHandler.removeCallbacks(updateTimerThread);
                                customHandler = null;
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
     * Speeds 1, 2 and 3 move the ball 20, 35 or 50 px per 20 ms tick, which is 1000, 1750 or 2500
     * px/s. Any other speed gives a step of 0.
     */
    public void changePos() {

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

        // Reads the position set on the previous tick, so the respawn happens one tick after the
        // ball passes screecHeight. New x is random in [0, screecWidth - ball width).
        if (objectOne.getY() > screecHeight) {
            objectOneX = (int) Math.floor(Math.random() * (screecWidth - objectOne.getWidth()));
            objectOneY = -100;
            objectOne.setVisibility(View.VISIBLE); //Make sure this is a view if made invisible earlier
            flag = 0;
            scoreTv.setBackgroundColor(Color.WHITE);
            failsTv.setBackgroundColor(Color.WHITE);
        }
        objectOne.setX(objectOneX);
        objectOne.setY(objectOneY);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @SuppressLint("CheckResult")
    public void crossing_objects() {

        objectTouchSize = objectTouch.getHeight();

        // A catch counts when the glove's top-left corner is strictly within 100 px of the ball's
        // top-left corner on both axes and the ball is still unresolved.
        if(objectTouch.getX() > objectOne.getX() - 100.0F && objectTouch.getX() < objectOne.getX() + 100.0F &&
                objectTouch.getY() > objectOne.getY() - 100.0F && objectTouch.getY() < objectOne.getY() + 100.0F &&
                flag == 0) {

            score+=10;

            // Each catch adds exactly 10 and score never drops, so these fire once each, at 3, 6
            // and 9 catches.
            if (score == 30)

                Toasty.success(this, "Nice run 3 in a row", Toast.LENGTH_SHORT).show();

            if (score == 60)

                Toasty.success(this, "Amazing 6 in a row", Toast.LENGTH_SHORT).show();

            if (score == 90)

                Toasty.success(this, "Unbelliveble 9 in a row", Toast.LENGTH_SHORT).show();


            scoreTv.setText(score + " ");

            if(sound_flag)

                succes_sound.start();

            scoreTv.setBackgroundColor(Color.GREEN);
            // Hiding the ball and setting flag stop the still-falling ball from later being
            // counted out.
            objectOne.setVisibility(View.INVISIBLE); //hide the caught ball
            flag = 1;

        }

        // Counted out once the ball is 300 px above screecHeight without a catch. It keeps falling
        // until it respawns.
        if (objectOne.getY() > screecHeight - 300 && flag==0) {

            Toasty.error(this, "Out!",  Toast.LENGTH_SHORT).show();
            fails--;
            failsTv.setBackgroundColor(Color.RED);

            failsTv.setText(fails + " ");

            flag=1;

            if(sound_flag)

                fail_sound.start();

            // Ball ticks and the countdown are stopped before the dialog, so neither advances
            // while it is shown. The dialog cannot be cancelled, so OK is the only way on. handler
            // is null once the round has ended, so a frame still queued does not end it again.
            if(fails<1 && handler != null){
                Intent intent = new Intent(this, StartMenu.class);
                handler.removeCallbacks(task);
                handler.removeCallbacks(updateTimerThread);
                customHandler.removeCallbacks(updateTimerThread);
                handler = null;
                customHandler = null;
                timer.cancel(); //stop the timer task
                timer.purge(); //remove it from the timer thread
                timer = null;
                task = null;
                updateTimerThread = null;
                intent.putExtra("speed", speed);
                intent.putExtra("sound",sound_flag);

                AlertDialog alertDialog = new AlertDialog.Builder(Main2Activity.this).create();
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

    public void startTimer() {
        timer = new Timer();
        // The timer thread only posts. View changes run on the main thread through handler,
        // because views may only be touched there. The handler is read here, on the main thread:
        // a round's end nulls the field while the timer thread may still be running a task.
        final Handler frameHandler = handler;
        timer.schedule(new TimerTask() { //creating task
            @Override
            public void run() {
                frameHandler.post(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    public void run() {

                        changePos();
                        crossing_objects();

                    }
                });
            }
        }, 0, 20); //task started after 0 milisseconds each 20 milisseconds
    }

    @Override
    public void onBackPressed() {
        // back button is disabled during the game

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A round left mid-game stops here, so no tick or countdown reaches the closed screen.
        if (timer != null) {
            timer.cancel(); //close timer thread
            timer.purge(); //get the thread out of the cycle
            customHandler.removeCallbacks(updateTimerThread);
            handler.removeCallbacks(task);
        }
        fail_sound.release();
        succes_sound.release();
    }

    Runnable updateTimerThread = new Runnable() {

        public void run() {

            // Remaining time is the banked time minus elapsed time. For example, 20000 - 7300 =
            // 12700 gives 12 s.
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

            updatedTime = timeSwapBuff - timeInMilliseconds;

            secs = (int) (updatedTime / 1000);
            secs = secs % 60;


            // Integer division truncates toward zero, so -999 ms still gives secs 0. The game ends
            // about one second after the display reaches 0.
            if (secs < 0) {
                Intent intent = new Intent(Main2Activity.this,StartMenu.class); //new intent for riding score
                if (timer != null) {
                    timer.cancel(); //close timer thread
                    timer.purge(); //get the thread out of the cycle
                    customHandler.removeCallbacks(updateTimerThread);
                    handler.removeCallbacks(task);
                    handler.removeCallbacks(updateTimerThread);
                }
                timer = null;
                task = null;
                customHandler = null;
                handler = null;
                updateTimerThread = null;
                intent.putExtra("speed", speed);
                intent.putExtra("sound",sound_flag);
                // Places are filled by shifting lower places down. Each branch commits, so later
                // checks see the new values and fail, which places a score at most once. A score
                // equal to an existing place is never inserted.
                if (score > prefs.getInt("score1",0)) { //cheking if high score
                    int temp = prefs.getInt("score1",0); //temp score
                    editor.putInt("score1", score); //changing the first place
                    editor.putInt("score3", prefs.getInt("score2",0)); //changing third
                    editor.putInt("score2", temp); //changing second
                    editor.commit(); //save the scores
                }
                if (score < prefs.getInt("score1",0) && score > prefs.getInt("score2",0)) { //checking if second place high score
                    editor.putInt("score3", prefs.getInt("score2",0)); //change place 3
                    editor.putInt("score2",  score); //change place 2
                    editor.commit(); //save the scores
                }
                // score2 defaults to 100000 here, so a missing second-place key cannot block a
                // third-place entry.
                if (score < prefs.getInt("score2",100000) && score > prefs.getInt("score3",0)) { //checking if third place high score
                    editor.putInt("score3", score);//change place 3
                    editor.commit(); //save the scores
                }

                AlertDialog alertDialog = new AlertDialog.Builder(Main2Activity.this).create();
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

                //countdown is over, end the game

            } else {
                // Shows only the seconds part of the remaining time.
                timerTextView.setText(String.valueOf(secs));
                customHandler.postDelayed(this, 0);
            }
        }

    };
}
