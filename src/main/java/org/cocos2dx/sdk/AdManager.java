/*
 * Keeps one ad manager instance and returns video results to Lua. create builds that instance and
 * stores the activity, and getInstance returns it. videoSucess and videoFail each post work to the
 * GL thread that calls one stored Lua callback with a message and then releases both stored
 * callbacks.
 */
package org.cocos2dx.sdk;

import android.app.Activity;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AdManager {
	
	static final String TAG = "AdManager";
    
    private Activity stContext;
    
    /**
     * This is null until create runs, so getInstance returns null before then.
     */
    private static AdManager stAdManager = null;
    
	static final String video_place = "01";
	
	static final String banner_place = "03xxx";
	static final String inter_place = "01";
    
    /**
     * These are Lua function handles shared by both result methods. Either result releases both
     * handles, so each pair serves a single video result.
     */
    private static int mVideoSuccCb;
    private static int mVideoFailCb;
    
    private boolean isRewarded = false; 
    
    private boolean isBannerDisplayed = false;
    
    private boolean showBannerOnResume = true;
	
    public static AdManager create(Activity activity) {
    	Log.i(TAG, "videoIsReady create");
    	
    	stAdManager = new AdManager();

    	stAdManager.stContext = activity;
    	stAdManager.initAd();
    	
    	return stAdManager;
    }
    
    public static AdManager getInstance() {
    	Log.i(TAG, "videoIsReady getInstance");
    	return stAdManager;
    }
    
    private void initAd(){
    	Log.i(TAG, "videoIsReady initAd");
    }
    
    private void initVideo(){
    	

    }
    
    public static String videoIsReady(){
    	
        return "0";
    }
  
    public static void showVideoAds(final int successCallback,final int failCallbak){
    	
  
    }
    
    private void videoSucess() {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				// The callback runs on the GL thread through runOnGLThread, not on the caller's
				// thread. Both handles are released after one result, so the callback that was not
				// used does not stay registered.
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mVideoSuccCb,"success");
				Cocos2dxLuaJavaBridge.releaseLuaFunction(mVideoSuccCb);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(mVideoFailCb);
			}
		});
	}
	
	private void videoFail() {
		Cocos2dxHelper.runOnGLThread(new Runnable() {
				
			@Override
			public void run() {
				// The failure callback receives a fixed message string instead of any error
				// detail.
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mVideoFailCb,"Has some problem. Please try again!");
				Cocos2dxLuaJavaBridge.releaseLuaFunction(mVideoSuccCb);
				Cocos2dxLuaJavaBridge.releaseLuaFunction(mVideoFailCb);
		}
		});
	}


	
	public void doResume() {
	}

	public void doPause() {
	}
}
