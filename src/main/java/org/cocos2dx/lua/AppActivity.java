/*
 * Keeps the live engine activity in static fields for static callers, sets up sharing and ads once
 * it is created, and forwards resume and pause to the ad manager.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.sdk.AdManager;

/**
 * The game's engine activity: keeps itself in instance and context for the static entry points.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity instance;
    public static Context context;
    protected int BUILD_VERSION;
    protected int channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        context = this;
        // Runs after instance and context are assigned, so whatever initOther starts can already
        // read them.
        initOther();
    }

    // 初始化分享和广告
    protected void initOther() {
        // Both fields stay 0 unless a subclass assigns them, since this class never does.
        Log.d("AppActivity", "initOther BUILD_VERSION " + BUILD_VERSION + " channelId " + channelId);
        ShareHelper.Init(this);
        AdManager.create(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().doResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.getInstance().doPause();
    }
}
