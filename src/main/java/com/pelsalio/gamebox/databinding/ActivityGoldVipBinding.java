/*
 * Typed view holder for the activity_gold_vip layout, exposing an image view, a navigation bar, a
 * RecyclerView and a pay TextView; it has no bindable variables. Each inflate or bind call without
 * a component uses the default binding component. It forwards to the version that takes a
 * component, which calls into ViewDataBinding with R.layout.activity_gold_vip.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsalio.gamebox.R;
import com.pelsalio.gamebox.view.Navigation;

public abstract class ActivityGoldVipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGain;

  @NonNull
  public final Navigation navigation;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvPay;

  /**
   * The subclass maps the layout and passes these four views in. It passes a local field count of
   * 0, so no observables are watched.
   */
  protected ActivityGoldVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGain, Navigation navigation, RecyclerView rv, TextView tvPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGain = ivGain;
    this.navigation = navigation;
    this.rv = rv;
    this.tvPay = tvPay;
  }

  @NonNull
  public static ActivityGoldVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoldVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and creates its binding in one step, through the component given.
    return ViewDataBinding.<ActivityGoldVipBinding>inflateInternal(inflater, R.layout.activity_gold_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoldVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoldVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached to anything.
    return ViewDataBinding.<ActivityGoldVipBinding>inflateInternal(inflater, R.layout.activity_gold_vip, null, false, component);
  }

  @NonNull
  public static ActivityGoldVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGoldVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an activity_gold_vip layout.
    return (ActivityGoldVipBinding)bind(component, view, R.layout.activity_gold_vip);
  }
}
