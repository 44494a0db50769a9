/*
 * Builds one pager page per ModelObject constant, in declaration order: instantiateItem inflates
 * the constant's layout into the container and returns that view as the page key, isViewFromObject
 * matches key and view by identity, and destroyItem removes the same view.
 */
package com.elvetix;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CustomPagerAdapter extends PagerAdapter {

    private Context mContext;

    public CustomPagerAdapter(Context context) {
        mContext = context;

    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // Position must lie in 0 to getCount() - 1, or the array index throws.
        ModelObject modelObject = ModelObject.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with attachToRoot false returns the page layout itself, so it can be added by
        // hand and returned as the key.
        ViewGroup layout = (ViewGroup) inflater.inflate(modelObject.getLayoutResId(), collection, false);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return ModelObject.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ModelObject modelObject = ModelObject.values()[position];
        return mContext.getString(modelObject.getTitleResId());
    }

}
