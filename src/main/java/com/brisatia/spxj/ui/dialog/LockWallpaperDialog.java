package com.brisatia.spxj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.brisatia.spxj.R;
import com.brisatia.spxj.ui.activity.RewardVideoActivity;

/**
 * Asks to watch a reward video (pos 2) that unlocks the wallpaper.
 */
public class LockWallpaperDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    public LockWallpaperDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lock_wallpaper);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_yes:
                Intent intent = new Intent(context, RewardVideoActivity.class);
                intent.putExtra("pos", 2);
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.btn_no:
                dismiss();
                break;
        }
    }
}
