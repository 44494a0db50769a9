/*
 * Pairs each tutorial page with a title string resource and a layout resource, both fixed at
 * construction and only read back through the two getters.
 */
package com.elvetix;

/**
 * The tutorial pages in the order CustomPagerAdapter shows them, each with its title and layout.
 */
public enum ModelObject {

    /**
     * Declaration order fixes each page's ordinal(), which StartMenuTest uses as the pager
     * position of that page's title.
     */
    SETUP(R.string.tutorial_setup_title, R.layout.tutorial_setup),
    CATCH(R.string.tutorial_catch_title, R.layout.tutorial_catch),
    END(R.string.tutorial_end_title, R.layout.tutorial_end);

    private int mTitleResId;
    private int mLayoutResId;

    ModelObject(int titleResId, int layoutResId) {
        mTitleResId = titleResId;
        mLayoutResId = layoutResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
