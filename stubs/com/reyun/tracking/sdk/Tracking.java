// Stand-in for ReYun's TrackingIO: it logs what the game reports; the device id comes from the
// context given at init.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class Tracking {
    private static Context context;

    /**
     * Only logs the flag; no other output here changes with it.
     */
    public static void setDebugMode(boolean debug) { log("debug " + debug); }

    public static void initWithKeyAndChannelId(Context ctx, String appKey, String channelId) {
        context = ctx;
        log("init " + appKey + " " + channelId);
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setRegisterWithAccountID(String account) { log("register " + account); }
    public static void setLoginSuccessBusiness(String account) { log("login " + account); }
    /**
     * The currency argument is ignored here.
     */
    public static void setOrder(String order, String currency, float amount) { log("order " + order + " " + amount); }
    public static void setPayment(String order, String payType, String currency, float amount) {
        log("payment " + order + " " + amount + " " + currency);
    }
    public static void exitSdk() { log("exit"); }
    static void log(String message) { Log.d("Tracking", message); }
}
