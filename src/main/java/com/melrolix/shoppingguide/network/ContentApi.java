/*
 * Sends form-encoded requests to the content server on a shared thread pool and passes the parsed
 * result or an error message to a Callback on the main thread, unless the calling activity is
 * finishing. get() puts the form in the query string and post() sends it as the body; both go
 * through request(). A status below 400 is parsed by Gson into the given type; otherwise the
 * message comes from the "msg" field of the error body. loadImage() downloads and decodes a bitmap
 * in the background and sets it only if the view still wants that address.
 */
package com.melrolix.shoppingguide.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app760487.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melrolix.shoppingguide.util.common.LogUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 内容服务器客户端：请求在后台线程执行，结果回到主线程；JSON由Gson读成bean；图片加载到ImageView。
 * 服务器地址是字符串资源content_server。
 */
public class ContentApi {
    /**
     * A cached pool starts a new thread whenever all threads are busy, so requests run side by
     * side instead of queuing.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Callbacks and bitmaps are posted through this handler to the UI thread, where views may be
     * touched.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    /**
     * params are name, value pairs; a null value is left out.
     */
    public static <T> void get(Context context, String path, Type type, Callback<T> callback, Object... params) {
        // For example ("page", 2, "cid", null) gives path?page=2; with no params left the address
        // ends in a bare "?".
        request(context, path + "?" + form(params), null, type, callback);
    }

    public static <T> void post(Context context, String path, Type type, Callback<T> callback, Object... params) {
        // form() returns a non-null string even with no params, so request() always writes a body
        // here, which makes the call a POST.
        request(context, path, form(params), type, callback);
    }

    /**
     * A path of the content server made absolute; an absolute address stays as it is.
     */
    public static String address(Context context, String path) {
        // Any path beginning with "http" (https too) stays as it is; any other path is appended to
        // the server address with no separator added.
        return path.startsWith("http") ? path : context.getString(R.string.content_server) + path;
    }

    public static void loadImage(final ImageView view, String path) {
        final String url = address(view.getContext(), path);
        // The tag records the address the view last asked for, so a view reused for another image
        // ignores this result.
        view.setTag(url);
        EXECUTOR.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                MAIN.post(() -> {
                    // Checked on the main thread after the download, so only the view's latest
                    // request reaches the screen.
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                // On failure the view keeps the image it already had.
                LogUtil.error("image " + url + ": " + e);
            }
        });
    }

    private static <T> void request(Context context, String path, String body, Type type, Callback<T> callback) {
        String url = address(context, path);
        // Read on the caller's thread, before the task starts, as the default message when the
        // server gives none.
        String networkError = context.getString(R.string.network_error);
        EXECUTOR.execute(() -> {
            T data = null;
            // This stays the network message unless an error body has a msg; any exception,
            // including a missing msg, keeps it.
            String error = networkError;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (body != null) {
                    connection.setDoOutput(true);
                    // Writing the UTF-8 form to the output stream sends it as the POST body.
                    connection.getOutputStream().write(body.getBytes("UTF-8"));
                }
                // Below 400 the reply is parsed as data; 400 and above are read from the error
                // stream.
                boolean ok = connection.getResponseCode() < 400;
                try (Reader reader = new InputStreamReader(ok ? connection.getInputStream() : connection.getErrorStream(), "UTF-8")) {
                    if (ok) {
                        // Gson returns null for an empty body, and that null then reaches
                        // onFailure like an error.
                        data = GSON.fromJson(reader, type);
                    } else {
                        error = GSON.fromJson(reader, JsonObject.class).get("msg").getAsString();
                    }
                }
            } catch (Exception e) {
                LogUtil.error(url + ": " + e);
            }
            // Copied into final locals so the main-thread lambda can capture them.
            T result = data;
            String message = error;
            MAIN.post(() -> {
                // A page closed meanwhile gets no answer.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                // Any non-null data counts as success; null data, from an error or an empty reply,
                // goes to onFailure with the message.
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(message);
                }
            });
        });
    }

    private static String form(Object[] params) {
        StringBuilder form = new StringBuilder();
        try {
            // Params are read in pairs: params[i] is the name and params[i + 1] the value; only
            // the value is URL-encoded as UTF-8.
            for (int i = 0; i < params.length; i += 2) {
                // A null value drops its name as well, so optional params can be passed every
                // time; for example ("cid", null, "page", 1) gives "page=1".
                if (params[i + 1] != null) {
                    form.append(form.length() > 0 ? "&" : "").append(params[i]).append('=')
                            .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        return form.toString();
    }

    /**
     * Both methods run on the main thread, and neither runs if the calling activity is finishing.
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onFailure(String message);
    }
}
