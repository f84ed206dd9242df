// Stand-in for the store's game service SDK (sign-in): there is no account server here. Init
// succeeds and each login signs in a new account; answers come later on the main thread.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        Log.d(TAG, "init " + appInfo.getAppId());
        new Handler(Looper.getMainLooper()).post(() -> listener.finishInitProcess(new ArrayList<>(), 0));
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
        Log.d(TAG, "user agreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        MiAccountInfo account = new MiAccountInfo(UUID.randomUUID().toString());
        Log.d(TAG, "login uid=" + account.getUid());
        new Handler(Looper.getMainLooper()).post(() -> listener.finishLoginProcess(0, account));
    }
}
