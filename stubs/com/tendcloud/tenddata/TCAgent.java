// Stand-in for the analytics SDK: there is no analytics server here, so what it would report goes
// to the log.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    private static final String TAG = "TCAgent";
    public static boolean LOG_ON = true;
    private static boolean reportingUncaughtExceptions;

    public static void init(Context context) {
        if (LOG_ON) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    /** Reports an uncaught exception to the log, then hands it to the previous handler. */
    public static void setReportUncaughtExceptions(boolean report) {
        if (!report || reportingUncaughtExceptions) {
            return;
        }
        reportingUncaughtExceptions = true;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Log.e(TAG, "uncaught exception in " + thread.getName(), error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
    }
}
