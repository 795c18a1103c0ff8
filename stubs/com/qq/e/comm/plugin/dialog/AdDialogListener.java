// Stand-in for the ad SDK's dialog: told which way the dialog was left. Not the real SDK.
package com.qq.e.comm.plugin.dialog;

public interface AdDialogListener {
    void onConfirm();

    void onReject();

    void onClose();
}
