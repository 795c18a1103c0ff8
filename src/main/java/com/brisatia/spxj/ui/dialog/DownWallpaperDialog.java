/*
 * A yes/no dialog. Yes starts RewardVideoActivity with the stored pos as the "pos" extra and then
 * closes, and no only closes. The default constructor uses the download layout with pos 1, and
 * subclasses pass their own layout and pos.
 */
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
 * Asks to watch a reward video (pos 1) before the wallpaper is downloaded; LockWallpaperDialog
 * asks the same with its own layout and pos.
 */
public class DownWallpaperDialog extends Dialog implements View.OnClickListener {

    private final Context context;
    private final int layoutId;
    /**
     * Sent as the "pos" extra, so the started activity can tell which dialog asked for the video.
     */
    private final int pos;
    public DownWallpaperDialog(@NonNull Context context) {
        this(context, R.layout.dialog_down_wallpaper, 1);
    }

    /**
     * The layout must have both btn_yes and btn_no, because initView registers clicks on each.
     */
    protected DownWallpaperDialog(@NonNull Context context, int layoutId, int pos) {
        super(context);
        this.context = context;
        this.layoutId = layoutId;
        this.pos = pos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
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
                // The constructor's context starts the activity, and the intent carries pos.
                Intent intent = new Intent(context, RewardVideoActivity.class);
                intent.putExtra("pos", pos);
                context.startActivity(intent);
                // The dialog closes after the activity is started, so it doesn't stay on screen
                // behind the video.
                dismiss();
                break;
            case R.id.btn_no:
                dismiss();
                break;
        }
    }
}
