/*
 * A confirmation dialog that shows its layout across the full width and closes when its yes button
 * or any outside area is tapped. Subclasses choose the layout through the protected constructor.
 */
package com.brisatia.spxj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.brisatia.spxj.R;

/**
 * Tells that the wallpaper was saved; the button closes it. SetSuccessDialog does the same with
 * its own layout.
 */
public class DownSuccessDialog extends Dialog implements View.OnClickListener {

    private final int layoutId;

    public DownSuccessDialog(@NonNull Context context) {
        this(context, R.layout.dialog_down_success);
    }

    /**
     * Any layout passed here must contain a view with id btn_yes, or onCreate fails when it
     * registers the click.
     */
    protected DownSuccessDialog(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        // Unlike the loading dialog, a touch outside closes this one.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.btn_yes).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The only registered view is btn_yes, so every click just closes the dialog.
        dismiss();
    }
}
