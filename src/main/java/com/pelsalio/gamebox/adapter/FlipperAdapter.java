/*
 * Feeds a list of styled lines to an adapter view, one TextView per line, and reuses the recycled
 * view whenever the host passes one back.
 */
package com.pelsalio.gamebox.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelsalio.gamebox.R;

import java.util.List;

/**
 * The lines of the home rebate flipper, one coloured line each.
 */
public class FlipperAdapter extends BaseAdapter {
    /**
     * Kept by reference and never copied, so edits to the caller's list show up once the adapter
     * is notified; getCount and getItem read it directly.
     */
    private final List<SpannableString> list;
    private final Context context;

    public FlipperAdapter(List<SpannableString> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every view handed back was built below, and only TextViews are
        // built.
        TextView tv = (TextView) convertView;
        // Styling is applied only to new views; a recycled one keeps its styling and only gets new
        // text.
        if (tv == null) {
            tv = new TextView(context);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(13);
            tv.setTextColor(context.getResources().getColor(R.color.common_gray));
        }
        tv.setText(list.get(position));
        return tv;
    }
}
