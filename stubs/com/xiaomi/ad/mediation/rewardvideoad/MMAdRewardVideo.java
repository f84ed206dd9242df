// Stand-in for the ad mediation SDK's rewarded video loader: there is no ad server here, so each
// load logs its request and answers later, on the main thread, with a loaded ad.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final String placementId;
    private RewardVideoAdListener listener;

    public MMAdRewardVideo(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        Log.d("MMAdRewardVideo", "load " + placementId + " for " + config.userId + ", "
                + config.viewWidth + "x" + config.viewHeight + " dp");
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()));
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
