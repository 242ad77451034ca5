/*
 * Empty implementation of ViewPager's page-change callbacks; a subclass overriding just one
 * method, such as onPageSelected, ignores the rest.
 */
package com.pelsalio.gamebox.util;

import android.support.v4.view.ViewPager;

/**
 * A page listener that does nothing, so subclasses override only the callbacks they need.
 */
public class OnPagerChangeListenerImp implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
