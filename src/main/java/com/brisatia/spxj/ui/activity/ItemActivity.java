/*
 * initData reads the icon name from the intent, registers for events and gets the database
 * controller. initWidget then shows the drawable, sets the lock overlay from isLocked and loads a
 * banner, so it relies on the fields initData sets. onUnlocked hides the overlay and, on a new
 * thread, writes the drawable as a PNG into DCIM/wallpaper and asks the media scanner to index it.
 */
package com.brisatia.spxj.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.helper.BannerHelper;
import com.brisatia.spxj.db.DbController;
import com.brisatia.spxj.ui.base.BaseActivity;
import com.brisatia.spxj.uitls.Util;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * An avatar or backdrop screen: the image, its lock overlay and a banner; the lock and the download
 * go through a reward video, whose event the subclass handles by unlocking its row and calling
 * onUnlocked.
 */
public abstract class ItemActivity extends BaseActivity {

    @BindView(R.id.iv_wallpaper)
    ImageView mIvWallpaper;
    @BindView(R.id.iv_lock)
    ImageView mIvLock;
    @BindView(R.id.tv_lock)
    TextView mTvLock;
    @BindView(R.id.ll_lock)
    LinearLayout mllLock;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;

    /**
     * Resource name from the intent extra "icon"; it picks the image, the saved file name and, in
     * the subclasses, the database row.
     */
    String icon;
    DbController mDbController;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        icon = getIntent().getStringExtra("icon");
        // Paired with unregister in onDestroy, so a subclass's @Subscribe method runs only while
        // this screen is alive.
        EventBus.getDefault().register(this);
        mDbController = DbController.getInstance(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mIvWallpaper.setImageResource(Util.getResourceId(this, icon));
        // The subclass's database lookup needs mDbController from initData.
        if (isLocked()) {
            mllLock.setVisibility(View.VISIBLE);
            mTvLock.setText("请解锁");
            mIvLock.setImageResource(R.drawable.icon_lock);
        } else {
            mllLock.setVisibility(View.GONE);
        }
        // The activity is passed for the banner's dislike dialog.
        BannerHelper.create(this).loadBanner(bannerContainer, this);
    }

    @OnClick({R.id.iv_lock, R.id.btn_down})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, RewardVideoActivity.class);
        intent.putExtra("pos", getPos());
        startActivity(intent);
    }

    protected abstract boolean isLocked();

    protected abstract int getPos();

    void onUnlocked() {
        mllLock.setVisibility(View.GONE);
        // Decoding and writing the file happen off the main thread; the overlay is hidden first on
        // the calling thread, which is the UI thread for the subclasses' MAIN-mode subscribers.
        new Thread() {
            @Override
            public void run() {
                loadImage();
            }
        }.start();
    }

    private void loadImage() {
        // decodeResource gives null when the resource cannot be decoded, and then nothing is
        // written.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), Util.getResourceId(this, icon));
        if (bitmap != null) {
            try {
                File imgDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM"
                        + File.separator + "wallpaper");
                // The result of mkdirs is ignored; if the folder is missing, FileOutputStream
                // throws and the catch prints it.
                imgDir.mkdirs();
                // The same icon always maps to the same file, so unlocking it again overwrites it;
                // an icon named x becomes DCIM/wallpaper/x.png.
                File imgFile = new File(imgDir, icon + ".png");
                try (FileOutputStream fileOutputStream = new FileOutputStream(imgFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                }
                // Tells the media scanner about the new file so gallery apps can list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imgFile)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
