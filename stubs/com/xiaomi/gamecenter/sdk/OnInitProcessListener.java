// Stand-in for the game service SDK's init callback.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> results, int errno);

    void onMiSplashEnd();
}
