/*
 * Drives QuickActivity through its Android lifecycle under Robolectric, then calls its static
 * entry points as Lua would, and checks results by reading the logcat lines written by the
 * QuickSDK, ReYun, MobSDK and Lua bridge classes. JUnit builds a new instance per test, so each
 * test gets a freshly resumed activity from the field initializers. The @After method puts those
 * classes' static switches back, so one test's setting does not reach the next. Answers posted to
 * the main looper only arrive when a test calls idle, and answerPermissions plays the user's grant
 * or refusal through Android's permission-result dispatch.
 */
package org.cocos2dx.lua;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.*;
import android.util.Log;

import com.quicksdk.*;

import org.cocos2dx.sdk.AdManager;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

// QuickActivity as Android starts it, then called as Lua calls it; start() is the README's start.
@RunWith(RobolectricTestRunner.class)
public class QuickActivityTest {
    /**
     * Tests derive variants by replace: without goodsid, with plyerlvl as the number 12, or with
     * it empty.
     */
    static final String PAY = "{'price':6,'goodsid':'g','name':'gem','plyerid':'p','plyername':'h','plyerlvl':'12',"
            + "'plyervip':'1','serverid':'3','orderid':'o1','diamond':'9'}";
    /**
     * %s fills userLv and %d fills senceType, e.g. format(ROLE, "12", 2).
     */
    static final String ROLE = "{'userId':1,'serverId':3,'userLv':'%s','extraInfo':1,'serverName':1,'roleName':1,"
            + "'vipLevel':1,'factionName':1,'senceType':%d,'role_id':1,'diamondLeft':9,'times':0}";
    ActivityController<QuickActivity> controller = Robolectric.buildActivity(QuickActivity.class);
    QuickActivity activity = controller.create().start().resume().get();

    @After
    public void resetStandIns() {
        Payment.paid = false;
        User.loginAnswer = "success";
        QuickSDK.channelExitDialog = Extend.realNameSupported = false;
    }

    // Answers the permission request as a user, through Android's dispatch.
    void answerPermissions(boolean allow) {
        // Answers exactly the permissions of the activity's latest request, so a test fails here
        // if nothing was asked.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        Log.d("QuickActivityTest", "permissions " + Arrays.toString(asked) + " allowed " + allow);
        // Granting in the application shadow makes later permission checks see the grant, not only
        // this result.
        if (allow) shadowOf(activity.getApplication()).grantPermissions(asked);
        int[] results = new int[asked.length];
        // 0 and -1 are Android's PERMISSION_GRANTED and PERMISSION_DENIED.
        Arrays.fill(results, allow ? 0 : -1);
        // A result whose who starts with "@android:requestPermissions:" is routed by Activity to
        // onRequestPermissionsResult, as on a device.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 1, -1, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle(0);
    }

