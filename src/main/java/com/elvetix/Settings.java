/*
 * Lets the player turn game sound on or off and carries the choice back to the start menu. On
 * open, the saved switch state is read from private preferences. Toggling the switch updates the
 * sound field and shows a toast. The back button saves sound under the same key and passes it to
 * StartMenu as an extra. The system back key does nothing, so that button is the only way out.
 */
package com.elvetix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;

import es.dmoral.toasty.Toasty;

public class Settings extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener{
    ImageButton back_to_start;
    Switch sounds_switch;
    /**
     * sound is the value saved and sent on leaving; it starts from the incoming extra and then
     * follows the switch.
     */
    Boolean sound,sound_state;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        prefs = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
        editor = prefs.edit();
        Intent intent = getIntent();
        sound=intent.getBooleanExtra("sound",false);
        back_to_start = findViewById(R.id.back_to_start);
        sounds_switch = findViewById(R.id.sound_switch);
        // The listener is set before setChecked below, so restoring the saved state runs
        // onCheckedChanged whenever that changes the switch. For example, a saved true turns an
        // unchecked switch on, sets sound to true and shows ON.
        sounds_switch.setOnCheckedChangeListener(this);
        boolean state= prefs.getBoolean("sound state",false);

         if(state==true){
             sounds_switch.setChecked(true);
         }
         else {
             sounds_switch.setChecked(false);
         }

        back_to_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.this, StartMenu.class);
                intent.putExtra("sound", sound);
                // commit stores the value at once, before the start menu is launched.
                editor.putBoolean("sound state",sound);
                editor.commit();
                startActivity(intent);
            }
        });


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
           sound=true;
            Toasty.success(this,"ON").show();

        }
        else{
            Toasty.warning(this,"OFF").show();
            sound=false;
        }

    }



    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
