/*
 * A self-rescheduling Runnable that reads the battery level from the sticky battery-changed
 * broadcast and appends it to the shared BatterySampling.samples array. BatterySampling also holds
 * lastLevel and lastReportTime, which this class updates. When enough time has passed since
 * lastReportTime, it hands the samples to BatterySampling.report and starts a new array. Each run
 * then hands itself back to the Scheduler.
 */
package com.reyun.tracking.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.reyun.tracking.sdk.Scheduler;

import org.json.JSONArray;

// Samples the battery level every 3 minutes and reports the collected samples every 30 minutes
final class BatteryRefreshTask
  implements Runnable
{
  private BroadcastReceiver receiver;
  final Context context;
  final Scheduler scheduler;

  BatteryRefreshTask(Context context, Scheduler scheduler)
  {
    this.context = context;
    this.scheduler = scheduler;
    this.receiver = new BatteryReceiver(this);
  }

  public void run()
  {
    Intent intent = null;
    try
    {
      // Registering for ACTION_BATTERY_CHANGED returns the last sticky intent right away, so the
      // level can be read here without waiting for a broadcast; if registration throws or yields
      // null, the run returns without rescheduling, which ends the cycle.
      intent = this.context.registerReceiver(this.receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
    catch (Exception ignored)
    {
    }
    if (intent == null)
      return;
    // The level is a fraction of the scale, e.g. level 45 with scale 100 gives 0.45; missing
    // extras give 0 / 1 = 0.0, which keeps lastLevel at 0 so the next run again takes the
    // first-sample branch.
    float level = 1.0F * intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
    // The first nonzero sample is stored without checking the report interval.
    if (BatterySampling.lastLevel == 0.0F)
    {
      BatterySampling.lastLevel = level;
      try
      {
        BatterySampling.samples.put(BatterySampling.lastLevel);
      }
      catch (Exception ignored)
      {
      }
    }
    else
    {
      BatterySampling.lastLevel = level;
      try
      {
        BatterySampling.samples.put(BatterySampling.lastLevel);
      }
      catch (Exception ignored)
      {
      }
      if (System.currentTimeMillis() - BatterySampling.lastReportTime >= 1800000L)
      {
        BatterySampling.report();
        BatterySampling.lastReportTime = System.currentTimeMillis();
        BatterySampling.samples = new JSONArray();
      }
    }
    // Unregistering here keeps the receiver from staying registered between runs.
    this.context.unregisterReceiver(this.receiver);
    this.scheduler.schedule(this, 180000L);
  }
}