    /**
     * Advances the looper clock by millis and runs every task due by then; 0 runs only what is
     * already due.
     */
    static void idle(long millis) { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis)); }

    static String log(String tag) {
        StringBuilder all = new StringBuilder();
        // Messages for the tag, in logged order, each ending in a newline.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) all.append(item.msg).append('\n');
        return all.toString();
    }

    // What reached Lua: "id value" lines.
    static String lua() { return log("Cocos2dxLuaJavaBridge").replaceAll("release \\d+\n", "").replace("call ", ""); }

    /**
     * The limit -1 keeps trailing empty pieces, so pieces minus one is the count: "a,b," split on
     * "," gives 3 pieces, hence 2; part is a regex.
     */
    static int count(String text, String part) { return text.split(part, -1).length - 1; }

    /**
     * The greedy (?s).* makes this the last logged "login X"; with no login line the whole log
     * comes back unchanged.
     */
    static String lastUid() { return log("QuickSDK").replaceAll("(?s).*login (\\S+).*", "$1"); }

    void pay(String json, int callback) {
        QuickActivity.quickPay(json, callback);
        // Lets the pay answers and anything else posted within a second of looper time arrive.
        idle(1000);
    }

    @Test
    public void start() {
        answerPermissions(true);
        assertTrue(log("QuickSDK").contains("init YOUR_QUICKSDK_PRODUCT_CODE"));
        assertEquals(7, QuickHelper.channelId);
        assertTrue(log("ReYunGame").contains("init [YOUR_REYUN_GAME_APPKEY, 7]"));
        assertTrue(log("Tracking").contains("init YOUR_REYUN_TRACKING_APPKEY"));
    }

    @Test
    public void refusedPermissionsAreAskedAgainUntilNeverAskAgain() {
        // With a rationale to show, the refusal is expected to bring a second request of two
        // permissions and no SDK init yet.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE", true);
        answerPermissions(false);
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertFalse(log("QuickSDK").contains("init"));
        // Once no rationale is shown, a refusal is expected to let init go ahead anyway.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.READ_PHONE_STATE", false);
        answerPermissions(false);
        assertTrue(log("QuickSDK").contains("init YOUR_QUICKSDK_PRODUCT_CODE"));
    }

    @Test
    public void loginAnswersUidChannelTypeAndPushIdOrZero() {
        answerPermissions(true);
        // Turns on Extend's function 105 for this login, so its callback answers too.
        Extend.realNameSupported = true;
        QuickActivity.login(1, 2, 3);
        idle(0);
        // Success reaches id 1 as the uid, a dash, Extend's channel type 1, and a trailing dash.
        assertEquals("1 " + lastUid() + "-1-\n", lua());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(log("QuickHelper").contains("{\"uid\":\"" + lastUid()));
        QuickHelper.channelId = 19;
        QuickActivity.login(4, 5, 6);
        User.loginAnswer = "cancel";
        QuickActivity.login(1, 2, 3);
        User.loginAnswer = "fail";
        QuickActivity.login(4, 5, 6);
        idle(0);
        // With channelId 19, success reaches id 4 with only the uid's number, e.g. guest-10002
        // gives 10002; cancel and failure both send 0 to the second id, 2 and 5.
        assertTrue(lua().endsWith("4 " + lastUid().split("-")[1] + "-1-\n2 0\n5 0\n"));
    }

    @Test
    public void logoutAndSwitchOfAccountReachTheChangeCallback() {
        answerPermissions(true);
        QuickActivity.login(1, 2, 3);
        QuickActivity.logout();
        User.getInstance().switchAccount();
        idle(0);
        // Logout sends 0 and the switch sends 1, both to the login's third id.
        assertTrue(lua().endsWith("3 0\n3 1\n"));
    }

    @Test
    public void payAnswersPaidUnpaidAligamesAndBadJson() {
        pay(PAY, 1);
        Payment.paid = true;
        pay(PAY, 2);
        assertTrue(log("ReYunGame").contains("payment [o1, alipay, CNY, 6.0, 1.0, gem, 1, 12]"));
        // Stays set for calls 3 to 6, since the @After method does not reset it.
        BundleToChannel.bundleName = "com.mangofun.jsb.aligames";
        pay(PAY, 3);
        pay(PAY.replace("'goodsid':'g',", ""), 4);
        pay(PAY.replace("'12'", "12"), 5);
        pay(PAY.replace("'12'", "''"), 6);
        // Traced: unpaid 1, paid 0, aligames 2, no goodsid 1, numeric plyerlvl 1, empty plyerlvl
        // 2.
        assertEquals("1 1\n2 0\n3 2\n4 1\n5 1\n6 2\n", lua());
    }

    @Test
    public void payTestActivityPaysAnswersAndFinishes() {
        Payment.paid = true;
        pay(PAY.replace("'12'", "''"), 1);
        // Runs the pay step again with the stored order and role and true as its last argument,
        // which starts PayTestActivity through an intent.
        new QuickPayStru(activity, QuickHelper.orderInfo, QuickHelper.roleInfo, true).run();
        // Built from the intent QuickActivity started, so PayTestActivity sees the same extras.
        Activity paying = Robolectric.buildActivity(PayTestActivity.class, shadowOf(activity).getNextStartedActivity())
                .create().get();
        idle(1000);
        assertTrue(log("ReYunGame").contains("paymentStart [o1"));
        assertTrue(paying.isFinishing());
        // Lua gets 0 for id 1 twice, once from the pay call and once from the pay activity.
        assertEquals("1 0\n1 0\n", lua());
    }

    @Test
    public void enterGameHandsTheRoleByScene() {
        QuickActivity.onEnterGame(String.format(ROLE, "12", 2));
        QuickActivity.onEnterGame(String.format(ROLE, "13", 4));
        QuickActivity.onEnterGame(String.format(ROLE, "14", 3));
        QuickActivity.onEnterGame(String.format(ROLE, " ", 2));
        String sdk = log("QuickSDK");
        // Of the four scene and level mixes, two reach setGameRoleInfo, one as new and one as
        // update.
        assertEquals(2, count(sdk, "setGameRoleInfo"));
        assertTrue(sdk.contains("new {") && sdk.contains("update {"));
        assertEquals(1, count(log("ReYunGame"), "register"));
        assertEquals(4, count(log("ReYunGame"), "login"));
    }

    // The exit notifier kills the process 100 ms later: this test never lets the clock run.
    @Test
    public void exitWithTheGameDialogOrTheSdks() {
        answerPermissions(true);
        // 0 while QuickSDK.channelExitDialog is false.
        assertEquals(0, QuickActivity.qucikIsShowExitDialog());
        QuickActivity.quickExit();
        assertEquals("是否退出游戏?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Declining keeps the game running: Sdk.exit must not be called.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(log("QuickSDK").contains("exit"));
        QuickActivity.quickExit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(log("QuickSDK").contains("exit") && log("QuickHelper").contains("setExitNotifier a"));
        // Clears logs and dialogs so the checks below see only the channel-dialog path.
        ShadowLog.clear();
        ShadowAlertDialog.reset();
        QuickSDK.channelExitDialog = true;
        assertEquals(1, QuickActivity.qucikIsShowExitDialog());
        // With the channel's own dialog, quickExit goes straight to the SDK exits and shows no
        // game dialog.
        QuickActivity.quickExit();
        assertTrue(log("QuickSDK").contains("exit") && log("ReYunGame").contains("exit"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void trackingEventLeavesOutUniqueAndBadJson() {
        QuickActivity.trackingEvent("af_login", "{'unique':'u','level':5}");
        QuickActivity.trackingEvent("af_bad", "{bad");
        assertEquals(1, count(log("ReYunGame"), "event"));
        // The unique key is left out of the map, and the unparsable call sends nothing.
        assertTrue(log("ReYunGame").contains("event [af_login, {level=5}]"));
    }

    @Test
    public void downloadApkQueuesOneRequest() {
        QuickActivity.DownloadApk("http://localhost/game.apk", "game.apk");
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, manager.getRequestCount());
        assertEquals("http://localhost/game.apk", shadowOf(manager.getRequest(0)).getUri().toString());
        // The file goes to the public Download folder under the given name.
        assertTrue(shadowOf(manager.getRequest(0)).getDestination().getPath().endsWith("/Download/game.apk"));
    }

    @Test
    public void nativelogWritesUnderQuickActivitysTag() {
        QuickActivity.nativelog("from lua");
        assertTrue(log("QuickActivity").contains("from lua\n"));
    }

    @Test
    public void privacyPolicyIsReadAndTheGrantSubmitted() {
        // Lets MobSDK's posted policy answer arrive; a type other than 1 yields "text" followed by
        // the locale tag.
        idle(0);
        assertTrue(ShareHelper.bInited);
        assertTrue(ShareHelper.sInstance.LegalText.startsWith("privacy policy text"));
        ShareHelper.sInstance.submitPrivacyGrantResult(true);
        // Runs the posted grant callback.
        idle(0);
        assertTrue(log("MobSDK").contains("policy granted true"));
        assertTrue(log("ShareHelper").contains("成功"));
    }

    @Test
    public void adManagerIsTheActivitysAndFollowsIt() {
        assertNotNull(AdManager.getInstance());
        assertEquals("0", AdManager.videoIsReady());
        ShadowLog.clear();
        controller.pause().resume();
        // The log was cleared above, so the two calls come from onPause and onResume of
        // AppActivity.
        assertEquals(2, count(log("AdManager"), "getInstance"));
    }

    @Test
    public void lifecycleReachesSdkAndTheHeartbeatRestartsInTheForeground() {
        RunningAppProcessInfo process = new RunningAppProcessInfo(activity.getPackageName(), 1, null);
        // Cached while stopped, so ReYunGame.isAppOnForeground reads false then.
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        controller.pause().stop();
        // Foreground before the restart, so exactly one startHeartBeat is expected.
        process.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        controller.restart().start().resume().newIntent(new Intent());
        // Called directly with request code 7, which QuickSDK's onActivityResult logs.
        activity.onActivityResult(7, 0, null);
        controller.pause().stop().destroy();
        for (String callback : "onPause onStop onRestart onStart onResume onNewIntent onActivityResult onDestroy".split(" ")) {
            // The callback name is the failure message, naming the one that never reached Sdk.
            assertTrue(callback, log("QuickSDK").contains(callback));
        }
        assertEquals(1, count(log("ReYunGame"), "startHeartBeat"));
    }
}
