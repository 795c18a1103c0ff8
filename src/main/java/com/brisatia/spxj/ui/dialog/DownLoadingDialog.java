/*
 * A dialog that only shows the loading layout. It can't be closed by a touch outside it, so the
 * code that shows it must dismiss it.
 */
package com.brisatia.spxj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.brisatia.spxj.R;

/**
 * Shown while the wallpaper is saved; the caller dismisses it.
 */
public class DownLoadingDialog extends Dialog {

    public DownLoadingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_down_loading);
        setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // Full screen width, with height taken from the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
