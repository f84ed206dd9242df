package com.reyun.tracking.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.json.JSONArray;

// Samples the battery level every 3 minutes and reports the collected samples every 30 minutes
final class BatteryRefreshTask
  implements Runnable
{
  private BroadcastReceiver receiver;
  final Context context;
  final com.reyun.tracking.sdk.a_2 sdk;

  BatteryRefreshTask(Context context, com.reyun.tracking.sdk.a_2 sdk)
  {
    this.context = context;
    this.sdk = sdk;
    this.receiver = new c(this);
  }

  public void run()
  {
    Intent intent = null;
    try
    {
      intent = this.context.registerReceiver(this.receiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }
    catch (Exception ignored)
    {
    }
    if (intent == null)
      return;
    // Level as a fraction of scale, e.g. level 45 of scale 100 gives 0.45. A missing scale counts
    // as 1.
    float level = 1.0F * intent.getIntExtra("level", 0) / intent.getIntExtra("scale", 1);
    if (a_2.e == 0.0F)
    {
      a_2.e = level;
      try
      {
        a_2.f_3.put(a_2.e);
      }
      catch (Exception ignored)
      {
      }
    }
    else
    {
      a_2.e = level;
      try
      {
        a_2.f_3.put(a_2.e);
      }
      catch (Exception ignored)
      {
      }
      // 1800000 ms is 30 minutes. After reporting, the sample array starts over empty.
      if (System.currentTimeMillis() - a_2.g >= 1800000L)
      {
        a_2.j();
        a_2.g = System.currentTimeMillis();
        a_2.f_3 = new JSONArray();
      }
    }
    this.context.unregisterReceiver(this.receiver);
    // Schedules this task again after 180000 ms, which is 3 minutes.
    this.sdk.a(this, 180000L);
  }
}
