/*
 * Gathers the static entry points that this package's dialog runnables, dialog listeners and
 * callables call when an ad click leads to a download, open or confirm decision. Each method body
 * passes its arguments unchanged to gdtadv along with a fixed numeric selector, and returns or
 * casts whatever comes back. The behaviour therefore sits in gdtadv, not in this class. Dialog
 * answers travel through Exchanger hand-offs, and network results travel through
 * Future<JSONObject> values.
 */
package com.qq.e.comm.plugin.download.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.qq.e.comm.plugin.download.AdReport;
import com.qq.e.comm.plugin.download.AdSession;
import com.qq.e.comm.plugin.download.Callbacks;
import com.qq.e.comm.plugin.download.DownloadInfo;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadItem;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadListener;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadRequest;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

import yaq.gdtadv;

/**
 * 广告点击后的弹窗等处理助手
 */
public class ClickDialogHelper {
    /**
     * These fields are static, so every caller in the process shares one set of values.
     */
    private static final Object lock = new Object();
    private static boolean initialized = false;
    private static AdSession.AdContext clickData = null;
    /**
     * LinkedHashMap keeps the Futures in insertion order by string key and has no synchronization
     * of its own.
     */
    private static Map<String, Future<JSONObject>> pendingTasks = new LinkedHashMap<String, Future<JSONObject>>();

    /**
     * The cached pool is created only when ExecutorHolder is first touched, and class
     * initialization makes that happen once, even with many threads.
     */
    private static class ExecutorHolder {
        /**
         * A cached pool starts a new thread whenever none is idle and reuses idle ones, so it puts
         * no fixed cap on concurrent tasks.
         */
        private static final ExecutorService executor = Executors.newCachedThreadPool();
    }

    /**
     * Adds no members to Callbacks.BaseListener; it only gives this package its own name for that
     * listener type.
     */
    interface Callback extends Callbacks.BaseListener {
    }

    /**
     * Returns gdtadv's int result unchanged; what that int means is decided there.
     */
    private static int showChoiceDialog(Context context, String title, String message, String positiveText,
            String negativeText, boolean showCloseButton) {
        return gdtadv.getIresult(141, 1, context, title, message, positiveText, negativeText, showCloseButton);
    }

    /**
     * The result is cast to DownloadInfo, so any other return type fails here with
     * ClassCastException.
     */
    private static DownloadInfo buildResponse(DownloadRequest request, DownloadListener listener,
            JSONObject result, JSONObject extra, boolean resumed) {
        return (DownloadInfo) gdtadv.getobjresult(142, 1, request, listener, result, extra, resumed);
    }

    // Package-level entry points used by the dialog and task classes of this package
    static String dialogText(int id) {
        // ShowAdDialogRunnable calls this to get the text shown in its AdDialog for a given id.
        return (String) gdtadv.getobjresult(143, 1, id);
    }

    private static String getResultMessage(Future<JSONObject> future) {
        return (String) gdtadv.getobjresult(144, 1, future);
    }

    /**
     * Called from RequestJsonCallable.call, so it runs on whichever thread executes that Callable.
     */
    static JSONObject fetchJson(DownloadRequest downloadReq, DownloadItem param, DownloadListener listener) {
        return (JSONObject) gdtadv.getobjresult(145, 1, downloadReq, param, listener);
    }

    public static void showConfirmDialog(final Context context, final DialogInterface.OnClickListener positiveListener,
            final DialogInterface.OnClickListener listener) {
        gdtadv.getVresult(147, 1, context, positiveListener, listener);
    }

    public static void dispatchResult(final int flag, final DownloadInfo info) {
        gdtadv.getVresult(146, 1, flag, info);
    }

    static void startDownload(Context context, final DownloadRequest downloadReq, Future<JSONObject> future,
            String result) {
        gdtadv.getVresult(148, 1, context, downloadReq, future, result);
    }

    public static void confirmDownload(final DownloadRequest downloadRequest) {
        gdtadv.getVresult(149, 1, downloadRequest);
    }

    private static void awaitDownload(DownloadRequest downloadReq, Future<JSONObject> result) {
        gdtadv.getVresult(150, 1, downloadReq, result);
    }

    private static void logReport(String uadKey, AdReport report) {
        gdtadv.getVresult(151, 1, uadKey, report);
    }

