/*
 * Exposes static entry points for the game, such as login, logout, pay, role upload, exit, event
 * tracking and APK download, and routes each of them to the shared QuickHelper.instance. It also
 * passes its lifecycle events on to Sdk. onCreate creates a QuickHelper and initializes the SDK
 * against AppActivity.instance. The static methods dereference QuickHelper.instance without a null
 * check, so they rely on that setup having run. The activity also tracks whether the app left the
 * foreground, so that the analytics heartbeat restarts on return.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.Sdk;
import com.reyun.sdk.ReYunGame;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class QuickActivity extends AppActivity {
    public static String TAG = "QuickActivity";
    /**
     * Starts true and is cleared in onStop only when ReYunGame reports the app is not on the
     * foreground. As a result, onResume restarts the heartbeat only after the whole app was in the
     * background, not after another activity of the app covered this one.
     */
    boolean isActive = true;
    @Override
    protected void initOther() {
        // Both values are assigned before super.initOther() runs, so any use of them during the
        // base setup sees these values.
        BUILD_VERSION = 2;
        channelId = QuickHelper.channelId;
        super.initOther();
    }

    /**
     * 输出日志
     */
    public static void nativelog(String msg){
        Log.d(TAG,msg);
    }

    /**
     * 登录
     */
    public static void login(int successCallback,int failedCallback,int changeCallback){
        // The three callback ids are stored before login starts, so the login result can be routed
        // to them.
        QuickHelper.instance.setLoginCallBack(successCallback,failedCallback,changeCallback);
        QuickHelper.instance.login();
    }

    /**
     * 登出
     */
    public static void logout()
    {
        QuickHelper.instance.logout();
    }

    /**
     * 充值
     */
    public static void quickPay(String payData,int payCallback){
        // payData is passed on unchanged; QuickHelper parses it and starts the payment flow.
        QuickHelper.instance.pay(payData,payCallback);
    }

    /**
     * 上传数据
     */
    public static void onEnterGame(String roleData){
        QuickHelper.instance.onEnterGame(roleData);
    }

    /**
     * 退出
     */
    public static void quickExit(){
        Log.d(TAG,"quickExit");
        // The exit dialog is shown on AppActivity.instance, not on a reference held by this static
        // method.
        QuickHelper.instance.DialogExit(AppActivity.instance);
    }

    /**
     * 支持退出弹出
     */
    public static int qucikIsShowExitDialog(){
        Log.d(TAG,"qucikIsShowExitDialog");
        return QuickHelper.instance.isShowExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sdk.onCreate runs before the helper is initialized. The new QuickHelper is not stored
        // here, and the static methods reach it only through QuickHelper.instance.
        Sdk.getInstance().onCreate(this);
        new QuickHelper().initSDK(AppActivity.instance);
    }

    @Override
    protected void onStart() {
        Log.d(TAG,"QuickActivity:onStart()");
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        Log.d(TAG,"QuickActivity:onRestart()");
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        Log.d(TAG,"QuickActivity:onPause()");
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        Log.d(TAG,"QuickActivity:onResume() start");
        super.onResume();
        if (!isActive){
            ReYunGame.startHeartBeat(this);
            isActive = true;
        }
        Sdk.getInstance().onResume(this);
        Log.d(TAG,"QuickActivity:onResume() end");
    }

    @Override
    protected void onStop() {
        Log.d(TAG,"QuickActivity:onStop()");
        super.onStop();
        if (!ReYunGame.isAppOnForeground()){
            isActive = false;
        }
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result is passed to QuickHelper after the base class has handled it.
        QuickHelper.instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult：" + " resultCode" + resultCode);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 热云追踪事件
     */
    public static void trackingEvent(String eventname, String params){
        Map<String, Object> eventValue = new HashMap<String, Object>();
        try {
            // If params is not valid JSON, the exception is caught silently and no event is sent.
            JSONObject jsonObject = new JSONObject(params);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                // getString turns every value into a string. For example, {"level":5,"unique":"a"}
                // becomes the map {level="5"}, because the "unique" key is skipped.
                String value = jsonObject.getString(key);
                if (!key.equals("unique")){
                    eventValue.put(key,value);
                }
            }

            if (eventname.equals("af_login")){

            }
            if (eventname.equals("af_playerlevel")){

            }
            Log.d(TAG,"Track Event "+eventname);
            ReYunGame.setEvent(eventname, eventValue);
        } catch (Exception e) {
        }
    }

    /**
     * 下载新版本
     */
    public static void DownloadApk(String Path,String name){
        // Path and name are passed to QuickHelper unchanged.
        QuickHelper.instance.downLoadApk(Path, name);
    }
}
