package com.brisatia.spxj.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.brisatia.spxj.R;

/**
 * Tells that the wallpaper was set; the button closes it.
 */
public class SetSuccessDialog extends DownSuccessDialog {

    /**
     * The layout must also contain btn_yes.
     */
    public SetSuccessDialog(@NonNull Context context) {
        super(context, R.layout.dialog_set_success);
    }
}
