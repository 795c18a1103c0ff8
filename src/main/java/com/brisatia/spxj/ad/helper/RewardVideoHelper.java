/*
 * Plays a rewarded video through one of two ad SDKs and then posts one EventBus event, chosen by
 * pos, so that a listener can unlock the item the user asked for. Both load methods follow the
 * same path: check Tool.isDatePass(), build and load an ad, show it once its media is cached, then
 * post the pos event and finish the calling Activity. pos values 1 to 4 map to LookWallpaperEvent,
 * LockWallpaperEvent, LookHeadEvent and LookBackdropEvent, and any other value posts nothing. The
 * shared helper keeps the loaded ad in a field between the load callback and the cache callback.
 */
package com.brisatia.spxj.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.brisatia.spxj.ad.config.TTAdManagerHolder;
import com.brisatia.spxj.ad.matrix.Utils;
import com.brisatia.spxj.ad.util.Constants;
import com.brisatia.spxj.ad.util.Tool;
import com.brisatia.spxj.enevt.LockWallpaperEvent;
import com.brisatia.spxj.enevt.LookBackdropEvent;
import com.brisatia.spxj.enevt.LookHeadEvent;
import com.brisatia.spxj.enevt.LookWallpaperEvent;
import com.brisatia.spxj.uitls.Logger;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoHelper {

    /**
     * Tag passed to every Logger.outPut call in this class, so all log lines from both ad paths
     * share it.
     */
    private String TAG = RewardVideoHelper.class.getSimpleName();
    /**
     * Used to create the ad objects and to show toasts; when the helper comes from create, this is
     * the context of the first call.
     */
    private final Context context;
    private RewardVideoAD rewardVideoAD;
    /**
     * Shared helper returned by create.
     */
    private static RewardVideoHelper instance;
    /**
     * Built anew on every loadRewardVideoPangolin call from the current TTAdManager.
     */
    private TTAdNative mTTAdNative;
    //是否展示下载的信息
    private boolean mHasShowDownloadActive;
    /**
     * Holds the ad from onRewardVideoAdLoad until onRewardVideoCached shows it and sets the field
     * back to null.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    public RewardVideoHelper(Context context) {
        this.context = context;
    }

    /**
     * Lazy creation with a second null check inside the lock, so only the first call builds the
     * helper; later calls return that same object and ignore their context argument.
     */
    public static RewardVideoHelper create(Context context) {
        if (instance == null) {
            synchronized (RewardVideoHelper.class) {
                if (instance == null) {
                    instance = new RewardVideoHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 加载穿山甲激励视频
     */
    public void loadRewardVideoPangolin(final Activity activity, final int pos) {
        // When Tool.isDatePass() returns false, no ad is loaded. The pos event is posted at once,
        // so pos 2 posts LockWallpaperEvent, and unlike the ad paths the activity is not finished.
        if (Tool.isDatePass() == false) {
            if (pos == 1)
                EventBus.getDefault().post(new LookWallpaperEvent());
            if (pos == 2)
                EventBus.getDefault().post(new LockWallpaperEvent());
            if (pos == 3)
                EventBus.getDefault().post(new LookHeadEvent());
            if (pos == 4)
                EventBus.getDefault().post(new LookBackdropEvent());
            return;
        }

        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // Lets the SDK request any runtime permissions it needs before the native ad object is
        // created from the same manager.
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);

        //创建TTAdNative对象
        mTTAdNative = ttAdManager.createAdNative(context);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_VIDEO_ID) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID(Utils.getSystemImei(context))//用户id
                .setOrientation(1)//设置期望视频播放的方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // A load error shows a toast and finishes the activity without posting any pos event,
            // so the unlock listener is never told.
            @Override
            public void onError(int code, String message) {
                Toast.makeText(context, "视频加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                activity.finish();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Toast.makeText(context, "加载中，请稍后", Toast.LENGTH_SHORT).show();
                Logger.outPut(TAG, "pangolin onRewardVideoAdLoad");
                // Stored so that onRewardVideoCached, which fires later, can show this ad.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger.outPut(TAG, "pangolin onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.outPut(TAG, "pangolin onAdVideoBarClick");
                    }

                    // Closing the ad grants the item: the pos event is posted whether or not
                    // onRewardVerify reported a valid reward, and then the host activity is
                    // finished.
                    @Override
                    public void onAdClose() {
                        Logger.outPut(TAG, "pangolin onAdClose");
                        if (pos == 1)
                            EventBus.getDefault().post(new LookWallpaperEvent());
                        if (pos == 2)
                            EventBus.getDefault().post(new LockWallpaperEvent());
                        if (pos == 3)
                            EventBus.getDefault().post(new LookHeadEvent());
                        if (pos == 4)
                            EventBus.getDefault().post(new LookBackdropEvent());
                        activity.finish();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Logger.outPut(TAG, "pangolin onVideoComplete");
                    }

                    // A playback error is handled the same way as a close, so the item is still
                    // unlocked and the activity finishes.
                    @Override
                    public void onVideoError() {
                        Logger.outPut(TAG, "pangolin onVideoError");
                        if (pos == 1)
                            EventBus.getDefault().post(new LookWallpaperEvent());
                        if (pos == 2)
                            EventBus.getDefault().post(new LockWallpaperEvent());
                        if (pos == 3)
                            EventBus.getDefault().post(new LookHeadEvent());
                        if (pos == 4)
                            EventBus.getDefault().post(new LookBackdropEvent());
                        activity.finish();
                    }

                    /**
                     * 奖励验证回调，rewardVerify：是否有效，rewardAmount为奖励数量，rewardName为奖励名称
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Only logs; the verify flag and the amount do not change which event is
                        // posted.
                        Logger.outPut(TAG, "pangolin onRewardVerify" + " verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.outPut(TAG, "pangolin onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting here lets the next active download log once again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // The flag limits the log to the first progress callback of a download;
                        // later progress calls are ignored until onIdle clears it.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Logger.outPut(TAG, "pangolin onDownloadActive");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        Logger.outPut(TAG, "pangolin onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        Logger.outPut(TAG, "pangolin onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Logger.outPut(TAG, "pangolin onInstalled");
                    }
                });
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoCached() {
                // The ad is shown only after its media is cached. A null here means
                // onRewardVideoAdLoad stored no ad, so the user is told to load first and the
                // activity closes.
                if (mttRewardVideoAd != null) {
                    //展示广告
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    // Clearing the field stops a later cache callback from showing the same ad a
                    // second time.
                    mttRewardVideoAd = null;
                } else {
                    Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }
        });
    }

    /**
     * Same flow as loadRewardVideoPangolin through the other SDK. Here a load error also posts the
     * pos event before the activity finishes.
     */
    public void loadRewardVideoTencent(final Activity activity, final int pos) {
        if (Tool.isDatePass() == false) {
            if (pos == 1)
                EventBus.getDefault().post(new LookWallpaperEvent());
            if (pos == 2)
                EventBus.getDefault().post(new LockWallpaperEvent());
            if (pos == 3)
                EventBus.getDefault().post(new LookHeadEvent());
            if (pos == 4)
                EventBus.getDefault().post(new LookBackdropEvent());
            return;
        }

        // The listener reads rewardVideoAD in onVideoCached. The field is assigned here before
        // loadAD runs, so it is already set when that callback arrives.
        rewardVideoAD = new RewardVideoAD(context, "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_VIDEO_POS_ID", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                //广告加载成功
                Logger.outPut(TAG, "tencent onADLoad");
            }

            @Override
            public void onVideoCached() {
                //视频广告素材已经缓存成功
                Logger.outPut(TAG, "tencent onVideoCached");
                // Showing waits for the cached callback, as it does in the other path.
                rewardVideoAD.showAD();
            }

            @Override
            public void onADShow() {
                //广告成功展示
                Logger.outPut(TAG, "tencent onADShow");
            }

            @Override
            public void onADExpose() {
                //广告曝光
                Logger.outPut(TAG, "tencent onADExpose");
            }

            @Override
            public void onReward() {
                //广告激励
                Logger.outPut(TAG, "tencent onReward");
            }

            @Override
            public void onADClick() {
                //广告被点击
                Logger.outPut(TAG, "tencent onADClick");
            }

            @Override
            public void onVideoComplete() {
                //激励视频播放完成
                Logger.outPut(TAG, "tencent onVideoComplete");
            }

            // onReward only logs, so the close is what posts the pos event and finishes the
            // activity.
            @Override
            public void onADClose() {
                //广告关闭
                Logger.outPut(TAG, "tencent onADClose");
                if (pos == 1)
                    EventBus.getDefault().post(new LookWallpaperEvent());
                if (pos == 2)
                    EventBus.getDefault().post(new LockWallpaperEvent());
                if (pos == 3)
                    EventBus.getDefault().post(new LookHeadEvent());
                if (pos == 4)
                    EventBus.getDefault().post(new LookBackdropEvent());
                activity.finish();
            }

            // Unlike the onError in loadRewardVideoPangolin, an error here still posts the pos
            // event, so the item is unlocked even when no video plays.
            @Override
            public void onError(AdError adError) {
                //广告错误回调
                Logger.outPut(TAG, "tencent onError :" + adError.getErrorCode() + " ~ " + adError.getErrorMsg());
                if (pos == 1)
                    EventBus.getDefault().post(new LookWallpaperEvent());
                if (pos == 2)
                    EventBus.getDefault().post(new LockWallpaperEvent());
                if (pos == 3)
                    EventBus.getDefault().post(new LookHeadEvent());
                if (pos == 4)
                    EventBus.getDefault().post(new LookBackdropEvent());
                activity.finish();
            }
        });
        // Starts the request; every later step runs from the listener callbacks above.
        rewardVideoAD.loadAD();
    }
}
