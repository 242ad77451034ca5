/*
 * Custom title bar inflated from view_navigation: the constructor fills the title and more-text
 * from the nav_title and nav_more XML attributes. The hosting screen then wires the back view with
 * setFinish and the more-text with setMoreClickListener.
 */
package com.pelsalio.gamebox.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelsalio.gamebox.R;

/**
 * The title bar of every screen: a back view, the title and a more-text that shows only when set.
 */
public class Navigation extends LinearLayout {
    private final TextView more;

    public Navigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflates the children straight into this layout, so the ids looked up below exist right
        // after this line.
        LayoutInflater.from(context).inflate(R.layout.view_navigation, this);
        more = findViewById(R.id.nav_more);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Navigation);
        ((TextView) findViewById(R.id.nav_title)).setText(a.getString(R.styleable.Navigation_nav_title));
        // Goes through setMoreText, so an absent or empty attribute hides the more-text from the
        // start.
        setMoreText(a.getString(R.styleable.Navigation_nav_more));
        a.recycle();
    }

    /**
     * Until this is called the back view has no click listener, and taps on it do nothing.
     */
    public void setFinish(Activity activity) {
        findViewById(R.id.nav_back).setOnClickListener(v -> activity.finish());
    }

    public void setMoreClickListener(OnClickListener listener) {
        more.setOnClickListener(listener);
    }

    public void setMoreText(String text) {
        more.setText(text);
        more.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
