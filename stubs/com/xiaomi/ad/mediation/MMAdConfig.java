// Stand-in for the ad mediation SDK's ad request.
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public String userId;

    /** The stand-in plays no video, so it needs no activity. */
    public void setRewardVideoActivity(Activity activity) {
    }
}
