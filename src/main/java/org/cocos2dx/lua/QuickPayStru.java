/*
 * Carries one payment request from QuickHelper.pay to QuickSDK as a Runnable that QuickHelper's
 * Handler posts. run either opens PayTestActivity or, on the path pay uses, registers a pay
 * notifier and then calls Payment.pay. The notifier records a successful payment with ReYun
 * statistics and reports a result code to Lua through QuickHelper.PayCallback: "0" for success,
 * "2" for success under one specific bundle name, and "1" for failure or cancel.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;
import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;

public class QuickPayStru implements Runnable{  
    private static String TAG = "QuickPayStru";  
    private AppActivity context;  
    private OrderInfo orderInfo; 
    private GameRoleInfo roleInfo;
    /**
     * Chooses the path taken in run; QuickHelper.pay passes false.
     */
    private boolean   newActivity;
    

    public QuickPayStru(AppActivity ctx, OrderInfo order, GameRoleInfo role, boolean bNewActivity){ 
        // order must not be null, since it is logged here.
        Log.d(TAG, "QuickPayStru Construct " + order.toString() + "goods_id " + order.getGoodsID());  
        context = ctx;  
        orderInfo = order;  
        roleInfo = role;  
        newActivity = bNewActivity;
    }
   
    public void run(){ 
    	if( newActivity )
    	{
    	        // The Intent is built with QuickActivity.instance as its context and started from
    	        // the stored AppActivity.
    	        Intent intent= new Intent( QuickActivity.instance, PayTestActivity.class );
    	        context.startActivity(intent);
    	}
    	else
    	{
    		SameActivity(); 
    	}
    }  
    
    public void SameActivity(){

        Log.d(TAG, "QuickPayStru SameActivity ");  
    	// The notifier is set before pay, so it is in place when the result arrives; each request
    	// sets its own notifier, which holds that request's orderInfo and roleInfo.
    	SetupNotifyCallback();     // 设置SDK回调
    	
    	Log.d(TAG,"QuickPayStru Payment.getInstance().pay ");  
    	Payment.getInstance().pay(context, orderInfo, roleInfo); //调用QuickSDK支付接口
    }
    
  // 支付回调
    public void SetupNotifyCallback(){ 
    	
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				// 支付成功
				// 应用热云统计SDK
				Log.d(TAG, "SetupNotifyCallback onSuccess sdkOrderID "+ sdkOrderID + " cpOrderID " + cpOrderID);
				Log.d(TAG,"SetupNotifyCallback BundleToChannel.bundleName "+ BundleToChannel.bundleName);
				// Amount comes from this request's order, where pay set it equal to the price.
				float Amount = (float) (orderInfo.getAmount());
				Log.d(TAG,"Tracking.setPayment Start cpOrderID "+ cpOrderID + " Amount "+ String.valueOf(Amount));
				ReYunGame.setPayment(cpOrderID, "alipay", "CNY", Amount,orderInfo.getCount(), orderInfo.getGoodsName(), orderInfo.getCount(), QuickHelper.roleLevel(roleInfo));
				Tracking.setPayment(cpOrderID, "alipay", "CNY", Amount);
				Log.d(TAG,"Tracking.setPayment End  cpOrderID "+ cpOrderID + " Amount "+ String.valueOf(Amount));
				// Only this bundle name reports success as "2"; any other name reports "0".
				if(BundleToChannel.bundleName.equals("com.mangofun.jsb.aligames"))
				{
					Log.d(TAG, "UC Pay SetupNotifyCallback onSuccess sdkOrderID "
							+ sdkOrderID + " cpOrderID " + cpOrderID);
					if( QuickHelper.instance != null )
					{
						QuickHelper.instance.PayCallback("2", cpOrderID);
					}
				}else{
					if( QuickHelper.instance != null )
					{
						QuickHelper.instance.PayCallback("0", cpOrderID);
					}
				}
			}
			
			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				// 支付失败
				Log.d(TAG, "SetupNotifyCallback onFailed cpOrderID "+ cpOrderID + " message " + message + " trace " + trace);
				// The null check guards the case where QuickHelper.initSDK never set the instance;
				// then no result reaches Lua.
				if( QuickHelper.instance != null )
				{
					QuickHelper.instance.PayCallback("1", cpOrderID);
				}
			}
			
			@Override
			public void onCancel(String cpOrderID) {
				// 支付取消
				Log.d(TAG, "SetupNotifyCallback onCancel cpOrderID "+ cpOrderID);
				if( QuickHelper.instance != null )
				{
					QuickHelper.instance.PayCallback("1", cpOrderID);
				}
			}
		});
    } 
}
