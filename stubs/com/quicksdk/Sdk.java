// Stand-in for QuickSDK's Sdk: init and exit answer through the notifiers; the activity callbacks
// that reach it are logged.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() { return instance; }

    public void init(Activity activity, String productCode, String productKey) {
        log("init " + productCode);
        QuickSDK.getInstance().init.onSuccess();
    }

    public boolean isSDKShowExitDialog() { return QuickSDK.channelExitDialog; }

    public void exit(Activity activity) {
        log("exit");
        QuickSDK.getInstance().exit.onSuccess();
    }

    public void onCreate(Activity activity) { log("onCreate"); }
    public void onStart(Activity activity) { log("onStart"); }
    public void onRestart(Activity activity) { log("onRestart"); }
    public void onPause(Activity activity) { log("onPause"); }
    public void onResume(Activity activity) { log("onResume"); }
    public void onStop(Activity activity) { log("onStop"); }
    public void onDestroy(Activity activity) { log("onDestroy"); }
    public void onNewIntent(Intent intent) { log("onNewIntent"); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode);
    }

    static void log(String message) { Log.d("QuickSDK", message); }
}
