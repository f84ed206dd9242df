// Stand-in for the game service SDK's app credentials.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /** There is no account server here to check the key with. */
    public void setAppKey(String appKey) {
    }
}
