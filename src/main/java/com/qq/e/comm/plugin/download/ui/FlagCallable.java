/*
 * Callable that answers a yes/no question for a target. When hasFlag accepts param.needConfirm for
 * this id it uses askEnabled, otherwise askBoolean.
 */
package com.qq.e.comm.plugin.download.ui;

import android.content.Context;

import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadItem;

import java.util.concurrent.Callable;

final class FlagCallable implements Callable<Boolean> {
    final DownloadItem param;
    final int id;
    final Object target;
    final Context context;

    FlagCallable(DownloadItem param, int id, Object target, Context context) {
        this.param = param;
        this.id = id;
        this.target = target;
        this.context = context;
    }

    @Override
    public Boolean call() throws Exception {
        // One branch is a primitive boolean, so the whole expression is boolean, and a null from
        // askBoolean throws NullPointerException inside call().
        return ClickDialogHelper.hasFlag(param.needConfirm, id)
                ? ClickDialogHelper.askEnabled(target, context, id)
                : ClickDialogHelper.askBoolean(target, context, id);
    }
}
