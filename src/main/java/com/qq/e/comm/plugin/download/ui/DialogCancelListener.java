/*
 * Treats a cancelled dialog, such as a back press or a touch outside, as the cancel answer: it
 * reports cancel through the Exchanger first, then tells DownloadTask the dialog is gone.
 */
package com.qq.e.comm.plugin.download.ui;

import android.content.DialogInterface;

import java.util.concurrent.Exchanger;

/**
 * 弹窗的取消监听
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final Exchanger exchanger;
    final Object target;

    DialogCancelListener(Exchanger exchanger, Object target) {
        this.exchanger = exchanger;
        this.target = target;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ClickDialogHelper.cancel(exchanger);
        DownloadTask.onDialogDismissed(target);
    }
}
