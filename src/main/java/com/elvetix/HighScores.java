/*
 * Lists the top three scores stored as score1 to score3 in the myPrefsKey preferences, the file
 * the game screen updates when a round ends, each with a medal image, in a RecyclerView. A back
 * button returns to StartMenu, forwarding the sound setting, and a reset button writes zero to all
 * three scores and rebuilds the list.
 */
package com.elvetix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

public class HighScores extends AppCompatActivity {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ScoresAdapter adapter;
    private List<User> scores = new ArrayList<>();
    private ImageButton back;
    private Button reset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_scores);
        reset=findViewById(R.id.btn_reset);
        back=findViewById(R.id.back_from_high_Scores);

        final SharedPreferences prefs = getSharedPreferences("myPrefsKey",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();



        recyclerView = findViewById(R.id.recyclerView);
        // Missing keys fall back to fixed default names and a score of 0; list order is rank
        // order, first to third.
        scores.add(new User(prefs.getString("name1","nora"), prefs.getInt("score1",0), R.drawable.first_place));
        scores.add(new User(prefs.getString("name2","liam"), prefs.getInt("score2",0), R.drawable.second_place));
        scores.add(new User(prefs.getString("name3","omar"), prefs.getInt("score3",0), R.drawable.third_place));

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ScoresAdapter(scores);
        recyclerView.setAdapter(adapter);



        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(HighScores.this, StartMenu.class);
                // Sound is read from this screen's own intent, and is off when the extra is
                // absent.
                intent.putExtra("sound", getIntent().getBooleanExtra("sound", false));
                startActivity(intent);

            }

        });

        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Reset keeps the stored names and zeroes only the scores; a fresh list and
                // adapter replace the old ones instead of notifying the existing adapter.
                scores = new ArrayList<>();
                scores.add(new User(prefs.getString("name1","nora"), 0, R.drawable.first_place));
                scores.add(new User(prefs.getString("name2","liam"), 0, R.drawable.second_place));
                scores.add(new User(prefs.getString("name3","omar"),0, R.drawable.third_place));
                editor.putInt("score1",0);
                editor.putInt("score2",0);
                editor.putInt("score3",0);
                // commit writes synchronously, so the zeroed scores are stored before the list is
                // redrawn.
                editor.commit();
                adapter = new ScoresAdapter(scores);
                recyclerView.setAdapter(adapter);

            }

        });
    }
}
