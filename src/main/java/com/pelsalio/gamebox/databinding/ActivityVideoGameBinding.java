/*
 * Declares the video-games screen binding, whose only job is to give callers the navigation and rv
 * views found when the layout is bound.
 */
package com.pelsalio.gamebox.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelsalio.gamebox.view.Navigation;

/**
 * Binding for activity_video_game. It exposes navigation and rv and has no bound data.
 */
public abstract class ActivityVideoGameBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so these name the same views for the whole life of the
   * binding.
   */
  @NonNull
  public final Navigation navigation;

  @NonNull
  public final RecyclerView rv;

  protected ActivityVideoGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Navigation navigation, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.rv = rv;
  }
}
