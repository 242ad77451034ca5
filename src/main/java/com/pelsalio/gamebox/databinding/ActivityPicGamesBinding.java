/*
 * Declares the public side of the pic-games screen binding: the two views callers use directly and
 * the slide variable. The implementation's setSlide stores the slide and schedules the header
 * rebind, and getSlide returns the last value set.
 */
package com.pelsalio.gamebox.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelsalio.gamebox.domain.HomepageBean;
import com.pelsalio.gamebox.view.Navigation;

/**
 * Binding for activity_pic_games. It exposes navigation and rv, plus the slide whose picture and
 * name fill the header.
 */
public abstract class ActivityPicGamesBinding extends ViewDataBinding {
  @NonNull
  public final Navigation navigation;

  @NonNull
  public final RecyclerView rv;

  /**
   * Null until setSlide is called, and written only there so that every change marks the binding
   * dirty.
   */
  @Bindable
  protected HomepageBean.SlideBean mSlide;

  protected ActivityPicGamesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Navigation navigation, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.rv = rv;
  }

  public abstract void setSlide(@Nullable HomepageBean.SlideBean slide);

  @Nullable
  public HomepageBean.SlideBean getSlide() {
    return mSlide;
  }
}
