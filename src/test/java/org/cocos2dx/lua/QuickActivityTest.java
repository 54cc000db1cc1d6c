package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;

import org.cocos2dx.sdk.AdManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * QuickActivity as Android starts it, then called as the game's Lua calls it. The start test is the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickActivityTest {
    static final String PAY = "{\"price\":6,\"goodsid\":\"g1\",\"name\":\"60 diamonds\",\"plyerid\":\"p1\","
            + "\"plyername\":\"hero\",\"plyerlvl\":\"12\",\"plyervip\":\"1\",\"serverid\":\"3\","
            + "\"orderid\":\"o1\",\"diamond\":\"100\"}";
    static final String ROLE = "{\"userId\":\"u1\",\"serverId\":\"3\",\"userLv\":\"%s\",\"extraInfo\":\"\","
            + "\"serverName\":\"s3\",\"roleName\":\"hero\",\"vipLevel\":\"1\",\"factionName\":\"f\","
            + "\"senceType\":%d,\"role_id\":\"r1\",\"diamondLeft\":\"9\",\"times\":0}";

    ActivityController<QuickActivity> controller;
    QuickActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(QuickActivity.class).create().start().resume();
        activity = controller.get();
    }

    @After
    public void resetStandIns() {
        Payment.paid = false;
        User.loginAnswer = User.LOGIN_SUCCESS;
        QuickSDK.channelExitDialog = false;
        Extend.realNameSupported = false;
    }

    /** Answers the permission request as a user who allows it, or refuses it. */
    void answerPermissions(boolean allow) {
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        Log.d("QuickActivityTest", "permission request " + Arrays.toString(asked) + (allow ? " allowed" : " refused"));
        int[] results = new int[asked.length];
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(asked);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 1, -1, answer);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> filter(List<String> messages, String prefix) {
        List<String> kept = new ArrayList<String>();
        for (String message : messages) {
            if (message.startsWith(prefix)) {
                kept.add(message);
            }
        }
        return kept;
    }

    static boolean logged(String tag, String prefix) {
        return !filter(log(tag), prefix).isEmpty();
    }

    /** What reached Lua, as the bridge logs it. */
    static List<String> lua() {
        List<String> calls = new ArrayList<String>();
        for (String message : filter(log("Cocos2dxLuaJavaBridge"), "callLuaFunctionWithString ")) {
            calls.add(message.substring("callLuaFunctionWithString ".length()));
        }
        return calls;
    }

    String loggedInUid() {
        List<String> logins = filter(log("QuickSDK"), "login ");
        return logins.get(logins.size() - 1).replace("login ", "");
    }

    @Test
    public void start() {
        answerPermissions(true);
        assertTrue(log("QuickSDK").contains("init YOUR_QUICKSDK_PRODUCT_CODE"));
        assertTrue(log("QuickActivity").contains("getChannelId channelid   7"));
        assertEquals(7, QuickHelper.channelId);
        assertTrue(log("ReYunGame").contains("init YOUR_REYUN_GAME_APPKEY channel 7"));
        assertTrue(log("Tracking").contains("init YOUR_REYUN_TRACKING_APPKEY channel _default_"));
    }

    @Test
    public void permissionRefusedIsAskedAgain() {
        answerPermissions(false);
        assertEquals(Arrays.asList("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertFalse(logged("QuickSDK", "init "));
    }

    @Test
    public void loginReachesLuaWithUidChannelTypeAndPushId() {
        answerPermissions(true);
        Extend.realNameSupported = true;
        QuickActivity.login(1, 2, 3);
        idle();
        String uid = loggedInUid();
        assertEquals(Collections.singletonList("1 " + uid + "-" + Extend.CHANNEL_TYPE + "-"), lua());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("ReYunGame", "login "));
        assertTrue(logged("QuickHelper", "=========={\"uid\":\"" + uid + "\""));
    }

    @Test
    public void loginOnChannel19KeepsThePartAfterTheDash() {
        answerPermissions(true);
        QuickHelper.channelId = 19;
        QuickActivity.login(1, 2, 3);
        idle();
        String uid = loggedInUid();
        assertEquals(Collections.singletonList("1 " + uid.split("-")[1] + "-" + Extend.CHANNEL_TYPE + "-"), lua());
    }

    @Test
    public void loginCancelledOrFailedAnswersZeroToTheFailCallback() {
        answerPermissions(true);
        User.loginAnswer = User.LOGIN_CANCEL;
        QuickActivity.login(1, 2, 3);
        User.loginAnswer = User.LOGIN_FAIL;
        QuickActivity.login(4, 5, 6);
        idle();
        assertEquals(Arrays.asList("2 0", "5 0"), lua());
    }

    @Test
    public void logoutAndSwitchOfAccountReachTheChangeCallback() {
        answerPermissions(true);
        QuickActivity.login(1, 2, 3);
        QuickActivity.logout();
        idle();
        User.getInstance().switchAccount();
        idle();
        assertEquals(Arrays.asList("3 0", "3 1"), lua().subList(1, 3));
    }

    void pay(String json, int callback) {
        QuickActivity.quickPay(json, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void payAnswersLuaPaidUnpaidAndForAligames() {
        pay(PAY, 1);
        Payment.paid = true;
        pay(PAY, 2);
        assertTrue(log("ReYunGame").contains("payment o1 alipay 6.0 CNY 60 diamonds x1 level 12"));
        BundleToChannel.bundleName = "com.mangofun.jsb.aligames";
        pay(PAY, 3);
        assertEquals(Arrays.asList("1 1", "2 0", "3 2"), lua());
    }

    @Test
    public void payWithBadJsonAnswersOne() {
        Payment.paid = true;
        pay(PAY.replace("\"goodsid\":\"g1\",", ""), 1);
        pay(PAY.replace("\"plyerlvl\":\"12\"", "\"plyerlvl\":12"), 2);
        assertEquals(Arrays.asList("1 1", "2 1"), lua());
        assertFalse(logged("QuickSDK", "pay "));
    }

    @Test
    public void payTestActivityPaysAnswersLuaAndFinishes() {
        Payment.paid = true;
        pay(PAY, 1);
        ShadowLog.clear();
        new QuickPayStru(activity, QuickHelper.orderInfo, QuickHelper.roleInfo, true).run();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PayTestActivity payActivity = Robolectric.buildActivity(PayTestActivity.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logged("ReYunGame", "paymentStart o1"));
        assertTrue(payActivity.isFinishing());
        assertEquals(Collections.singletonList("1 0"), lua());
    }

    @Test
    public void enterGameHandsTheRoleByItsSceneType() {
        QuickActivity.onEnterGame(String.format(ROLE, "12", 2));
        assertTrue(logged("QuickSDK", "setGameRoleInfo new role "));
        assertTrue(logged("ReYunGame", "register "));
        ShadowLog.clear();
        QuickActivity.onEnterGame(String.format(ROLE, "13", 4));
        assertTrue(logged("QuickSDK", "setGameRoleInfo update "));
        assertTrue(logged("ReYunGame", "login "));
        ShadowLog.clear();
        QuickActivity.onEnterGame(String.format(ROLE, "13", 3));
        QuickActivity.onEnterGame(String.format(ROLE, " ", 2));
        assertFalse(logged("QuickSDK", "setGameRoleInfo"));
        assertFalse(logged("ReYunGame", "register "));
    }

    // The exit notifier kills the process 100 ms later: these tests never let the clock run.
    @Test
    public void exitConfirmsWithTheGameDialogWhenTheSdkHasNone() {
        answerPermissions(true);
        assertEquals(0, QuickActivity.qucikIsShowExitDialog());
        QuickActivity.quickExit();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(logged("QuickSDK", "exit"));
        QuickActivity.quickExit();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(log("ReYunGame").contains("exit"));
        assertTrue(log("QuickSDK").contains("exit"));
        assertTrue(log("QuickHelper").contains("setExitNotifier a"));
    }

    @Test
    public void exitAtOnceWhenTheSdkShowsItsOwnDialog() {
        answerPermissions(true);
        QuickSDK.channelExitDialog = true;
        assertEquals(1, QuickActivity.qucikIsShowExitDialog());
        QuickActivity.quickExit();
        idle();
        assertTrue(log("QuickSDK").contains("exit"));
        assertTrue(log("QuickHelper").contains("setExitNotifier a"));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void trackingEventSendsEveryKeyButUniqueAsStrings() {
        QuickActivity.trackingEvent("af_login", "{\"unique\":\"u1\",\"level\":5}");
        QuickActivity.trackingEvent("af_bad", "{not json");
        assertEquals(Collections.singletonList("event af_login {level=5}"), filter(log("ReYunGame"), "event "));
    }

    @Test
    public void downloadApkQueuesOneRequest() {
        QuickActivity.DownloadApk("http://localhost/game.apk", "game.apk");
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("http://localhost/game.apk", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/game.apk"));
    }

    @Test
    public void nativelogWritesUnderQuickActivitysTag() {
        QuickActivity.nativelog("from lua");
        assertTrue(log("QuickActivity").contains("from lua"));
    }

    @Test
    public void privacyPolicyIsReadAndTheGrantSubmitted() {
        idle();
        assertTrue(ShareHelper.bInited);
        assertTrue(ShareHelper.sInstance.LegualText.startsWith("privacy policy text"));
        ShareHelper.sInstance.submitPrivacyGrantResult(true);
        idle();
        assertTrue(log("MobSDK").contains("policy granted true"));
        assertTrue(log("ShareHelper").contains("隐私协议授权结果提交：成功"));
    }

    @Test
    public void adManagerIsCreatedByTheActivityAndFollowsIt() {
        assertNotNull(AdManager.getInstance());
        assertEquals(1, filter(log("AdManager"), "videoIsReady create").size());
        assertEquals("0", AdManager.videoIsReady());
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(2, filter(log("AdManager"), "videoIsReady getInstance").size());
    }

    @Test
    public void lifecycleReachesSdkAndTheHeartbeatRestartsInTheForeground() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                activity.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        controller.pause().stop();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        controller.restart().start().resume().newIntent(new Intent());
        activity.onActivityResult(7, 0, null);
        controller.pause().stop().destroy();
        for (String callback : new String[] {"onPause", "onStop", "onRestart", "onStart", "onResume",
                "onActivityResult 7 0", "onDestroy"}) {
            assertTrue(callback, log("QuickSDK").contains(callback + " QuickActivity"));
        }
        assertTrue(logged("QuickSDK", "onNewIntent "));
        assertEquals(1, filter(log("ReYunGame"), "startHeartBeat").size());
    }
}
