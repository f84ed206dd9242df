// Stand-in for the ad mediation SDK: there is no ad server here, so its config always loads; the
// answer comes later on the main thread.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        Log.d("MiMoNewSdk", "init " + appId);
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }
}
