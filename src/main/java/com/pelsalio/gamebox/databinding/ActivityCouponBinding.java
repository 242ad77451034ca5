/*
 * Typed view holder for the activity_coupon layout. It exposes the navigation bar, the
 * pull-to-refresh container and two RecyclerViews as fields, and carries a bindable game string.
 * The inflate and bind factories fall back to the default binding component when none is given,
 * then hand off to ViewDataBinding with R.layout.activity_coupon. Subclasses must supply setGame,
 * which stores the value and schedules a rebind.
 */
package com.pelsalio.gamebox.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.view.Navigation;

public abstract class ActivityCouponBinding extends ViewDataBinding {
  @NonNull
  public final Navigation navigation;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final RecyclerView rvGame;

  /**
   * Current game text. getGame reads it, and the subclass's setGame writes it and marks it dirty
   * so the edit box is refreshed.
   */
  @Bindable
  protected String mGame;

  /**
   * The views are located by the subclass and passed in. The local field count tells the base
   * class how many observable fields to watch; the implementation passes 0.
   */
  protected ActivityCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Navigation navigation, SwipeRefreshLayout refresh, RecyclerView rvCoupon,
      RecyclerView rvGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.refresh = refresh;
    this.rvCoupon = rvCoupon;
    this.rvGame = rvGame;
  }

  public abstract void setGame(@Nullable String game);

  @Nullable
  public String getGame() {
    return mGame;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in one step, through the component given.
    return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, R.layout.activity_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root view stands alone.
    return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, R.layout.activity_coupon, null, false, component);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_coupon layout for this cast to hold.
    return (ActivityCouponBinding)bind(component, view, R.layout.activity_coupon);
  }
}
