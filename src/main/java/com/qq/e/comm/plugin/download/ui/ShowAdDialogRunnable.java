/*
 * Builds and shows an AdDialog whose text comes from ClickDialogHelper.dialogText(id), and turns
 * its confirm, reject and close callbacks into the confirm, reject and cancel answers. Each
 * callback reports through the Exchanger first, then closes the dialog and tells DownloadTask it
 * is dismissed. After showing, it records an ADOpenOverlay event for Trackable targets and calls
 * onDialogShown.
 */
package com.qq.e.comm.plugin.download.ui;

import android.content.Context;

import com.qq.e.comm.plugin.ab.Trackable;
import com.qq.e.comm.plugin.ab.event.Event;
import com.qq.e.comm.plugin.ab.event.EventType;
import com.qq.e.comm.plugin.dialog.AdDialog;
import com.qq.e.comm.plugin.dialog.AdDialogListener;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.Exchanger;

final class ShowAdDialogRunnable implements Runnable {
    final Context context;
    final int id;
    final Exchanger exchanger;
    final Object target;

    ShowAdDialogRunnable(Context context, int id, Exchanger exchanger, Object target) {
        this.context = context;
        this.id = id;
        this.exchanger = exchanger;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            AdDialog dialog = new AdDialog(context, ClickDialogHelper.dialogText(id));
            dialog.setListener(new AdDialogListener() {

                @Override
                public void onConfirm() {
                    ClickDialogHelper.confirm(exchanger);
                    dialog.dismiss();
                    DownloadTask.onDialogDismissed(target);
                }

                @Override
                public void onReject() {
                    ClickDialogHelper.reject(exchanger);
                    dialog.dismiss();
                    DownloadTask.onDialogDismissed(target);
                }

                @Override
                public void onClose() {
                    ClickDialogHelper.cancel(exchanger);
                    // Close uses cancel() where the other two callbacks use dismiss().
                    dialog.cancel();
                    DownloadTask.onDialogDismissed(target);
                }

            });
            dialog.show();
            // 数据上报打点
            if (target instanceof Trackable) {
                ((Trackable) target).track(new Event(EventType.ADOpenOverlay, null));
            }
            DownloadTask.onDialogShown(target);
        } catch (Throwable t) {
            GDTLogger.report("ExceptionIn DownClickRunnable.confirmDownload", t);
            try {
                // If building or showing fails, false goes through the Exchanger. exchange waits
                // here until another thread exchanges on it, unless one is already waiting, and an
                // interrupt is only printed.
                exchanger.exchange(false);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
