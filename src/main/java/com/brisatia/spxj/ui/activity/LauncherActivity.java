/*
 * Splash screen that fetches an ad configuration list and may offer an app update. It then asks
 * for runtime permissions and, once all are granted, moves to MainActivity after a three-second
 * delay. requestAdMatrix posts device details and a token, and every branch of its callback ends
 * in either the update dialog or initPermission. The permission outcome either posts the delayed
 * jump or sends the user to the app's system settings and finishes. mSkipPosted and the
 * onStart/onStop pair keep the pending jump from firing while the screen is hidden.
 */
package com.brisatia.spxj.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brisatia.spxj.MainActivity;
import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.matrix.JsonCallback;
import com.brisatia.spxj.ad.matrix.MadsListEntity;
import com.brisatia.spxj.ad.matrix.Urls;
import com.brisatia.spxj.ad.matrix.Utils;
import com.brisatia.spxj.ad.util.AD;
import com.brisatia.spxj.application.App;
import com.brisatia.spxj.ui.base.BaseActivity;
import com.brisatia.spxj.ui.dialog.UpdatetDialog;
import com.brisatia.spxj.uitls.Logger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class LauncherActivity extends BaseActivity {
    /**
     * These are requested together, and the jump happens only when every one of them is granted.
     */
    private final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final int PERMISSION_CODE = 200;
    private Runnable mRunnable;
    /** Set once the jump to MainActivity is posted; onStop removes it and onStart posts it again. */
    private boolean mSkipPosted;
    @BindView(R.id.rl_layout)
    RelativeLayout mLayout;
    @BindView(R.id.iv)
    ImageView iv;


    @Override
    protected int getContentId() {
        return R.layout.activity_launcher;
    }


    /**
     * Left empty so the back key does nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        requestAdMatrix();
        // Assigned right after the request is issued. initPermission and onStart post this
        // runnable, so it must exist before either runs.
        mRunnable = () -> skipToMainActivity();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Glide.with(this).load(R.drawable.slpash).into(iv);
    }

    private void requestAdMatrix() {
        // A fresh random UUID is hashed on each launch. The same hash is sent as uuid and fed into
        // the token, so the two values match.
        String uuid = "" + UUID.randomUUID();
        String uuidMD5 = Utils.makeMD5(uuid);
        String version = "" + Utils.getAppVersion(App.getContext().getApplicationContext());
        // The request is tagged with this activity, so it can be looked up or cancelled by that
        // tag.
        OkGo.<MadsListEntity>post("https://api.admatrix.example/run/api/v1/mads/list")
                .tag(this)
                .params("appid", Urls.APPID)
                .params("brand", Urls.brand)
                .params("imei", Urls.imei)
                .params("imsi", Urls.imsi)
                .params("model", Urls.model)
                .params("uuid", uuidMD5)
                .params("cid", "cid")
                .params("rtype", "0")
                .params("vscode", version)
                .params("mac", Utils.getMacFromHardware(App.getContext()))
                .params("token", Utils.getToken(Urls.APPID, "0", version, uuidMD5))
                .execute(new JsonCallback<MadsListEntity>(MadsListEntity.class) {
                    @Override
                    public void onSuccess(Response<MadsListEntity> response) {
                        String links;
                        final MadsListEntity madsListEntity = response.body();
                        // A missing body is handled like a too-short list: a toast, then the
                        // permission step.
                        if (madsListEntity == null) {
                            Toast.makeText(LauncherActivity.this, "服务器资源更新中，请稍后再试", Toast.LENGTH_SHORT).show();
                            initPermission();
                        } else {


                            // The shared list is emptied first so entries from an earlier launch
                            // are not mixed in. It is then filled and reversed, so index 17 here
                            // is server index size-18, e.g. 1 for a 19-entry list and 2 for a
                            // 20-entry one.
                            AD.AdMatrixList.clear();
                            List<MadsListEntity.DataBean> data = madsListEntity.getData();
                            // Entries 17 and 18 are read below, so a shorter list counts as no data.
                            if (data != null && data.size() > 18) {
                                Logger.outPut("debug", data.toString());
                                AD.AdMatrixList.addAll(data);
                                Collections.reverse(AD.AdMatrixList);
                                MadsListEntity.DataBean dataBean = AD.AdMatrixList.get(17);
                                 links = dataBean.getLinks();
                                String adname = dataBean.getAdname();
                                // The ad name is expected to hold a number after its first
                                // underscore: for "name_12", suffix[1] is "12" and v is 12. A name
                                // without an underscore, or with a non-number there, throws at the
                                // parse.
                                String[] suffix = adname.split("_");
                                int v = Integer.parseInt(suffix[1]);
                                int versionCode = Utils.getAppVersion(LauncherActivity.this);
                                // Entry 18 after reversal acts as a switch: status 1 sets
                                // AD.isShow, and any other value leaves it as it was.
                                if (AD.AdMatrixList.get(18).getAstatus() == 1) {
                                    AD.isShow = true;
                                }
                                // An update is offered only when the server's number is strictly
                                // greater than the installed version code. For example, v 12
                                // against code 11 shows the dialog, while 11 against 11 goes
                                // straight on.
                                if (v > versionCode) {
                                    UpdatetDialog dialog = new UpdatetDialog(LauncherActivity.this, new UpdatetDialog.onExitDialogClickListener() {
                                        @Override
                                        public void onClick() {

                                            // Opens the link from entry 17 in whatever app handles
                                            // the URI; this branch does not go on to the
                                            // permission step.
                                            Uri uri = Uri.parse(links);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);

                                        }

                                        @Override
                                        public void onCancel() {
                                            // Declining the update falls through to the normal
                                            // permission step.
                                            initPermission();

                                        }
                                    });
                                    dialog.show();
                                } else {
                                    initPermission();
                                }
                            } else {
                                Toast.makeText(LauncherActivity.this, "服务器资源更新中，请稍后再试", Toast.LENGTH_SHORT).show();
                                initPermission();
                            }

                        }
                    }

                    // A failed request does not block start-up; it goes on to permissions.
                    @Override
                    public void onError(Response<MadsListEntity> response) {
                        super.onError(response);
                        initPermission();
                    }
                });
    }

    private void skipToMainActivity() {
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
        finish();
    }

    private void initPermission() {
        // From API 23 the result arrives in onRequestPermissionsResult. Below that, permissions
        // are granted at install, so the delayed jump is posted directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(PERMISSIONS, PERMISSION_CODE);
        } else {
            mLayout.postDelayed(mRunnable, 3000);
            mSkipPosted = true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_CODE:
                // Records, per permission, whether the system would show a rationale. False after
                // a denial usually means the user asked not to be prompted again.
                boolean[] rationale = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        rationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
                    }
                }
                onRequestPermissionsResult(permissions, grantResults, rationale);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("NewApi")
    public void onRequestPermissionsResult(final String[] permissions, @NonNull final int[] grantResults, final boolean[] rationale) {
        int grantCount = 0;
        int count = permissions.length;
        for (int i = 0; i < count; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (!rationale[i]) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromParts("package", getApplication().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    finish();
                    return;
                } else {
                    finish();
                }
            } else {
                grantCount++;
            }
        }
        // Example: with three permissions all granted, grantCount is 3 and the jump is posted.
        // With two of three granted, the settings page opens and the activity finishes.
        if (grantCount == count) {
            mLayout.postDelayed(mRunnable, 3000);
            mSkipPosted = true;
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromParts("package", getApplication().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only reposts a jump that was already scheduled once, so returning from the background
        // before the permission step does not skip ahead.
        if (mSkipPosted) {
            mLayout.postDelayed(mRunnable, 3000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the callback stops MainActivity from being launched while the splash is not
        // visible. onStart restores it with a fresh three-second delay.
        mLayout.removeCallbacks(mRunnable);
    }
}
