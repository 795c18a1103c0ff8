/*
 * Shows a full-screen dialog with one promotional image, taken from an ad entry, and a close
 * button. onCreate sets up a transparent full-screen window and calls initView, which loads the
 * entry's icon into the image and routes both views to onClick. Tapping the image opens the
 * entry's link as a web ad, and the close button dismisses the dialog.
 */
package com.brisatia.spxj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.matrix.MadsListEntity;
import com.brisatia.spxj.ad.matrix.MatrixAD;
import com.brisatia.spxj.uitls.Logger;

public class TanchuangDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final MadsListEntity.DataBean bean;
    public TanchuangDialog(@NonNull Context context, MadsListEntity.DataBean bean) {
        super(context);
        this.bean = bean;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tanchuang);
        setCanceledOnTouchOutside(true);
        // Because this comes after setCanceledOnTouchOutside(true), the dialog ends up
        // non-cancelable, so the back key does not close it and the close button is the way out.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        ImageView iv_tanchuang = findViewById(R.id.iv_tanchuang);
        iv_tanchuang.setOnClickListener(this);
        // With a null bean the image stays empty and tapping it does nothing.
        if(bean != null){
            Logger.outPut("debug","bean.getIcon() = " + bean.getIcon() );
            Glide.with(context).load(bean.getIcon()).into(iv_tanchuang);
        }
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_tanchuang:
                if(bean != null){
                    // Only jtype 0 opens the link; any other value makes the tap do nothing, and
                    // the dialog stays open either way.
                    if(bean.getJtype() == 0){
                        MatrixAD.openWebAd(context,"免费领福利",bean.getLinks());
                    }
                }
                break;
        }
    }
}
