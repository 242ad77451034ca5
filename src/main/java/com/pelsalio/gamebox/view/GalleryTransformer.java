/*
 * A ViewPager calls transformPage for each visible page with that page's offset from the current
 * one, and the page's scale is set from that offset.
 */
package com.pelsalio.gamebox.view;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the centre page at full size and shrinks its neighbours as they move to the side.
 */
public class GalleryTransformer implements ViewPager.PageTransformer {
    private static final float SIDE_SCALE = 0.9f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Shrinks by a tenth per page of offset and stops at SIDE_SCALE: position 0 gives 1, 0.5
        // gives 0.95, 1 gives 0.9, and 2 would give 0.8 but is held at 0.9.
        float scale = Math.max(SIDE_SCALE, 1 - Math.abs(position) * (1 - SIDE_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
