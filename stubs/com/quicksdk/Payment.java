// Stand-in for QuickSDK's Payment, a billing service: it answers unpaid through the pay notifier,
// unless a test's own call set paid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    /** Whether the player pays; only a test sets it. */
    public static boolean paid = false;

    private static final Payment instance = new Payment();
    private static int orders = 0;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d(Sdk.TAG, "pay " + orderInfo + " " + roleInfo);
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess("SDK" + (++orders), orderInfo.getCpOrderID(),
                    orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
