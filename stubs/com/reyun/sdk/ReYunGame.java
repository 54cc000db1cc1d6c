// Stand-in for ReYun's game analytics: it logs what the game reports. The device id and the
// foreground state are read from the Android context given at init.
package com.reyun.sdk;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class ReYunGame {
    private static Context context;

    public enum Gender { UNKNOWN }

    public static void initWithKeyAndChannelId(Context ctx, String appKey, String channelId) {
        context = ctx.getApplicationContext();
        log("init", appKey, channelId);
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isAppOnForeground() {
        for (RunningAppProcessInfo process : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses()) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Only logs; no repeating heartbeat is scheduled, and ctx is ignored.
     */
    public static void startHeartBeat(Context ctx) { log("startHeartBeat"); }

    /**
     * The gender argument is left out of the log.
     */
    public static void setRegisterWithAccountID(String account, String type, Gender gender, String age,
            String server, String role) {
        log("register", account, type, age, server, role);
    }

    public static void setLoginWithAccountID(String account, int level, String server, String role,
            Gender gender, String age) {
        log("login", account, level, server, role, age);
    }

    public static void setPaymentStart(String order, String payType, String currency, float amount,
            float coins, String item, int count) {
        log("paymentStart", order, payType, currency, amount, coins, item, count);
    }

    public static void setPayment(String order, String payType, String currency, float amount, float coins,
            String item, int count, int level) {
        log("payment", order, payType, currency, amount, coins, item, count, level);
    }

    public static void setEvent(String name, Map<String, Object> values) { log("event", name, values); }
    public static void exitSdk() { log("exit"); }
    static void log(String what, Object... values) { Log.d("ReYunGame", what + " " + Arrays.toString(values)); }
}
