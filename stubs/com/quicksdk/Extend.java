// Stand-in for QuickSDK's Extend: the channel type, and function 105, the real-name check, which
// the channel supports only where a test set it.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    /** The stand-in's own channel type. */
    public static final int CHANNEL_TYPE = 1;
    public static final int FUNC_REAL_NAME = 105;
    /** Whether the channel has the real-name check; only a test sets it. */
    public static boolean realNameSupported = false;

    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    public boolean isFunctionSupported(int functionCode) {
        return functionCode == FUNC_REAL_NAME && realNameSupported;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionCode, BaseCallBack callBack) {
        Log.d(Sdk.TAG, "callFunction " + functionCode);
        if (!isFunctionSupported(functionCode)) {
            callBack.onFailed("function " + functionCode + " is not supported");
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("uid", User.getInstance().current.getUID());
            // A guest of the stand-in has given no real name.
            result.put("realName", false);
            result.put("resumeGame", true);
            result.put("age", 0);
            result.put("other", "");
            callBack.onSuccess(result);
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
