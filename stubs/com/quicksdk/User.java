// Stand-in for QuickSDK's User, a sign-in service: login signs in a guest whose UID and token it
// makes, and answers through the registered notifiers.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    public static final String LOGIN_SUCCESS = "success";
    public static final String LOGIN_CANCEL = "cancel";
    public static final String LOGIN_FAIL = "fail";
    /** How the player answers the next login screen; only a test sets another answer. */
    public static String loginAnswer = LOGIN_SUCCESS;

    private static final User instance = new User();
    private static int guests = 10000;
    UserInfo current;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        QuickSDK sdk = QuickSDK.getInstance();
        if (!Sdk.getInstance().initialized) {
            sdk.loginNotifier.onFailed("QuickSDK is not initialized", "");
        } else if (LOGIN_CANCEL.equals(loginAnswer)) {
            sdk.loginNotifier.onCancel();
        } else if (LOGIN_FAIL.equals(loginAnswer)) {
            sdk.loginNotifier.onFailed("login refused", "");
        } else {
            sdk.loginNotifier.onSuccess(signInGuest());
        }
    }

    public void logout(Activity activity) {
        Log.d(Sdk.TAG, "logout " + (current == null ? "" : current.getUID()));
        current = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /** The player switches account in the SDK's own screen; only a test calls it. */
    public void switchAccount() {
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(signInGuest());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.d(Sdk.TAG, "setGameRoleInfo " + (isCreateRole ? "new role " : "update ") + roleInfo);
    }

    private UserInfo signInGuest() {
        current = new UserInfo("guest-" + (++guests), UUID.randomUUID().toString());
        Log.d(Sdk.TAG, "login " + current.getUID());
        return current;
    }
}
