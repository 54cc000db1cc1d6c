// Stand-in for QuickSDK's User, a sign-in service: login signs in a guest whose UID and token it
// makes. Only a test sets loginAnswer ("cancel", "fail") or calls switchAccount.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    public static String loginAnswer = "success";
    private static int guests = 10000;
    UserInfo current;

    public static User getInstance() { return instance; }

    public void login(Activity activity) {
        if (loginAnswer.equals("fail")) QuickSDK.getInstance().login.onFailed("login refused", "");
        else if (loginAnswer.equals("cancel")) QuickSDK.getInstance().login.onCancel();
        else QuickSDK.getInstance().login.onSuccess(signInGuest());
    }

    public void logout(Activity activity) {
        current = null;
        QuickSDK.getInstance().logout.onSuccess();
    }

    public void switchAccount() { QuickSDK.getInstance().switchAccount.onSuccess(signInGuest()); }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Sdk.log("setGameRoleInfo " + (isCreateRole ? "new " : "update ") + roleInfo);
    }

    private UserInfo signInGuest() {
        current = new UserInfo("guest-" + (++guests), UUID.randomUUID().toString());
        Sdk.log("login " + current.getUID());
        return current;
    }
}
