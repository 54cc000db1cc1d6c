// Stand-in for MobSDK and Mob's policy server: a policy made from the asked type (1 url, 2 text) and
// locale; the async answers come later on the main looper.
package com.mob;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Locale;

public class MobSDK {
    public static PrivacyPolicy getPrivacyPolicy(int type, Locale locale) {
        String content = "privacy policy " + (type == 1 ? "url " : "text ")
                + (locale == null ? Locale.getDefault() : locale).toLanguageTag();
        Log.d("MobSDK", content);
        return new PrivacyPolicy(content);
    }

    public static void getPrivacyPolicyAsync(final int type, final PrivacyPolicy.OnPolicyListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() { listener.onComplete(getPrivacyPolicy(type, null)); }
        });
    }

    public static void submitPolicyGrantResult(final boolean granted, final OperationCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Log.d("MobSDK", "policy granted " + granted);
                callback.onComplete(null);
            }
        });
    }
}
