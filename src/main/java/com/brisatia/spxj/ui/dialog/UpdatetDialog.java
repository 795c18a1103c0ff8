/*
 * Shows a full-screen two-button dialog and reports the user's choice to a listener the caller
 * supplies. The constructor stores the listener, onCreate builds the transparent window and wires
 * both buttons, and onClick calls onClick for yes or onCancel for no before dismissing.
 */
package com.brisatia.spxj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brisatia.spxj.R;

public class UpdatetDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private FrameLayout mADLayout; //广告布局容器
    private final onExitDialogClickListener listener;
    public UpdatetDialog(@NonNull Context context, onExitDialogClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        setCanceledOnTouchOutside(true);
        // Set last, so the back key cannot cancel the dialog and it ends through one of its two
        // buttons.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        mADLayout = findViewById(R.id.fl_ad);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_yes:
                // The listener may be null; the dialog is dismissed either way, after the callback
                // has run.
                if(listener != null){
                    listener.onClick();
                }
                dismiss();
                break;
            case R.id.btn_no:
                if(listener != null){
                    listener.onCancel();
                }
                dismiss();
                break;
        }
    }

    /**
     * Callbacks for the two buttons: onClick for btn_yes and onCancel for btn_no.
     */
    public interface onExitDialogClickListener{
        void onClick();
        void onCancel();
    }
}
