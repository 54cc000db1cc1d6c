// Stand-in for ReYun's TrackingIO: it records what the game reports, with its values, in the log.
// The device id is read from the Android context given at init.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class Tracking {
    static final String TAG = "Tracking";
    private static Context context;

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "debug " + debug);
    }

    public static void initWithKeyAndChannelId(Context ctx, String appKey, String channelId) {
        context = ctx;
        Log.d(TAG, "init " + appKey + " channel " + channelId);
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.d(TAG, "register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.d(TAG, "login " + accountId);
    }

    public static void setOrder(String orderId, String currency, float amount) {
        Log.d(TAG, "order " + orderId + " " + amount + " " + currency);
    }

    public static void setPayment(String orderId, String paymentType, String currency, float amount) {
        Log.d(TAG, "payment " + orderId + " " + paymentType + " " + amount + " " + currency);
    }

    public static void exitSdk() {
        Log.d(TAG, "exit");
    }
}
