/*
 * Shows a titleless dialog_pay window that is filled through chainable setters for name, price and
 * listener. A tap on either payment option goes through choose, which dismisses first and then
 * calls onAlipay or onWechat.
 */
package com.pelsalio.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.pelsalio.gamebox.R;

/**
 * Asks how to pay for the named item. Choosing a way closes the dialog and tells the listener.
 */
public class PayDialog extends Dialog {
    private final TextView name;
    private final TextView price;
    private OnListener listener;

    public PayDialog(Context context) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay);
        name = findViewById(R.id.tv_name);
        price = findViewById(R.id.tv_price);
        findViewById(R.id.tv_alipay).setOnClickListener(v -> choose(true));
        findViewById(R.id.tv_wechat).setOnClickListener(v -> choose(false));
    }

    public PayDialog setName(String text) {
        name.setText(text);
        return this;
    }

    public PayDialog setPrice(String text) {
        // The currency sign is added here, so callers pass the bare amount; e.g. 30 shows as ￥30.
        price.setText("￥" + text);
        return this;
    }

    public PayDialog setListener(OnListener listener) {
        this.listener = listener;
        return this;
    }

    private void choose(boolean alipay) {
        dismiss();
        // With no listener, a tap still closes the dialog and nothing else happens.
        if (listener == null) {
            return;
        }
        if (alipay) {
            listener.onAlipay();
        } else {
            listener.onWechat();
        }
    }

    public interface OnListener {
        void onAlipay();

        void onWechat();
    }
}
