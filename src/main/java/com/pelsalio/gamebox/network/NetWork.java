/*
 * Builds GET requests for the screens' lists and prices and hands them to the shared
 * OkHttpClientManager along with the caller's callback. Each public method names a path and its
 * query pairs, get turns them into the URL, and the callback's type argument decides how the JSON
 * is parsed.
 */
package com.pelsalio.gamebox.network;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The screens' asynchronous reads from the server; each answer reaches its callback on the main
 * thread.
 */
public class NetWork {
    private static NetWork instance;

    /**
     * Created on first use; the method is synchronized so two threads cannot build two instances.
     */
    public static synchronized NetWork getInstance() {
        if (instance == null) {
            instance = new NetWork();
        }
        return instance;
    }

    /**
     * GET path with the given name/value pairs as query parameters.
     */
    private void get(OkHttpClientManager.ResultCallback<?> callback, String path, Object... params) {
        HttpUrl.Builder url = OkHttpClientManager.url(path);
        for (int i = 0; i < params.length; i += 2) {
            // params alternate name and value, and values go through toString; e.g. page 2 becomes
            // page=2, and a null value becomes an empty one.
            url.addQueryParameter(params[i].toString(), params[i + 1] == null ? "" : params[i + 1].toString());
        }
        OkHttpClientManager.getInstance().enqueue(new Request.Builder().url(url.build()).build(), callback);
    }

    public void getMainData(String type, OkHttpClientManager.ResultCallback<?> callback) {
        get(callback, "/api/main", "type", type);
    }

    public void getNewGameList(int page, OkHttpClientManager.ResultCallback<?> callback) {
        get(callback, "/api/newgame", "page", page);
    }

    public void getPicGameList(int page, OkHttpClientManager.ResultCallback<?> callback) {
        get(callback, "/api/picgame", "page", page);
    }

    /**
     * No parameters, so the URL is the bare path.
     */
    public void getVideoGameList(OkHttpClientManager.ResultCallback<?> callback) {
        get(callback, "/api/videogame");
    }

    /**
     * game filters the list by game name; null or empty lists every game with coupons.
     */
    public void getCouponList(int page, String game, OkHttpClientManager.ResultCallback<?> callback) {
        get(callback, "/api/coupon", "page", page, "game", game);
    }

    public void getCouponPackage(OkHttpClientManager.ResultCallback<?> callback) {
        get(callback, "/api/couponpackage");
    }

    public void getGoldPrice(OkHttpClientManager.ResultCallback<?> callback) {
        get(callback, "/api/goldprice");
    }
}
