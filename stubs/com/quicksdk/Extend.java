// Stand-in for QuickSDK's Extend: the channel type, and function 105 (the real-name check) where a
// test turned it on.
package com.quicksdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    private static final Extend instance = new Extend();
    public static boolean realNameSupported = false;

    public static Extend getInstance() { return instance; }
    public int getChannelType() { return 1; }
    public boolean isFunctionSupported(int functionCode) { return functionCode == 105 && realNameSupported; }

    // A guest has given no real name.
    public void callFunctionWithParamsCallBack(Activity activity, int functionCode, BaseCallBack callBack) {
        try {
            callBack.onSuccess(new JSONObject().put("uid", User.getInstance().current.getUID())
                    .put("realName", false).put("resumeGame", true).put("age", 0).put("other", ""));
        } catch (JSONException e) {
            callBack.onFailed(e);
        }
    }
}
