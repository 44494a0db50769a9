/*
 * Shows the tutorial as swipeable pages by giving the layout's ViewPager a CustomPagerAdapter
 * built with this activity as its context.
 */
package com.elvetix;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class Tutorial extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ViewPager viewPager = findViewById(R.id.viewpager);
        CustomPagerAdapter adapter = new CustomPagerAdapter(this);
        viewPager.setAdapter(adapter);
    }
}
