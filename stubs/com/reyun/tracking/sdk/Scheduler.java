// Stand-in for the tracking SDK's scheduler: runs each task on the main looper after its delay.
package com.reyun.tracking.sdk;

import android.os.Handler;
import android.os.Looper;

public class Scheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void schedule(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
