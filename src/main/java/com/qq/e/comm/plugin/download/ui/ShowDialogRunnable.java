/*
 * Shows a prepared AlertDialog and only logs a failure; unlike ConfirmRunnable it holds no
 * Exchanger, so nobody is told if showing fails.
 */
package com.qq.e.comm.plugin.download.ui;

import android.app.AlertDialog;

import com.qq.e.comm.util.GDTLogger;

final class ShowDialogRunnable implements Runnable {
    final AlertDialog.Builder builder;

    ShowDialogRunnable(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        try {
            builder.show();
        } catch (Throwable t) {
            GDTLogger.report("ExceptionIn DownClickRunnable.confirmDownload", t);
        }
    }

}
