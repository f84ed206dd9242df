/*
 * Runs the rewarded video ad flow for the game and reports its results to the JavaScript layer as
 * cc.director.emit events on the GL thread. The static fields mRewardVideo (the loader) and
 * mRewardVideoAd (the loaded ad) carry the state: both null means no load is pending and no ad is
 * ready, and loadRewardedAd refuses to start while either is set. init must run first; its success
 * callback starts the first load. Every close, skip, show error or load error clears both fields
 * and calls loadRewardedAd again, so a new ad is fetched. canSendReward is set by the SDK's reward
 * callback and read when the ad is closed or skipped, to pick between the reward and failure
 * events.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdvertiseSdk {
    private static final String TAG = AdvertiseSdk.class.getSimpleName();
    private static MMAdRewardVideo mRewardVideo;
    private static MMRewardVideoAd mRewardVideoAd;
    /**
     * Copied once from MyApplication when the class is initialised.
     */
    private static String VIDEO_ID = MyApplication.mPlacementId_RewardVideo;
    /**
     * True only after onAdReward for the current ad; reset when an ad loads and when it is closed
     * or skipped.
     */
    private static boolean canSendReward;
    /**
     * Set when a load starts and reset to 0 once it succeeds.
     */
    private static long loadTimeStart;

    public static void init() {
        // The mediation config must finish initialising before any load; on failure only a log
        // line is written and no load is started here.
        MiMoNewSdk.init(AppActivity.app, MyApplication.appid, "隐秘的原罪2", new MIMOAdSdkConfig.Builder()
                .setDebug(false)
                .setStaging(false)
                .build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                MLog.d(TAG, "mediation config init success");
                loadRewardedAd();
            }

            @Override
            public void onFailed(int code) {
                MLog.d(TAG, "mediation config init failed:" + code);

            }
        });

    }

    /**
     * If no ad is ready, this only starts a load; the game then gets OnRewardVideoAdLoaded and has
     * to call this again to show it.
     */
    public static void showRewardedVideoAd() {
        Log.d(TAG, "sdk: showRewardedVideoAd");
        if (mRewardVideoAd != null) {
            Log.d(TAG, "sdk: showRewardedVideoAd ad!=null=>show");
            // A fresh listener is attached before each show, so its callbacks act on the shared
            // static state rather than on this particular ad object.
            mRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                } // show的时候会回调



                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError error) {
                    // A show error sends no event to the game; it only drops the ad and starts a
                    // new load.
                    mRewardVideoAd = null;
                    mRewardVideo = null;
                    loadRewardedAd();
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    // A skip is handled like a close. A skip that comes after onAdReward still
                    // counts as rewarded.
                    // Read now: the reload below may clear the flag before the GL thread runs this task.
                    final boolean rewarded = canSendReward;
                    // Clearing the flag here means the next ad starts unrewarded even if it loads
                    // before the GL task runs.
                    canSendReward = false;
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rewarded) {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('OnRewardVideoAdReward')");
                            } else {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('OnRewardVideoAdFailed')");
                            }
                        }
                    });
                    // Both references must be null, or the guard in loadRewardedAd returns without
                    // loading.
                    mRewardVideoAd = null;
                    mRewardVideo = null;
                    loadRewardedAd();
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    // Read now: the reload below may clear the flag before the GL thread runs this task.
                    final boolean rewarded = canSendReward;
                    canSendReward = false;
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            if (rewarded) {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('OnRewardVideoAdReward')");
                            } else {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('OnRewardVideoAdFailed')");
                            }
                        }
                    });
                    mRewardVideoAd = null;
                    mRewardVideo = null;
                    loadRewardedAd();
                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward reward) {
                    canSendReward = true;
                }
            });
            // showAd is posted to the UI thread; by this time the listener above is already
            // attached.
            AppActivity.app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mRewardVideoAd.showAd(AppActivity.app);
                }
            });
        } else {
            Log.d(TAG, "sdk: showRewardedVideoAd ad==null=>load");
            loadRewardedAd();
        }
    }

    public static void loadRewardedAd() {
        Log.d(TAG, "reward ad load");
        // Keeps at most one loader or loaded ad at a time, e.g. two show calls before a load
        // finishes start only one load.
        if (mRewardVideoAd != null || mRewardVideo != null) {
            return;
        }
        mRewardVideo = new MMAdRewardVideo(MyApplication.APPLICATION, VIDEO_ID);
        // onCreate is called on the new loader before load is called on it.
        mRewardVideo.onCreate();

        //===== 获取设备信息 =====
        WindowManager wm = (WindowManager) AppActivity.app.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        float density = dm.density;
        int devicePixelWidth = dm.widthPixels;
        int devicePixelHeight = dm.heightPixels;
        // The request sizes are in density-independent units, e.g. 1080 px at density 3.0 gives
        // 360; the int cast truncates any fraction.
        int deviceIndependentWidth = (int) (devicePixelWidth / density);
        int deviceIndependentHeight = (int) (devicePixelHeight / density);

        // 构造广告请求信息实例
        MMAdConfig adRequest = new MMAdConfig();

        adRequest.supportDeeplink = true;
        adRequest.imageWidth = deviceIndependentWidth;
        adRequest.imageHeight = deviceIndependentHeight;
        adRequest.viewWidth = deviceIndependentWidth;
        adRequest.viewHeight = deviceIndependentHeight;
        // uid is assigned only on a successful login in MyApplication.miInit, so a load started
        // before login sends whatever uid holds then.
        adRequest.userId = MyApplication.uid;
        adRequest.setRewardVideoActivity(AppActivity.app);


        loadTimeStart = System.currentTimeMillis();
        mRewardVideo.load(adRequest, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                Log.d(TAG, "reward ad load success");
                // mRewardVideo stays set, so the guard blocks further loads until the ad is
                // closed, skipped or fails.
                mRewardVideoAd = ad;
                if (loadTimeStart > 0 && System.currentTimeMillis() - loadTimeStart < 1000) {
                    // The event is emitted on the GL thread because the JavaScript bridge is
                    // called from there in every path of this class.
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('OnRewardVideoAdLoaded')");
                        }
                    });
                } else {
                    AppActivity.app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.director.emit('OnRewardVideoAdLoaded')");
                        }
                    });
                }
                loadTimeStart = 0;
                // Resetting here makes a reward from an earlier ad unable to count for this one.
                canSendReward = false;
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Log.d(TAG, "reward ad load error" + error.errorMessage + ";" + error.errorCode + ";" + error.externalErrorCode);
                // Clearing both lets the immediate retry pass the guard; retries repeat with no
                // delay for as long as loads keep failing.
                mRewardVideo = null;
                mRewardVideoAd = null;
                loadRewardedAd();
            }

        });
    }
}
