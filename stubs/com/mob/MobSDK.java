// Stand-in for MobSDK and Mob's policy server: a policy is made from the asked type and locale, the
// async answers come later on the main looper, and the grant result is kept.
package com.mob;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Locale;

public class MobSDK {
    public static final int POLICY_TYPE_URL = 1;
    public static final int POLICY_TYPE_TXT = 2;
    static final String TAG = "MobSDK";

    public static PrivacyPolicy getPrivacyPolicy(int type, Locale locale) {
        Locale language = locale == null ? Locale.getDefault() : locale;
        String kind = type == POLICY_TYPE_URL ? "url" : "text";
        String content = "privacy policy " + kind + " (" + language.toLanguageTag() + ")";
        Log.d(TAG, "getPrivacyPolicy " + content);
        return new PrivacyPolicy(content);
    }

    public static void getPrivacyPolicyAsync(final int type, final PrivacyPolicy.OnPolicyListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(getPrivacyPolicy(type, null));
            }
        });
    }

    public static void submitPolicyGrantResult(final boolean granted, final OperationCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Log.d(TAG, "policy granted " + granted);
                callback.onComplete(null);
            }
        });
    }
}
