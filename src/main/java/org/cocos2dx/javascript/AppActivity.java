/*
 * Once app refers to the launched activity, MyApplication.miInit runs. AppTest expects a uid and a
 * loaded ad once the posted answers have run.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, which Android launches. It keeps itself in app, then signs the player in.
 */
public class AppActivity extends Cocos2dxActivity {
    static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        MyApplication.miInit();
    }
}
