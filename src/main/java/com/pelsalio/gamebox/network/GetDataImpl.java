/*
 * Sends the signed-in user's payment and membership requests as form POSTs. post adds the saved
 * user name and then the caller's name/value pairs, runs the call on the shared client and parses
 * the JSON into the requested class. The public methods only choose the path and the pairs.
 */
package com.pelsalio.gamebox.network;

import android.content.Context;

import com.pelsalio.gamebox.domain.GoldVipResult;
import com.pelsalio.gamebox.domain.ResultCode;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Blocking calls for the signed-in user; run them off the main thread. Each returns null when the
 * server cannot be reached or its answer cannot be read.
 */
public class GetDataImpl {
    private final Context context;

    private GetDataImpl(Context context) {
        // Holding the application context keeps an activity from being held alive through this
        // object.
        this.context = context.getApplicationContext();
    }

    /**
     * A fresh instance each time, so the user name is read through the caller's current
     * application.
     */
    public static GetDataImpl getInstance(Context context) {
        return new GetDataImpl(context);
    }

    /**
     * The saved user name, empty when nobody is signed in.
     */
    private String username() {
        return context.getSharedPreferences("gamebox", Context.MODE_PRIVATE).getString("username", "");
    }

    /**
     * params alternate name and value; e.g. "price", "30" adds price=30, and a null value is sent
     * as an empty string.
     */
    private <T> T post(Class<T> type, String path, String... params) {
        FormBody.Builder form = new FormBody.Builder().add("username", username());
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        Request request = new Request.Builder().url(OkHttpClientManager.url(path).build()).post(form.build()).build();
        OkHttpClientManager manager = OkHttpClientManager.getInstance();
        try {
            return manager.getGson().fromJson(OkHttpClientManager.body(manager.getClient().newCall(request).execute()), type);
        } catch (IOException | RuntimeException e) {
            // Reached on IOException, which includes a non-2xx status from body, and on
            // RuntimeException, such as a Gson parse error or a bad server address from url.
            return null;
        }
    }

    public ResultCode payCouponPackage(String type, String price, String outTradeNo, int position) {
        return post(ResultCode.class, "/api/pay/couponpackage", "type", type, "price", price,
                "out_trade_no", outTradeNo, "position", String.valueOf(position));
    }

    public ResultCode payGoldVip(String type, String price, String outTradeNo, String position) {
        return post(ResultCode.class, "/api/pay/goldvip", "type", type, "price", price,
                "out_trade_no", outTradeNo, "position", position);
    }

    public GoldVipResult getCheckIsVip() {
        return post(GoldVipResult.class, "/api/vip");
    }
}
