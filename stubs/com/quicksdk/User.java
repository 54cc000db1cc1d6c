// Stand-in for QuickSDK's User, a sign-in service: login signs in a guest whose UID and token it
// makes, and answers through the notifiers.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    /** The player's answer to the next login, "cancel" or "fail" where a test set it. */
    public static String loginAnswer = "success";
    private static int guests = 10000;
    UserInfo current;

    public static User getInstance() { return instance; }

    public void login(Activity activity) {
        QuickSDK sdk = QuickSDK.getInstance();
        if (loginAnswer.equals("fail")) {
            sdk.login.onFailed("login refused", "");
        } else if (loginAnswer.equals("cancel")) {
            sdk.login.onCancel();
        } else {
            sdk.login.onSuccess(signInGuest());
        }
    }

    public void logout(Activity activity) {
        Sdk.log("logout");
        current = null;
        QuickSDK.getInstance().logout.onSuccess();
    }

    /** The player switches account in the SDK's own screen; only a test calls it. */
    public void switchAccount() {
        QuickSDK.getInstance().switchAccount.onSuccess(signInGuest());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Sdk.log("setGameRoleInfo " + (isCreateRole ? "new " : "update ") + roleInfo);
    }

    private UserInfo signInGuest() {
        current = new UserInfo("guest-" + (++guests), UUID.randomUUID().toString());
        Sdk.log("login " + current.getUID());
        return current;
    }
}
