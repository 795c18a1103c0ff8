// Stand-in for the ad SDK's dialog: an AlertDialog with the text, OK and Cancel buttons. Not the real SDK.
package com.qq.e.comm.plugin.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class AdDialog {
    private final AlertDialog dialog;
    private AdDialogListener listener;

    public AdDialog(Context context, String text) {
        dialog = new AlertDialog.Builder(context).setMessage(text)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.onReject())
                .setOnCancelListener(d -> listener.onClose())
                .create();
    }

    public void setListener(AdDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void cancel() {
        dialog.cancel();
    }
}
