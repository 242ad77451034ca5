/*
 * Base for screens built on data binding: onCreate inflates the subclass's layout id, keeps the
 * generated binding and only then calls initView, so subclasses set up their views through
 * mBinding. It also gives subclasses a log helper prefixed with their own class name, status-bar
 * colouring and keyboard hiding.
 */
package com.pelsalio.gamebox.ui;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelsalio.gamebox.util.LogUtils;

/**
 * Every screen sets its layout through data binding, keeps the binding in mBinding and then runs
 * initView().
 */
public abstract class BaseDataBindingActivity<B extends ViewDataBinding> extends AppCompatActivity {
    /**
     * The code the server sends for a successful call.
     */
    public static final String SUCCESS = "1";

    protected B mBinding;
    protected Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Runs only after mBinding is assigned; calling it earlier would leave mBinding null
        // inside initView.
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void Log(String msg) {
        // getClass() gives the runtime subclass, so each screen's lines carry that screen's own
        // name.
        LogUtils.e(getClass().getSimpleName() + ": " + msg);
    }

    /**
     * Colours the status bar; dark asks for dark status bar icons on a light colour.
     */
    protected void immersion(int colorRes, boolean dark) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        View decor = getWindow().getDecorView();
        // Replaces all system UI flags at once, so any other flag set earlier is cleared; false
        // leaves light icons.
        decor.setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
