/*
 * Owns one OkHttpClient and one Gson, shared by NetWork and GetDataImpl. url resolves a path
 * against the configured server, and body checks the status and reads the text. enqueue runs a
 * call on OkHttp's threads, parses the body into the callback's type, and posts either onResponse
 * or onError to the main thread.
 */
package com.pelsalio.gamebox.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Holds the app's one OkHttpClient. Asynchronous calls parse the JSON body into the callback's
 * type argument and report back on the main thread.
 */
public class OkHttpClientManager {
    private static OkHttpClientManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /**
     * Created on first use under synchronization, so every caller shares one client and its
     * connection pool.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    /**
     * The server's address comes from the system property gamebox.server, read on every call.
     */
    static HttpUrl.Builder url(String path) {
        String server = System.getProperty("gamebox.server", "http://127.0.0.1:8080");
        // HttpUrl.parse returns null for text that is not an http or https URL, e.g. a server
        // value without a scheme.
        HttpUrl url = HttpUrl.parse(server + path);
        if (url == null) {
            throw new IllegalArgumentException("bad gamebox.server: " + server);
        }
        return url.newBuilder();
    }

    OkHttpClient getClient() {
        return client;
    }

    Gson getGson() {
        return gson;
    }

    /**
     * Returns the body of a 2xx answer; any other status is an IOException.
     */
    static String body(Response response) throws IOException {
        // try-with-resources closes the body on both paths, including the error-status path.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.request().url());
            }
            // A missing body reads as an empty string, which Gson parses to null.
            return body == null ? "" : body.string();
        }
    }

    public <T> void enqueue(Request request, ResultCallback<T> callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result;
                try {
                    // Parsing runs on OkHttp's background thread; only the finished result crosses
                    // to the main thread.
                    result = gson.fromJson(body(response), callback.type);
                } catch (Exception e) {
                    // Parse failures and non-2xx statuses both land here, so callers see both
                    // through onError.
                    handler.post(() -> callback.onError(request, e));
                    return;
                }
                handler.post(() -> callback.onResponse(result));
            }
        });
    }

    public abstract static class ResultCallback<T> {
        final Type type;

        public ResultCallback() {
            // The type argument is read from the direct subclass declaration, so callers need a
            // subclass with a concrete type, e.g. new ResultCallback<GoldPriceBean>() {}; a raw
            // subclass throws.
            Type superclass = getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                throw new IllegalStateException("ResultCallback needs a type argument");
            }
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
