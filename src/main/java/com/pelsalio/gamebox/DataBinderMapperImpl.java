/*
 * Turns an inflated layout root into the binding object for that layout. getDataBinder first
 * checks that the root's tag names the same layout as the id, then hands the view to the matching
 * binding constructor by layout id.
 */
package com.pelsalio.gamebox;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.pelsalio.gamebox.databinding.ActivityCouponBindingImpl;
import com.pelsalio.gamebox.databinding.ActivityCouponPackageBindingImpl;
import com.pelsalio.gamebox.databinding.ActivityGoldVipBindingImpl;
import com.pelsalio.gamebox.databinding.ActivityNewGameBindingImpl;
import com.pelsalio.gamebox.databinding.ActivityPicGamesBindingImpl;
import com.pelsalio.gamebox.databinding.ActivityVideoGameBindingImpl;
import com.pelsalio.gamebox.databinding.FragmentHomepageBindingImpl;

/**
 * The lookup from a layout to its binding class. The layout's root must carry the tag
 * "layout/<name>_0"; a layout without a binding gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // getResourceEntryName yields the bare name, e.g. activity_coupon for
        // R.layout.activity_coupon, so the expected tag is layout/activity_coupon_0.
        String name = view.getResources().getResourceEntryName(layoutId);
        // A root inflated from a different layout, or one whose tag has already been cleared,
        // fails here instead of being cast to the wrong binding; a null tag fails too, since
        // equals(null) is false.
        if (!("layout/" + name + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + view.getTag());
        }
        switch (layoutId) {
            case R.layout.activity_coupon:
                return new ActivityCouponBindingImpl(component, view);
            case R.layout.activity_coupon_package:
                return new ActivityCouponPackageBindingImpl(component, view);
            case R.layout.activity_gold_vip:
                return new ActivityGoldVipBindingImpl(component, view);
            case R.layout.activity_new_game:
                return new ActivityNewGameBindingImpl(component, view);
            case R.layout.activity_pic_games:
                return new ActivityPicGamesBindingImpl(component, view);
            case R.layout.activity_video_game:
                return new ActivityVideoGameBindingImpl(component, view);
            case R.layout.fragment_homepage:
                return new FragmentHomepageBindingImpl(component, view);
        }
        return null;
    }
}
