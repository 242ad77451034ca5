/*
 * Gives fragments a data-binding layout: getLayoutId chooses it, onCreateView inflates it into
 * mBinding and returns its root, and onViewCreated then runs initView before initData. Subclasses
 * reach views through mBinding or the findViewById shortcut.
 */
package com.pelsalio.gamebox.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page whose layout is inflated through data binding; initView() and then initData() run once
 * its view exists.
 */
public abstract class BaseDataBindingFragment<B extends ViewDataBinding> extends Fragment {
    protected B mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment system adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This order lets initData rely on whatever initView has set up.
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public Activity getAttachActivity() {
        return getActivity();
    }

    public View findViewById(int id) {
        // Works only after onCreateView; before that, mBinding is null.
        return mBinding.getRoot().findViewById(id);
    }

    /**
     * Lets the view take the status bar's height as padding where the window draws under it.
     */
    protected void setViewFitsSystemWindowsL(View view) {
        view.setFitsSystemWindows(true);
        view.requestApplyInsets();
    }
}