    /**
     * confirm, reject and cancel are the three answers a dialog reports through its Exchanger.
     * ShowAdDialogRunnable maps onConfirm, onReject and onClose to them, and both dialog listeners
     * map to cancel.
     */
    static void confirm(Exchanger exchanger) {
        gdtadv.getVresult(152, 1, exchanger);
    }

    private static boolean checkDownloadable(Context context, DownloadRequest downloadReq,
            Future<JSONObject> task, boolean result) {
        return gdtadv.getZresult(153, 1, context, downloadReq, task, result);
    }

    static <T> boolean canDownload(Context context, T task, DownloadRequest request, DownloadItem param, DownloadListener listener) {
        return gdtadv.getZresult(154, 1, context, task, request, param, listener);
    }

    /**
     * Returns a primitive boolean, while askBoolean returns a boxed Boolean; FlagCallable uses
     * hasFlag to choose between them.
     */
    static boolean askEnabled(Object task, Context context, int id) {
        return gdtadv.getZresult(155, 1, task, context, id);
    }

    static <T> boolean tryOpen(T task, Context context, DownloadRequest request, DownloadItem param, DownloadListener listener) {
        return gdtadv.getZresult(156, 1, task, context, request, param, listener);
    }

    private static <T> boolean tryOpenWithTimeout(final T task, Context context, final DownloadRequest request, final DownloadItem param,
            final DownloadListener listener, final int validTime, final Future<JSONObject> future) {
        return gdtadv.getZresult(157, 1, task, context, request, param, listener, validTime, future);
    }

    private static boolean isValidResponse(JSONObject response, String aid, DownloadListener listener) {
        return gdtadv.getZresult(158, 1, response, aid, listener);
    }

    static boolean hasFlag(boolean result, int id) {
        return gdtadv.getZresult(159, 1, result, id);
    }

    /**
     * The cast accepts null, unlike the primitive result of askEnabled.
     */
    static Boolean askBoolean(Object task, Context context, int id) {
        return (Boolean) gdtadv.getobjresult(160, 1, task, context, id);
    }

    private static String getString(int id) {
        return (String) gdtadv.getobjresult(161, 1, id);
    }

    /**
     * Unchecked cast: the JSONObject type argument is not checked at runtime, so a wrong payload
     * only fails where the get() result is used.
     */
    private static Future<JSONObject> submitTask(DownloadRequest downloadReq) {
        return (Future<JSONObject>) gdtadv.getobjresult(162, 1, downloadReq);
    }

    private static JSONObject requestJson(DownloadRequest downloadReq, DownloadItem param, DownloadListener listener) {
        return (JSONObject) gdtadv.getobjresult(163, 1, downloadReq, param, listener);
    }

    /**
     * Takes a raw Exchanger, while the private notify methods take Exchanger<Boolean>; the
     * runnables also put false into these exchangers when showing a dialog fails.
     */
    static void cancel(Exchanger exchanger) {
        gdtadv.getVresult(164, 1, exchanger);
    }

    static <T> boolean openWithFallback(T task, final Context context, final DownloadRequest request,
            final DownloadItem param, final DownloadListener listener) {
        return gdtadv.getZresult(165, 1, task, context, request, param, listener);
    }

    private static boolean checkFlag(final boolean result, final int id) {
        return gdtadv.getZresult(166, 1, result, id);
    }

    private static <T> Boolean getBoolean(final T task, final Context context, final int id) {
        return (Boolean) gdtadv.getobjresult(167, 1, task, context, id);
    }

    private static Future<JSONObject> submitRequest(DownloadRequest downloadReq, DownloadItem param,
            DownloadListener listener) {
        return (Future<JSONObject>) gdtadv.getobjresult(168, 1, downloadReq, param, listener);
    }

    static void reject(Exchanger exchanger) {
        gdtadv.getVresult(169, 1, exchanger);
    }

    private static void notifyConfirm(Exchanger<Boolean> exchanger) {
        gdtadv.getVresult(170, 1, exchanger);
    }

    private static <T> boolean isEnabled(final T task, final Context context, final int id) {
        return gdtadv.getZresult(171, 1, task, context, id);
    }

    private static void notifyCancel(Exchanger<Boolean> exchanger) {
        gdtadv.getVresult(172, 1, exchanger);
    }

    private static void notifyReject(Exchanger<Boolean> exchanger) {
        gdtadv.getVresult(173, 1, exchanger);
    }

}
