// Stand-in for the tracking SDK's state and its start of battery sampling. There is no tracking
// server here, so a report of the battery samples goes to the log.
package com.reyun.tracking.a;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;

public class a_2 {
    /** The last battery level. */
    static float e;
    /** The battery levels sampled since the last report. */
    static JSONArray f_3 = new JSONArray();
    /** When the samples were last reported, in ms. */
    static long g;

    /** Starts battery sampling at once on the SDK's scheduler. */
    public static void start(Context context) {
        g = System.currentTimeMillis();
        com.reyun.tracking.sdk.a_2 sdk = new com.reyun.tracking.sdk.a_2();
        sdk.a(new BatteryRefreshTask(context, sdk), 0L);
    }

    /** Reports the battery samples. */
    static void j() {
        Log.i("tracking", "battery report " + f_3);
    }
}
