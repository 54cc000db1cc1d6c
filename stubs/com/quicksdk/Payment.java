// Stand-in for QuickSDK's Payment, a billing service: it answers unpaid unless a test set paid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();
    public static boolean paid = false;
    private static int orders = 0;

    public static Payment getInstance() { return instance; }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Sdk.log("pay " + orderInfo.getCpOrderID() + " " + roleInfo);
        // Answers before returning, whereas a real billing service waits for the user to act
        // first.
        if (paid) {
            QuickSDK.getInstance().pay.onSuccess("SDK" + (++orders), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else {
            QuickSDK.getInstance().pay.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
        }
    }
}
