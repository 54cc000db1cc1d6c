/*
 * Sets up a shared helper that fetches the privacy policy text through MobSDK and reports the
 * user's consent back to it. Init stores the context, creates the single instance and calls
 * CheckPolicy. CheckPolicy picks a locale, makes a synchronous policy lookup, then starts an
 * asynchronous one whose callback fills LegalText, sets bInited and calls MobPushInit.
 * submitPrivacyGrantResult sends the user's choice and only logs the outcome.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.os.LocaleList;
import android.util.Log;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.PrivacyPolicy;

import java.util.Locale;

final public class ShareHelper {
		
	public static String TAG = "ShareHelper";

	public static Context sActivity;

	public String platform;
	public String title;
	public String Content;
	public String titleurl;
	public String shareImage;
	public String playerid;
	public String ShareUrl;
	public String LegalText;

	public static String PushID = "";
	public int LUAResultCallback ;
	public static boolean bInited;
	
	public static ShareHelper sInstance;

    /**
     * Init must run before sInstance is used, and each call replaces the instance.
     */
    public static void Init(Context activity) {
    	
    	sActivity = activity;
    	
    	sInstance = new ShareHelper();

        sInstance.CheckPolicy();
    }

    //隐私协议
    public void CheckPolicy() {
    	Locale locale = null;

		// LocaleList exists only from API 24, so older devices use configuration.locale. An empty
		// list leaves locale null, and null is then passed to MobSDK.
		if(android.os.Build.VERSION.SDK_INT >= 24) {
			LocaleList localeList = AppActivity.context.getResources().getConfiguration().getLocales();
			if(localeList != null && !localeList.isEmpty()) {
				locale = localeList.get(0);
			}
		}else{
			locale = AppActivity.context.getResources().getConfiguration().locale;
		}

		PrivacyPolicy curPolicy = MobSDK.getPrivacyPolicy(1, locale);
        if(curPolicy != null) {
        	curPolicy.getContent();
        }

        // The callback runs later, so LegalText stays null and bInited stays false until it
        // completes.
        MobSDK.getPrivacyPolicyAsync(2, new PrivacyPolicy.OnPolicyListener(){
			@Override
			public void onComplete(PrivacyPolicy data) {
				// Set on every completion, even when data is null, so it does not imply LegalText
				// is filled; onFailure leaves it false and skips MobPushInit.
				bInited = true;

				if(data != null) {
					LegalText = data.getContent();
				}

				MobPushInit();
			}

			@Override
			public void onFailure(Throwable throwable) {
				Log.d(TAG, "隐私协议获取：失败 " + throwable);
			}
		});
    }

    //推送
    public void MobPushInit() {
    }

    //授权结果提交
    public void submitPrivacyGrantResult(boolean grantResult) {
		MobSDK.submitPolicyGrantResult(grantResult, new OperationCallback<Void>(){
			public void onComplete(Void data) {
				//提交成功
				Log.d(TAG, "隐私协议授权结果提交：成功");
			}
			public void onFailure(Throwable t) {
				//提交失败
				Log.d(TAG, "隐私协议授权结果提交：失败");
			}
		});
	}

	public void DoShare(){

	}
	
    public static void Share(String content,int luacallback){
    	
    }
    
    

}
