// Replacement for the OkGo HTTP library (not served): posts form fields with OkHttp off the main thread
// and answers the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PostRequest<T> {
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** A null value is left out of the form. */
    public PostRequest<T> params(String key, String value) {
        if (value != null) {
            form.add(key, value);
        }
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        final Request request = new Request.Builder().url(url).tag(tag).post(form.build()).build();
        new Thread(() -> {
            T body;
            try (okhttp3.Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                body = callback.convertResponse(response);
            } catch (Throwable e) {
                // The answer carries no exception here; OkGo's own Response also holds the error.
                post(() -> callback.onError(new Response<>(null)));
                return;
            }
            post(() -> callback.onSuccess(new Response<>(body)));
        }).start();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
