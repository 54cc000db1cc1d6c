// Stand-in for QuickSDK's Extend: the channel type, and function 105, the real-name check, which
// the channel has only where a test set it.
package com.quicksdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    private static final Extend instance = new Extend();
    public static boolean realNameSupported = false;

    public static Extend getInstance() { return instance; }

    /** The stand-in's own channel. */
    public int getChannelType() { return 1; }

    public boolean isFunctionSupported(int functionCode) {
        return functionCode == 105 && realNameSupported;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionCode, BaseCallBack callBack) {
        try {
            if (!isFunctionSupported(functionCode)) throw new JSONException("unsupported " + functionCode);
            // A guest has given no real name.
            callBack.onSuccess(new JSONObject().put("uid", User.getInstance().current.getUID())
                    .put("realName", false).put("resumeGame", true).put("age", 0).put("other", ""));
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
