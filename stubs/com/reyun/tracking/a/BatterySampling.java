// Stand-in for the tracking SDK's state and its start of battery sampling. There is no tracking
// server here, so a report of the battery samples goes to the log.
package com.reyun.tracking.a;

import android.content.Context;
import android.util.Log;

import com.reyun.tracking.sdk.Scheduler;

import org.json.JSONArray;

public class BatterySampling {
    /** The last battery level. */
    static float lastLevel;
    /** The battery levels sampled since the last report. */
    static JSONArray samples = new JSONArray();
    /** When the samples were last reported, in ms. */
    static long lastReportTime;

    /** Starts battery sampling at once on the SDK's scheduler. */
    public static void start(Context context) {
        lastReportTime = System.currentTimeMillis();
        Scheduler scheduler = new Scheduler();
        scheduler.schedule(new BatteryRefreshTask(context, scheduler), 0L);
    }

    /** Reports the battery samples. */
    static void report() {
        Log.i("tracking", "battery report " + samples);
    }
}
