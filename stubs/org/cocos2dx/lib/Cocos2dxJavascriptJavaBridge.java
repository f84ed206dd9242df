// Stand-in for the Cocos2d-x script engine: there is no game script here, so each script handed
// to it is written to the log, where the events posted to the game can be read.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        // The engine evaluates the script; here it is only logged.
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
