/*
 * Runs one payment through the payment SDK and reports its outcome back to the game. onCreate
 * registers the pay notifier first, stores the order amount in the static Amount, reports the
 * payment start to the analytics SDKs and then starts the payment with QuickHelper's shared order
 * and role info. Later, one of the notifier's callbacks reads Amount and QuickHelper's statics,
 * passes a status code to QuickHelper.instance and finishes the activity through the static
 * instance. Lifecycle and activity-result events are passed on to Sdk.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.velbedor.superheroes.R;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.notifier.PayNotifier;
import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;

/**
 * Hosts a single payment. QuickHelper.pay must have set orderInfo and roleInfo before this activity
 * starts, because onCreate reads them.
 */
public class PayTestActivity extends Activity {
    /**
     * Assigned in onCreate; the pay callbacks close whichever activity last ran onCreate through
     * this field, not through the anonymous notifier's own reference.
     */
    public static PayTestActivity instance;
    /**
     * Kept static so onSuccess, which runs after onCreate has returned, reports the same amount
     * that was recorded at payment start; it holds the last order's value until the next onCreate
     * overwrites it.
     */
    public static float Amount = 0;
    private static String TAG = "QuickHelper";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        // 让状态栏透明化
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.paytest_activity);
        // Registered before Payment.pay is called below, so the notifier is already in place when
        // a result comes back.
        SetupNotifyCallback();

        Amount = (float) QuickHelper.orderInfo.getAmount();
        Log.d(TAG,"PayTestActivity:orderinfo "+QuickHelper.orderInfo.toString()+QuickHelper.roleInfo.toString());
        //热云统计支付金额
        ReYunGame.setPaymentStart(QuickHelper.orderInfo.getCpOrderID(), "alipay","CNY", Amount,1,QuickHelper.orderInfo.getGoodsName(),QuickHelper.orderInfo.getCount() );
        // The ReYunGame start call above always runs; this Tracking call runs only when
        // QuickHelper.isEnableTracking is set.
        if (QuickHelper.isEnableTracking){
            Tracking.setOrder(QuickHelper.orderInfo.getCpOrderID(), "alipay", Amount);
        }
        // PayTestActivity.instance was assigned to this activity at the start of onCreate, so the
        // payment is hosted by this activity.
        Payment.getInstance().pay(PayTestActivity.instance, QuickHelper.orderInfo, QuickHelper.roleInfo);
    }

    @Override
    protected void onPause() {
        Log.d(TAG,"PayTestActivity:onPause()");
        super.onPause();
        // Each lifecycle override calls super first and then gives the same event to Sdk with this
        // activity.
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        Log.d(TAG,"PayTestActivity:onResume() start");
        super.onResume();
        Sdk.getInstance().onResume(this);
        Log.d(TAG,"PayTestActivity:onResume() end");
    }

    @Override
    protected void onStop() {
        Log.d(TAG,"PayTestActivity:onStop()");
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "payTest onActivityResult：" + " resultCode" + resultCode);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 设置充值回调
     */
    public void SetupNotifyCallback(){
        // Status codes sent to the game: "0" for success, "2" for success when the bundle name
        // matches the one fixed value, and "1" for both cancel and failure; every callback
        // finishes the activity afterwards.
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.d(TAG,"SetupNotifyCallback onSuccess sdkOrderID "+sdkOrderID+ " cpOrderID "+cpOrderID);
                Log.d(TAG,"SetupNotifyCallback BundleToChannel.bundleName "+BundleToChannel.bundleName);
                Log.d(TAG,"Tracking.setPayment Start cpOrderID "+cpOrderID+" Amount "+String.valueOf(Amount));
                // The amount is the static one stored in onCreate, not a value delivered by the
                // callback; the role level comes from QuickHelper.roleLevel applied to the stored
                // role info.
                ReYunGame.setPayment(cpOrderID,"alipay","CNY",Amount,QuickHelper.orderInfo.getCount(),QuickHelper.orderInfo.getGoodsName(),QuickHelper.orderInfo.getCount(),QuickHelper.roleLevel(QuickHelper.roleInfo) );
                if (QuickHelper.isEnableTracking){
                    Tracking.setPayment(cpOrderID,"alipay","CNY", Amount);
                    Log.d(TAG,"Tracking.setPayment End  cpOrderID "+cpOrderID+" Amount "+String.valueOf(Amount));
                }
                // Calling equals on the literal means a null bundleName falls through to the else
                // branch instead of throwing.
                if ("com.mangofun.jsb.aligames".equals(BundleToChannel.bundleName)) {
                    Log.d(TAG,"UC Pay SetupNotifyCallback onSuccess sdkOrderID "+sdkOrderID+ " cpOrderID "+cpOrderID);
                    //PayCallback 2：UC购买
                    if (QuickHelper.instance!=null){
                        // The game is notified only when QuickHelper.instance is set. The activity
                        // still finishes either way.
                        QuickHelper.instance.PayCallback("2", cpOrderID);
                    }
                }else{
                    if (QuickHelper.instance!=null){
                        QuickHelper.instance.PayCallback("0",cpOrderID);
                    }
                }
                // Runs after either branch, so the activity closes even when no game callback was
                // made.
                PayTestActivity.instance.finish();
            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.d(TAG,"SetupNotifyCallback onCancel cpOrderID "+cpOrderID);
                if (QuickHelper.instance!=null){
                    QuickHelper.instance.PayCallback("1",cpOrderID);
                }
                PayTestActivity.instance.finish();
            }

            @Override
            public void onFailed(String cpOrderID, String message, String traceInfo) {
                Log.d(TAG,"SetupNotifyCallback onFailed cpOrderID "+cpOrderID+" message "+message+" trace "+traceInfo);

                if (QuickHelper.instance!=null){
                    // A failure sends the same code as a cancel, so the game cannot tell them
                    // apart; message and traceInfo are only logged.
                    QuickHelper.instance.PayCallback("1", cpOrderID);
                }
                PayTestActivity.instance.finish();
            }
        });
    }
}
