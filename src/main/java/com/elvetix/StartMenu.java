/*
 * Main menu: the player picks a difficulty, starts a game, or opens settings, high scores or the
 * tutorial. On creation it starts AppsFlyer attribution with a listener that only logs, starts
 * Chartboost and requests rewarded videos, plays a welcome sound when the incoming sound extra is
 * true, and reads speed from the incoming speed extra. The three difficulty buttons share the
 * speed field: each click sets 1, 2 or 3 and marks the other two unselected. Start proceeds only
 * when speed is 1 to 3 and passes speed and sound on to FlagChoose. Each lifecycle override also
 * forwards its event to Chartboost.
 */
package com.elvetix;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StartMenu extends AppCompatActivity {
    private ImageView imageView;
    private ImageButton btn_start,hard,medium,easy;
    private Button btn_scores,tutorial;
    private Button btn_settings;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Fragment mFragment;
    FrameLayout frameLayout;
    /**
     * Each difficulty button sets its own flag and clears the other two.
     */
    boolean easy_flag,medium_flag,hard_flag;
    final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    MediaPlayer mp;
    /**
     * The sound setting received from the previous screen; it is passed on unchanged to Settings,
     * HighScores and FlagChoose.
     */
    boolean flag_sound;
    List<User> scores;
    /**
     * speed is 0 when no difficulty is chosen and 1, 2 or 3 after the easy, medium or hard button
     * is tapped.
     */
    int speed=0;@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_menu);

        // These attribution callbacks only log each key and value, or the error message, under one
        // tag; the data is not used anywhere else.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) Log.d("LOG_TAG", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) Log.d("LOG_TAG", "attribute: " + attrName + " = " + attributionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage); }
        };

        // The SDK is initialised with the key and listener first, then tracking starts on the
        // Application.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener ,getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this.getApplication());

        Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");

        // Chartboost.onCreate and setDelegate come after startWithAppId; the delegate defined
        // below overrides no callbacks.
        Chartboost.onCreate(this);
        Chartboost.setDelegate(chartboostDelegate);
        Chartboost.showRewardedVideo("Main Menu");
        Chartboost.cacheRewardedVideo("Main Menu");
        // hasRewardedVideo reports whether a video is already cached for this location; if one is,
        // it is shown.
        if (Chartboost.hasRewardedVideo("Main Menu")) {
            Chartboost.showRewardedVideo("Main Menu");
        } else {
            // No rewarded video ready yet, so cache one
            Chartboost.cacheRewardedVideo("Main Menu");
        }
        // A second location, Game Over, gets its own cache request.
        Chartboost.cacheRewardedVideo("Game Over");
        Chartboost.showRewardedVideo("Game Over");
        easy_flag=false;
        medium_flag=false;
        hard_flag=false;
        scores=new ArrayList<>();
        flag_sound=false;
        Intent intent = getIntent();
        // A missing extra gives 0, which keeps Start inactive until a difficulty is tapped. A
        // value from 1 to 3, for example 2, lets Start proceed at once, even though all three
        // buttons are drawn unselected.
        speed=intent.getIntExtra("speed",0);
        flag_sound=intent.getBooleanExtra("sound",false);
        if(flag_sound){
            // MediaPlayer.create returns a prepared player, so start can follow right away.
            mp= MediaPlayer.create(this, R.raw.welcome);
            mp.start();
            // Each menu opened makes a new player, so it is released once the sound ends.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
        }

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.mixed_anim);
        Animation animationZoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        Animation animationZoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);

        imageView = findViewById(R.id.app_logo);
        tutorial=findViewById(R.id.tutorial_btn);
        imageView.setAnimation(animationZoomout);
        imageView.setAnimation(animationZoomin);

        //START BUTTONS
       btn_scores = findViewById(R.id.high_scores);
       btn_settings = findViewById(R.id.settings);

       easy = findViewById(R.id.easy);
       medium = findViewById(R.id.medium);
       hard = findViewById(R.id.hard);

       // All three buttons begin with their unselected image; FIT_XY stretches each image to fill
       // the button's bounds.
       medium.setImageResource(R.drawable.mediumbtn_unselected);
       medium.setScaleType(ImageView.ScaleType.FIT_XY);

       easy.setImageResource(R.drawable.easybtn_unselected);
       easy.setScaleType(ImageView.ScaleType.FIT_XY);

       hard.setImageResource(R.drawable.hardbtn_unselected);
       hard.setScaleType(ImageView.ScaleType.FIT_XY);

       if(speed==1)
       {
           easy_flag=true;
       }
       if(speed==2)
       {
           easy_flag=true;
       }
       if(speed==3)
       {
           easy_flag=true;
       }


       // Tapping easy sets speed to 1, switches its image to the selected one and resets the other
       // two to unselected; the medium and hard handlers below do the same with 2 and 3.
       easy.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               easy_flag=true;
               easy.setImageResource(R.drawable.easybtn);
               if(easy_flag==true){
                   speed=1;
                   medium_flag=false;
                   medium.setImageResource(R.drawable.mediumbtn_unselected);
                   medium.setScaleType(ImageView.ScaleType.FIT_XY);
                   hard_flag=false;
                   hard.setImageResource(R.drawable.hardbtn_unselected);
                   hard.setScaleType(ImageView.ScaleType.FIT_XY);
               }
           }
       });
        medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                medium_flag=true;
                if(medium_flag==true){
                medium.setImageResource(R.drawable.mediumbtn);
                    speed=2;
                    easy_flag=false;
                    easy.setImageResource(R.drawable.easybtn_unselected);
                    easy.setScaleType(ImageView.ScaleType.FIT_XY);
                    hard_flag=false;
                    hard.setImageResource(R.drawable.hardbtn_unselected);
                    hard.setScaleType(ImageView.ScaleType.FIT_XY);
                }

            }
        });
        hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hard_flag=true;
                hard.setImageResource(R.drawable.hardbtn);
                if(hard_flag==true){
                    speed=3;
                    medium_flag=false;
                    medium.setImageResource(R.drawable.mediumbtn_unselected);
                    medium.setScaleType(ImageView.ScaleType.FIT_XY);
                    easy_flag=false;
                    easy.setImageResource(R.drawable.easybtn_unselected);
                    easy.setScaleType(ImageView.ScaleType.FIT_XY);
                }

            }
        });


      // Settings returns by starting a new StartMenu with only a sound extra, so speed in that new
      // menu falls back to 0.
      btn_settings.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent intent = new Intent(StartMenu.this,Settings.class);
              intent.putExtra("sound",flag_sound);
              startActivity(intent);
          }
      });

       btn_scores.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // High scores receives only the current sound flag.
               Intent intent = new Intent(StartMenu.this,HighScores.class);
               intent.putExtra("sound",flag_sound);
               startActivity(intent);
           }
       });
        tutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tutorial is opened without any extras.
                startActivity(new Intent(StartMenu.this,Tutorial.class));
            }
        });
        btn_start = findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With speed 0 the tap does nothing, so a game cannot start without a difficulty.
                if(speed>0 && speed<4){
                Intent intent = new Intent(StartMenu.this,FlagChoose.class);
                intent.putExtra("speed",speed);
                intent.putExtra("sound",flag_sound);
                startActivity(intent);
                }
            }
        });
    }

    /**
     * The delegate overrides nothing, so every Chartboost callback keeps its default behaviour.
     */
    private ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
    };

    /**
     * Each lifecycle callback calls super first and then the matching Chartboost method, so the
     * SDK follows the activity's state.
     */
    @Override
    public void onStart() {
        super.onStart();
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
    }

    @Override
    public void onBackPressed() {
        // If Chartboost reports that it handled the press, such as by closing an ad on screen, the
        // activity stays; otherwise back navigation proceeds as usual.
        if (Chartboost.onBackPressed())
            return;
        else
            super.onBackPressed();
    }
}
