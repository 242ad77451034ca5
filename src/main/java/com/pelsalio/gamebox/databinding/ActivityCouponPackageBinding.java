/*
 * Typed view holder for the activity_coupon_package layout, exposing its navigation bar and one
 * RecyclerView; it has no bindable variables. The inflate and bind overloads without a component
 * use the default binding component and forward to the versions that take one. Those call into
 * ViewDataBinding with R.layout.activity_coupon_package.
 */
package com.pelsalio.gamebox.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.view.Navigation;

public abstract class ActivityCouponPackageBinding extends ViewDataBinding {
  @NonNull
  public final Navigation navigation;

  @NonNull
  public final RecyclerView rv;

  /**
   * The subclass maps the layout and passes these views in. It passes a local field count of 0, so
   * no observables are watched.
   */
  protected ActivityCouponPackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Navigation navigation, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.rv = rv;
  }

  @NonNull
  public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in one step, through the component given.
    return ViewDataBinding.<ActivityCouponPackageBinding>inflateInternal(inflater, R.layout.activity_coupon_package, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached to anything.
    return ViewDataBinding.<ActivityCouponPackageBinding>inflateInternal(inflater, R.layout.activity_coupon_package, null, false, component);
  }

  @NonNull
  public static ActivityCouponPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCouponPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_coupon_package layout.
    return (ActivityCouponPackageBinding)bind(component, view, R.layout.activity_coupon_package);
  }
}
