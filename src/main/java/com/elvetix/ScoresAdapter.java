/*
 * Shows a list of User entries as cards in a RecyclerView, one card per list element, each with a
 * name, a score and a photo. onCreateViewHolder inflates the card layout and the holder caches its
 * four views. onBindViewHolder then fills them from the list entry at the same position and gives
 * the first three rows their own backgrounds. The item count is read from the list's size on each
 * call.
 */
package com.elvetix;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ScoresAdapter extends RecyclerView.Adapter<ScoresAdapter.MyviewHolder>
{
    /**
     * Callback that carries a clicked row position and its view; setListner stores one instance in
     * listner.
     */
    interface ScoresListner {
        public void onScoresListner(int position, View v);
    }
    ScoresListner listner;
    public void setListner(ScoresListner listner){
        this.listner=listner;
    }
    /**
     * Looks up the card's views once for each inflated card, so binding, which runs again each
     * time a card is reused while scrolling, needs no view search.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView name,score;
        ImageView place;
        RelativeLayout bg;
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.card_name);
            score = itemView.findViewById(R.id.carrd_score);
            place = itemView.findViewById(R.id.card_photo);
            bg=itemView.findViewById(R.id.backgroundcard);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    private List<User> scores=new ArrayList<>();
    /**
     * The given list replaces the empty default and is kept by reference, not copied.
     */
    public ScoresAdapter(List<User>scores) {
        this.scores = scores;
    }

    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the view to its parent itself; the
        // parent is still passed so the card root's layout params are applied.
        View view =inflater.inflate(R.layout.card,parent,false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        TextView name=holder.name;
        TextView score=holder.score;
        RelativeLayout bg=holder.bg;
        ImageView place=holder.place;
        // Positions 0, 1 and 2 get their place background. Rows from position 3 on clear it, as a
        // recycled view may still carry one.
        if(position==0)
        {
            bg.setBackgroundResource(R.drawable.first);
        }
        if(position==1)
        {
            bg.setBackgroundResource(R.drawable.second);
        }
        if(position==2)
        {
            bg.setBackgroundResource(R.drawable.third);
        }
        if(position>2)
        {
            bg.setBackgroundResource(0);
        }

        name.setText(scores.get(position).getName());
        // Concatenating with an empty string turns the score into text for setText.
        score.setText(""+scores.get(position).getScore());
        // getPhoto supplies a drawable resource id, as setImageResource takes one.
        place.setImageResource(scores.get(position).getPhoto());
    }

    @Override
    public int getItemCount() {
        return scores.size();
    }


}
