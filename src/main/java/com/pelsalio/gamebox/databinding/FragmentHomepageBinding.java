/*
 * Declares the homepage binding: nine views the page fills itself, such as the banner, the refresh
 * layout, the two lists and the game tabs, plus the bound HomepageBean. The implementation's
 * setData stores mData and rewires the menu click listeners, and getData returns the last value
 * set, or null before any.
 */
package com.pelsalio.gamebox.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelsalio.gamebox.domain.HomepageBean;

/**
 * Binding for fragment_homepage. It exposes the views the page fills, plus the home data whose
 * onClick every menu entry calls.
 */
public abstract class FragmentHomepageBinding extends ViewDataBinding {
  @NonNull
  public final View bg;

  @NonNull
  public final ConvenientBanner cbTab;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final LinearLayout llRebate;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvGame;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TabLayout tabGame;

  /**
   * Null until setData is called; while it is null the menu entries carry no click listener.
   */
  @Bindable
  protected HomepageBean mData;

  /**
   * The views arrive in the order the implementation pulls them from its slot array. A reordered
   * argument list would silently swap views of the same type, such as llRebate and llTop, or
   * rvGame and rvRecommend.
   */
  protected FragmentHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg, ConvenientBanner cbTab, ImageView ivMessage, LinearLayout llRebate,
      LinearLayout llTop, SwipeRefreshLayout refresh, RecyclerView rvGame,
      RecyclerView rvRecommend, TabLayout tabGame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.cbTab = cbTab;
    this.ivMessage = ivMessage;
    this.llRebate = llRebate;
    this.llTop = llTop;
    this.refresh = refresh;
    this.rvGame = rvGame;
    this.rvRecommend = rvRecommend;
    this.tabGame = tabGame;
  }

  public abstract void setData(@Nullable HomepageBean data);

  @Nullable
  public HomepageBean getData() {
    return mData;
  }
}
