// Stand-in for the tracking SDK's battery receiver: BatteryRefreshTask reads the sticky battery
// intent that registering it returns, so nothing is done on receipt.
package com.reyun.tracking.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BatteryReceiver extends BroadcastReceiver {
    BatteryReceiver(BatteryRefreshTask task) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
