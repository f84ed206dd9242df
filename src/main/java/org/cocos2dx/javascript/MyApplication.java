/*
 * The Application subclass that starts the platform SDKs. onCreate gives each non-main process its
 * own WebView data directory suffix, stores the Application in APPLICATION for later static use,
 * starts the Mi game center SDK and begins battery sampling. miInit then turns on analytics,
 * records user consent and logs in. It repeats itself until the login succeeds, then stores the
 * uid and starts the ad SDK. Because miInit uses APPLICATION and AppActivity.app, it needs
 * onCreate to have run and the activity to exist.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.reyun.tracking.a.BatterySampling;
import com.tendcloud.tenddata.TCAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyApplication extends Application {

    public final static String appid = "YOUR_MI_APP_ID";
    public final static String appKey = "YOUR_MI_APP_KEY";
    public final static String appSecret = "YOUR_MI_APP_SECRET";
    public  static final String mPlacementId_RewardVideo = "YOUR_REWARD_VIDEO_PLACEMENT_ID";
    public  static final String mPlacementId_splash = "YOUR_SPLASH_PLACEMENT_ID";//开屏id
    /**
     * Written only by a successful login and read as the ad request userId.
     */
    static String uid;
    /**
     * Set in onCreate; the static methods here and in AdvertiseSdk use it as the context for SDK
     * objects.
     */
    static Application APPLICATION;

    @Override
    public void onCreate() {
        super.onCreate();
        // getProcessName needs API 28, and from that level a WebView data directory cannot be
        // shared between processes, so every process except the main one gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        APPLICATION = this;
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appid);
        appInfo.setAppKey(appKey);
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {

            @Override
            public void finishInitProcess(List<String> results, int errno) {
                Log.i("mi sdk", "Init success");
            }

            @Override
            public void onMiSplashEnd() {
            }
        });
        // Sampling starts in every process that creates this Application, because it is not inside
        // the process-name check above.
        BatterySampling.start(this);
    }

    public static void miInit() {
        TCAgent.LOG_ON=false;
        TCAgent.init(APPLICATION);
        TCAgent.setReportUncaughtExceptions(true);
        MiCommplatform.getInstance().onUserAgreed(AppActivity.app);
        // 登陆成功后才能开广告，这里记得处理好 login 前后的逻辑
        MiCommplatform.getInstance().miLogin(AppActivity.app, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // 0 means the login succeeded; otherwise retry the login
                if (code != 0) {
                    // Each failure reruns the whole method, so TCAgent.init and onUserAgreed are
                    // called again before every new login attempt.
                    miInit();
                } else {
                    uid = accountInfo.getUid();
                    // 登录成功，其他操作，比如开广告
                    AdvertiseSdk.init();
                }
            }
        });
    }


}
