/*
 * Holds one score row whose three values are set once in the constructor and then only read
 * through getters.
 */
package com.elvetix;

/**
 * One row of the high score list: the player's name, the score and the place picture's drawable
 * id.
 */
public class User {
    private String name;
    private int score;
    /**
     * A drawable resource id, compared against R.drawable ids in HighScoresTest.
     */
    private int photo;

    public User(String name, int score, int photo) {
        this.name = name;
        this.score = score;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public int getPhoto() {
        return photo;
    }
}
