// Stand-in for QuickSDK, a sign-in and billing service: it holds the notifiers that the game
// registers, through which Sdk, User and Payment answer. Only a test sets channelExitDialog.
package com.quicksdk;

import com.quicksdk.notifier.*;

public class QuickSDK {
    private static final QuickSDK instance = new QuickSDK();
    public static boolean channelExitDialog = false;
    InitNotifier init;
    LoginNotifier login;
    LogoutNotifier logout;
    SwitchAccountNotifier switchAccount;
    ExitNotifier exit;
    PayNotifier pay;

    public static QuickSDK getInstance() { return instance; }
    public void setInitNotifier(InitNotifier notifier) { init = notifier; }
    public void setLoginNotifier(LoginNotifier notifier) { login = notifier; }
    public void setLogoutNotifier(LogoutNotifier notifier) { logout = notifier; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccount = notifier; }
    public void setExitNotifier(ExitNotifier notifier) { exit = notifier; }
    public void setPayNotifier(PayNotifier notifier) { pay = notifier; }
    public boolean isShowExitDialog() { return channelExitDialog; }
}
