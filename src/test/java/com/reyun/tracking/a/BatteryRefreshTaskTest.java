/*
 * Battery sampling must take one sample at start and one every three minutes. At the thirty-minute
 * mark it must log a report of all samples and then empty them. The main looper's fake clock
 * drives both the scheduled runs and the report timing.
 */
package com.reyun.tracking.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

// The package is instrumented so that System.currentTimeMillis follows the looper's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.reyun.tracking.a")
public class BatteryRefreshTaskTest {
    @Test
    public void appStartSamplesEveryThreeMinutesAndReportsAfterThirty() throws Exception {
        // The sticky intent must exist before the first sample runs; level 45 of scale 100 gives
        // 0.45.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 100));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        assertEquals(1, BatterySampling.samples.length());
        assertEquals(0.45, BatterySampling.samples.getDouble(0), 1e-6);

        // Minutes 0, 3, ..., 27 give ten samples and no report yet.
        looper.idleFor(Duration.ofMinutes(27));
        assertEquals(10, BatterySampling.samples.length());
        assertEquals(0, ShadowLog.getLogsForTag("tracking").size());

        // Minute 30 adds the eleventh sample, the report carries all eleven, and the samples are
        // emptied.
        looper.idleFor(Duration.ofMinutes(3));
        assertEquals(0, BatterySampling.samples.length());
        String report = ShadowLog.getLogsForTag("tracking").get(0).msg;
        assertEquals(11, report.split(",").length);
    }
}
