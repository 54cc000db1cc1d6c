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
}
