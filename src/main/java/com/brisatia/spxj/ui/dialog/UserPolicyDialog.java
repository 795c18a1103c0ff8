/*
 * Shows the terms dialog with agree and disagree actions and two underlined links. Each link opens
 * WebActivity with a title and a flg number. Either action dismisses the dialog and then starts
 * the splash ad through MatrixAD.showScreen; agree also saves IS_FIRST_START as true in shared
 * preferences.
 */
package com.brisatia.spxj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.matrix.MatrixAD;
import com.brisatia.spxj.ad.util.Constants;
import com.brisatia.spxj.ad.util.SharedPreUtils;
import com.brisatia.spxj.ui.activity.WebActivity;

public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private String TAG = "UserPolicyDialog";
    public UserPolicyDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // Set after setCanceledOnTouchOutside, this keeps the dialog non-cancelable, so the back
        // key does not close it.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // Unlike the full-screen dialogs, this window's height wraps its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);

        TextView tv_yonghu = findViewById(R.id.tv_yonghu);
        // setFlags sets the paint's whole flag set to just the underline flag.
        tv_yonghu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_yonghu.setOnClickListener(this);
        TextView tv_yinsi = findViewById(R.id.tv_yinsi);
        tv_yinsi.setOnClickListener(this);
        tv_yinsi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Disagreeing still shows the splash ad but writes no preference.
            case R.id.tv_dialog_disagree:
                dismiss();
                MatrixAD.showScreen(context,15);
                break;
            case R.id.tv_dialog_agree:
                dismiss();
                // The preference is written before the ad starts, and only on this path, setting
                // IS_FIRST_START to true once the user agrees.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                // 融合启屏广告
                MatrixAD.showScreen(context,15);
                break;
            case R.id.tv_yonghu:
                // flg 2 goes with the user agreement title here, and flg 1 goes with the privacy
                // title below.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("flg", 2);
                context.startActivity(intent);
                break;
            case R.id.tv_yinsi:
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("title", "隐私声明");
                intent1.putExtra("flg", 1);
                context.startActivity(intent1);
                break;
        }
    }

}
