/*
 * Shows a prepared AlertDialog. Once it is on screen, it records an ADOpenOverlay event for
 * Trackable targets and tells DownloadTask the dialog is shown. If showing fails, it logs the
 * error and hands false through the Exchanger, so the other party gets an answer without any
 * dialog.
 */
package com.qq.e.comm.plugin.download.ui;

import android.app.AlertDialog;

import com.qq.e.comm.plugin.ab.Trackable;
import com.qq.e.comm.plugin.ab.event.Event;
import com.qq.e.comm.plugin.ab.event.EventType;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.Exchanger;

/**
 * 显示询问框的Runnable
 */
final class ConfirmRunnable implements Runnable {
    final AlertDialog.Builder builder;
    final Object target;
    final Exchanger exchanger;

    ConfirmRunnable(AlertDialog.Builder builder, Object target, Exchanger exchanger) {
        this.builder = builder;
        this.target = target;
        this.exchanger = exchanger;
    }

    @Override
    public void run() {
        try {
            // show() both creates and displays the dialog; if it throws, neither tracking nor
            // onDialogShown runs.
            builder.show();
            // 数据上报打点
            if (target instanceof Trackable) {
                ((Trackable) target).track(new Event(EventType.ADOpenOverlay, null));
            }
            DownloadTask.onDialogShown(target);
        } catch (Throwable t) {
            GDTLogger.report("ExceptionIn DownClickRunnable.confirmDownload", t);
            try {
                exchanger.exchange(false);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
