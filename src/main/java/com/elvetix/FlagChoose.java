/*
 * Shows six country flag buttons that slide in with one shared animation and, when one is tapped,
 * starts MainActivity with that flag's country code. The speed and sound settings arrive as intent
 * extras in onCreate and are kept in fields, then copied unchanged into every outgoing intent, so
 * the game screen gets them together with the country. onCreate wires the buttons and this
 * activity as their click listener, which onClick relies on.
 */
package com.elvetix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

public class FlagChoose extends AppCompatActivity implements View.OnClickListener {
    ImageButton england, india, srilanka, austalia, pakistan, southafrica;
    Intent intent1;
    Thread animator;
    Animation animation;
    private int speed; //speed of game passed in the intent
    boolean flag_sound; //sound of game passed in the intent

    ImageView countryName;

    //onCreate method
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flag_choose);
        // One Animation instance is loaded once and later shared by all six flags.
        animation = AnimationUtils.loadAnimation(this, R.anim.righttoleft); //animation for flag
        countryName = findViewById(R.id.country_choosen); //country chooser
        Intent intent = getIntent();
        // A missing extra gives speed 0, and a missing sound extra gives false; both are passed on
        // as they are.
        speed = intent.getIntExtra("speed", 0); //getting the speed
        flag_sound = intent.getBooleanExtra("sound", false);
        england = findViewById(R.id.england_flag);
        india = findViewById(R.id.india_flag);
        srilanka = findViewById(R.id.sri_lanka_flag);
        austalia = findViewById(R.id.australia_flag);
        pakistan = findViewById(R.id.pakistan_flag);
        southafrica = findViewById(R.id.south_africa_flag);

        //flags insialzes to default picture
        england.setImageResource(R.drawable.england);
        india.setImageResource(R.drawable.india);
        austalia.setImageResource(R.drawable.australia);
        srilanka.setImageResource(R.drawable.sri_lanka);
        pakistan.setImageResource(R.drawable.pakistan_flag);
        southafrica.setImageResource(R.drawable.south_africa);

        //changing mode of flag
        england.setScaleType(ImageView.ScaleType.FIT_XY);
        austalia.setScaleType(ImageView.ScaleType.FIT_XY);
        india.setScaleType(ImageView.ScaleType.FIT_XY);
        srilanka.setScaleType(ImageView.ScaleType.FIT_XY);
        pakistan.setScaleType(ImageView.ScaleType.FIT_XY);
        southafrica.setScaleType(ImageView.ScaleType.FIT_XY);

        //reciver for click listener
        england.setOnClickListener(this);
        srilanka.setOnClickListener(this);
        pakistan.setOnClickListener(this);
        india.setOnClickListener(this);
        southafrica.setOnClickListener(this);
        austalia.setOnClickListener(this);

        //animation to the flags
        srilanka.setAnimation(animation);
        india.setAnimation(animation);
        southafrica.setAnimation(animation);
        austalia.setAnimation(animation);
        england.setAnimation(animation);
        pakistan.setAnimation(animation);
    }

    @Override
    public void onClick(View view) {
        // Each case maps a flag id to a fixed country code: England 1, India 2, Sri Lanka 3,
        // Pakistan 4, Australia 5, South Africa 6. An id not listed falls through the switch and
        // nothing happens.
        switch (view.getId()) {
            case R.id.england_flag:

                // intent1 is rebuilt on every tap, so extras from an earlier tap never carry over.
                intent1 = new Intent(this, MainActivity.class); //new intent from one activity to other
                intent1.putExtra("speed", speed); //put speed in the new intent
                intent1.putExtra("country", 1); //put country in the new intent
                intent1.putExtra("sound", flag_sound);
                // The chosen country's name image is shown just before the next activity starts.
                countryName.setImageResource(R.drawable.englandtext);
                startActivity(intent1); // start the new activity with intent1
                break;


            case R.id.india_flag:

                intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("speed", speed);
                intent1.putExtra("country", 2);
                intent1.putExtra("sound", flag_sound);
                countryName.setImageResource(R.drawable.indiatext);
                startActivity(intent1);
                break;


            case R.id.sri_lanka_flag:

                // The Sri Lanka, Pakistan and South Africa cases re-attach the shared animation to
                // the tapped flag first; the other three go straight to building the intent.
                srilanka.setAnimation(animation);
                intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("speed", speed);
                intent1.putExtra("country", 3);
                intent1.putExtra("sound", flag_sound);
                countryName.setImageResource(R.drawable.srilankatext);
                startActivity(intent1);
                break;

            case R.id.pakistan_flag:

                pakistan.setAnimation(animation);
                intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("speed", speed);
                intent1.putExtra("country", 4);
                intent1.putExtra("sound", flag_sound);
                countryName.setImageResource(R.drawable.pakistantext);
                startActivity(intent1);
                break;




            case R.id.australia_flag:

                intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("speed", speed);
                intent1.putExtra("country", 5);
                intent1.putExtra("sound", flag_sound);
                countryName.setImageResource(R.drawable.australiatext);
                startActivity(intent1);
                break;


            case R.id.south_africa_flag:

                southafrica.setAnimation(animation);
                intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("speed", speed);
                intent1.putExtra("country", 6);
                intent1.putExtra("sound", flag_sound);
                countryName.setImageResource(R.drawable.satext);
                startActivity(intent1);
                break;
        }
    }
}
