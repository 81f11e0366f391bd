package com.icbc.ndf.jft;

import android.app.Activity;

import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;

/**
 * Stand-in for the bank's payment SDK. It opens no payment or signing screen and answers every
 * call unpaid (or unsigned) through onError; only a test's own call to answerPaid makes the next
 * call answer success. It keeps the arguments it was last handed.
 */
public class PayActivity {

    public static Object[] lastArgs;

    private static PayResultVO paid;

    public static void answerPaid(PayResultVO result) {
        paid = result;
    }

    public static void openPayActivity(Activity activity, String params, OrderResultCallBack callBack) {
        answer(callBack, "unpaid", params);
    }

    public static void openPayActivityMini(Activity activity, String params, String path, int miniprogramType,
                                           String userName, String wxappId, OrderResultCallBack callBack) {
        answer(callBack, "unpaid", params, path, miniprogramType, userName, wxappId);
    }

    public static void openSignActivity(Activity activity, String url, OrderResultCallBack callBack) {
        answer(callBack, "unsigned", url);
    }

    public static void finishPayActivity() {
        // No screen is ever open here.
    }

    private static void answer(OrderResultCallBack callBack, String tranMsg, Object... args) {
        lastArgs = args;
        PayResultVO result = paid;
        paid = null;
        if (result != null) {
            callBack.onSuccess(result);
            return;
        }
        result = new PayResultVO();
        result.tranCode = "1";
        result.tranMsg = tranMsg;
        callBack.onError(result);
    }

}
