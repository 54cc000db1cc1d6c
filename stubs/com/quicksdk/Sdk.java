// Stand-in for QuickSDK's Sdk: init and exit answer through the registered notifiers, and the
// activity callbacks that reach it are logged.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
    static final String TAG = "QuickSDK";
    private static final Sdk instance = new Sdk();
    boolean initialized = false;

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.d(TAG, "init " + productCode);
        initialized = true;
        QuickSDK.getInstance().initNotifier.onSuccess();
    }

    public boolean isSDKShowExitDialog() {
        return QuickSDK.channelExitDialog;
    }

    public void exit(Activity activity) {
        Log.d(TAG, "exit");
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) { log("onCreate", activity); }
    public void onStart(Activity activity) { log("onStart", activity); }
    public void onRestart(Activity activity) { log("onRestart", activity); }
    public void onPause(Activity activity) { log("onPause", activity); }
    public void onResume(Activity activity) { log("onResume", activity); }
    public void onStop(Activity activity) { log("onStop", activity); }
    public void onDestroy(Activity activity) { log("onDestroy", activity); }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode, activity);
    }

    private void log(String callback, Activity activity) {
        Log.d(TAG, callback + " " + activity.getClass().getSimpleName());
    }
}
