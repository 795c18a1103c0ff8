/*
 * Shows one wallpaper drawable, chosen by the "icon" intent extra, and lets the user apply it as
 * the system wallpaper or save it as a PNG under DCIM. Applying is gated by a lock flag read from
 * DbController. initData has to fill icon and lock before initWidget reads them. The activity
 * subscribes on EventBus to LookWallpaperEvent, which starts a background save, and to
 * LockWallpaperEvent, which rewrites the stored flag and refreshes the lock row. Set and save
 * results come back to the main thread through mHandler message codes 0, 1 and 2, and onDestroy
 * drops that handler and unregisters from EventBus.
 */
package com.brisatia.spxj.ui.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.helper.BannerHelper;
import com.brisatia.spxj.db.DbController;
import com.brisatia.spxj.enevt.LockWallpaperEvent;
import com.brisatia.spxj.enevt.LookWallpaperEvent;
import com.brisatia.spxj.ui.base.BaseActivity;
import com.brisatia.spxj.ui.dialog.DownLoadingDialog;
import com.brisatia.spxj.ui.dialog.DownSuccessDialog;
import com.brisatia.spxj.ui.dialog.DownWallpaperDialog;
import com.brisatia.spxj.ui.dialog.LockWallpaperDialog;
import com.brisatia.spxj.ui.dialog.SetSuccessDialog;
import com.brisatia.spxj.uitls.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallpaperActivity extends BaseActivity {

    @BindView(R.id.iv_wallpaper)
    ImageView mIvWallpaper;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.tv_lock)
    TextView mTvLock;
    @BindView(R.id.ll_lock)
    LinearLayout mllLock;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;

    /**
     * Resource name with three uses: Util.getResourceId looks up the drawable by it, it is the
     * database key for the lock flag, and it names the saved file (icon + ".png").
     */
    private String icon;
    /**
     * Cached copy of the database flag. When true, the lock row is visible and the set button
     * opens LockWallpaperDialog instead of applying the wallpaper.
     */
    private boolean lock;
    /**
     * Created only in onLook; handler cases 1 and 2 dismiss it, so those codes are posted only
     * after onLook has run.
     */
    private DownLoadingDialog mLoadingDialog;
    private DbController mDbController;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        icon = getIntent().getStringExtra("icon");
        // Registration here is paired with unregisterEventBus in onDestroy; a missing pair would
        // leave the destroyed activity subscribed.
        registerEventBus();
        mDbController = DbController.getInstance(this);
        // The record returned by searchWallpaper is dereferenced directly, so the database must
        // already hold an entry for this icon.
        lock = mDbController.searchWallpaper(icon).getLock();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mIvWallpaper.setImageResource(Util.getResourceId(this, icon));
        // Same visibility rule as onLock: a locked wallpaper shows the lock row with its prompt
        // text and icon, and an unlocked one hides the row completely.
        if (lock){
            mllLock.setVisibility(View.VISIBLE);
            mTvLock.setText("请解锁");
            mIvLock.setImageResource(R.drawable.icon_lock);
        } else{
            mllLock.setVisibility(View.GONE);
        }
        BannerHelper.create(this).loadBanner(mBannerContainer, this);
    }

    /**
     * btn_set applies the wallpaper directly only while unlocked, and tapping the lock icon always
     * asks to unlock. btn_down opens the download dialog whether or not the wallpaper is locked.
     */
    @OnClick({R.id.btn_set, R.id.btn_down, R.id.iv_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_set:
                if (lock) new LockWallpaperDialog(this).show();
                else SetWallPaper(this);
                break;
            case R.id.btn_down:
                new DownWallpaperDialog(this).show();
                break;
            case R.id.iv_lock:
                new LockWallpaperDialog(this).show();
                break;
        }
    }

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the activity, the
     * main thread. The worker thread in loadImage can therefore post codes that show dialogs
     * safely. Code 0 means the wallpaper was set, 1 means it was saved, and 2 means saving failed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    SetSuccessDialog setSuccessDialog = new SetSuccessDialog(WallpaperActivity.this);
                    setSuccessDialog.show();
                    break;
                case 1:
                    mLoadingDialog.dismiss();
                    DownSuccessDialog downSuccessDialog = new DownSuccessDialog(WallpaperActivity.this);
                    downSuccessDialog.show();
                    break;
                case 2:
                    mLoadingDialog.dismiss();
                    Toast.makeText(WallpaperActivity.this, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
    };

    /**
     * Runs on the caller's thread, which is the UI thread when it comes from a click. The Context
     * is cast to Activity, so callers must pass an Activity. The drawable is decoded,
     * center-cropped to the DisplayMetrics from Util.setWallpaperManagerFitScreen, and passed to
     * WallpaperManager. Any exception along the way shows the failure toast instead of posting
     * code 0.
     */
    public void SetWallPaper(Context ctx) {
        try {
            DisplayMetrics dm = Util.setWallpaperManagerFitScreen((Activity) ctx);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Util.getResourceId(ctx, icon)); // 图片资源
            bitmap = Util.centerCrop(bitmap, dm);
            WallpaperManager wm = WallpaperManager.getInstance(ctx);
            wm.setBitmap(bitmap);
            mHandler.obtainMessage(0).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ctx, "设置失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) discards queued messages, such as the 1500 ms delayed
        // code 1 from loadImage, so no dialog opens on a finished activity. Setting the field to
        // null is what the check inside loadImage's catch tests.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        unregisterEventBus();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode keeps dialog creation on the UI thread. Decoding and writing the file
     * happen on a new Thread so the UI is not blocked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookWallpaperEvent event) {
        mLoadingDialog = new DownLoadingDialog(WallpaperActivity.this);
        mLoadingDialog.show();
        new Thread() {
            @Override
            public void run() {
                loadImage();
            }
        }.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLock(LockWallpaperEvent event) {
        // After updateWallpaper, the flag is read back from the database rather than flipped
        // locally, so the screen always mirrors the stored value.
        mDbController.updateWallpaper(icon);
        lock = mDbController.searchWallpaper(icon).getLock();
        if (lock){
            mllLock.setVisibility(View.VISIBLE);
            mTvLock.setText("请解锁");
            mIvLock.setImageResource(R.drawable.icon_lock);
        } else{
            mllLock.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the worker thread started by onLook. If decodeResource returns null, nothing is
     * written and no message is posted.
     */
    private void loadImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Util.getResourceId(this, icon));
        if (bitmap != null) {
            FileOutputStream fileOutputStream = null;
            try {
                // Target directory is <external storage root>/DCIM/wallpaper/. The mkdirs result
                // is not checked; if the directory cannot be created, FileOutputStream throws and
                // the catch posts code 2.
                String dirPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM"
                        + File.separator + "wallpaper" + File.separator;
                File imgDir = new File(dirPath);
                if (!imgDir.exists()) {
                    imgDir.mkdirs();
                }
                // The same icon always maps to the same file name, so saving again overwrites the
                // earlier file.
                File imgFile = new File(dirPath, icon+".png");
                fileOutputStream = new FileOutputStream(imgFile);
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                Log.e("debug", imgFile.getAbsolutePath() + " -- " + imgFile.exists());

                // Asks the media scanner to index the new file so gallery apps can see it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imgFile)));
                // Success is reported 1500 ms later, and then the loading dialog is dismissed and
                // the success dialog shown.
                mHandler.sendEmptyMessageDelayed(1, 1500);
            } catch (Exception e) {
                e.printStackTrace();
                // mHandler is null once the screen is destroyed.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(2);
                }
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the @BindView fields and the @OnClick method through the generated
        // WallpaperActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_wallpaper;
    }
}
