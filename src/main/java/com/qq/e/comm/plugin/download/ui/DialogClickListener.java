/*
 * Ignores which button was pressed and reports the same cancel answer as DialogCancelListener,
 * then tells DownloadTask the dialog was dismissed.
 */
package com.qq.e.comm.plugin.download.ui;

import android.content.DialogInterface;

import java.util.concurrent.Exchanger;

final class DialogClickListener implements DialogInterface.OnClickListener {
    final Exchanger exchanger;
    final Object target;

    DialogClickListener(Exchanger exchanger, Object target) {
        this.exchanger = exchanger;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClickDialogHelper.cancel(exchanger);
        DownloadTask.onDialogDismissed(target);
    }
}
