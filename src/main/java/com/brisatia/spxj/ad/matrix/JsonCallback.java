/*
 * Turns an OkGo HTTP response body into a T with Gson, parsing to the Type given to one
 * constructor or to the Class given to the other.
 */
package com.brisatia.spxj.ad.matrix;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <pre>
 *     desc   : json请求回调
 * </pre>
 */
@SuppressWarnings("unchecked")
public class JsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Left empty; callers override it to handle the parsed result.
     */
    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // A null body gives null. If type is set it is used ahead of clazz, and with neither set
        // the result is null. The reader is closed in finally even when parsing throws.
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        try {
            if (type != null) data = gson.fromJson(jsonReader, type);
            else if (clazz != null) data = gson.fromJson(jsonReader, clazz);
        } finally {
            jsonReader.close();
        }
        return data;
    }
}
