// Stand-in for ReYun's game analytics: it records what the game reports, with its values, in the
// log. The device id and the foreground state are read from the Android context given at init.
package com.reyun.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.List;
import java.util.Map;

public class ReYunGame {
    static final String TAG = "ReYunGame";
    private static Context context;

    public enum Gender { UNKNOWN }

    public static void initWithKeyAndChannelId(Context ctx, String appKey, String channelId) {
        context = ctx.getApplicationContext();
        Log.d(TAG, "init " + appKey + " channel " + channelId);
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isAppOnForeground() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public static void startHeartBeat(Context ctx) {
        Log.d(TAG, "startHeartBeat");
    }

    public static void setRegisterWithAccountID(String accountId, String accountType, Gender gender,
            String age, String serverId, String roleName) {
        Log.d(TAG, "register " + accountId + " " + accountType + " " + age + " " + serverId + " " + roleName);
    }

    public static void setLoginWithAccountID(String accountId, int level, String serverId, String roleName,
            Gender gender, String age) {
        Log.d(TAG, "login " + accountId + " level " + level + " " + serverId + " " + roleName + " " + age);
    }

    public static void setPaymentStart(String orderId, String paymentType, String currency, float amount,
            float virtualCoin, String itemName, int itemCount) {
        Log.d(TAG, "paymentStart " + orderId + " " + paymentType + " " + amount + " " + currency + " " + itemName
                + " x" + itemCount);
    }

    public static void setPayment(String orderId, String paymentType, String currency, float amount,
            float virtualCoin, String itemName, int itemCount, int level) {
        Log.d(TAG, "payment " + orderId + " " + paymentType + " " + amount + " " + currency + " " + itemName
                + " x" + itemCount + " level " + level);
    }

    public static void setEvent(String eventName, Map<String, Object> values) {
        Log.d(TAG, "event " + eventName + " " + values);
    }

    public static void exitSdk() {
        Log.d(TAG, "exit");
    }
}
