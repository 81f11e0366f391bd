/*
 * Bridges script calls to the PayActivity payment SDK. Each jsmethod_ entry reads its arguments
 * from a UZModuleContext and rejects missing ones with code -1; otherwise it hands them to
 * PayActivity together with a callback. Every callback turns its PayResultVO into the same
 * five-field response object. On success that response goes back with status true; on error it
 * goes back with status false, and err repeats tranCode and tranMsg. getVersion is the one method
 * that returns its value directly, while the others answer later through the context, and all JSON
 * building goes through setJSONObject.
 */
package com.dorrobex.icbcpayjft;

import android.text.TextUtils;

import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.icbc.ndf.jft.utils.OrderResultCallBack;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class IcbcPayJftModule extends UZModule {


    public IcbcPayJftModule(UZWebView webView) {
        super(webView);
    }

    /**
     * Answers synchronously by returning a ModuleResult instead of calling moduleContext, so the
     * script gets status true and the SDK's version constant as the return value itself.
     */
    public ModuleResult jsmethod_getVersion_sync(final UZModuleContext moduleContext) {

        JSONObject ret = new JSONObject();

        setJSONObject(ret, "status", true);

        setJSONObject(ret, "version", Constants.JFT_VERSION);

        return new ModuleResult(ret);

    }

    /**
     * Requires a "params" object whose string form is passed to PayActivity. The script hears back
     * once, either from the null check below or from one of the callback's two branches.
     */
    public void jsmethod_openPayActivity(final UZModuleContext moduleContext) {

        JSONObject params = moduleContext.optJSONObject("params");

        // A missing or non-object "params" gives null from optJSONObject, so the call stops here
        // with code -1 and the SDK is never started.
        if (params==null){

            JSONObject ret = new JSONObject();

            JSONObject err = new JSONObject();

            setJSONObject(ret, "status", false);

            setJSONObject(err, "code", -1);

            setJSONObject(err, "msg", "params is null");

            moduleContext.error(ret, err, true);

            return;

        }

        // The callback runs later, so moduleContext is captured as final and answered from inside
        // it rather than from this method.
        PayActivity.openPayActivity(activity(), params.toString(), new OrderResultCallBack() {
            @Override
            public void onSuccess(PayResultVO payResultVO) {

                JSONObject ret = new JSONObject();

                setJSONObject(ret, "status", true);


                // Android's JSONObject.put removes the key when the value is null, so any
                // PayResultVO field left null is simply absent from response.
                JSONObject response = new JSONObject();

                setJSONObject(response, "tranMsg", payResultVO.tranMsg);

                setJSONObject(response, "tranCode", payResultVO.tranCode);

                setJSONObject(response, "payMethod", payResultVO.payMethod);

                setJSONObject(response, "walletRCode", payResultVO.walletRCode);

                setJSONObject(response, "wxMiniprogramExtraData", payResultVO.wxMiniprogramExtraData);

                setJSONObject(ret, "response", response);

                moduleContext.success(ret);


            }

            @Override
            public void onError(PayResultVO payResultVO) {

                JSONObject ret = new JSONObject();

                JSONObject err = new JSONObject();

                setJSONObject(ret, "status", false);

                JSONObject response = new JSONObject();

                setJSONObject(response, "tranMsg", payResultVO.tranMsg);

                setJSONObject(response, "tranCode", payResultVO.tranCode);

                setJSONObject(response, "payMethod", payResultVO.payMethod);

                setJSONObject(response, "walletRCode", payResultVO.walletRCode);

                setJSONObject(response, "wxMiniprogramExtraData", payResultVO.wxMiniprogramExtraData);

                setJSONObject(ret, "response", response);

                // err carries the SDK's own tranCode and tranMsg, unlike the -1 code used for
                // missing arguments, and the same values also appear under response.
                setJSONObject(err, "code",payResultVO.tranCode);

                setJSONObject(err, "msg", payResultVO.tranMsg);

                moduleContext.error(ret, err, true);


            }
        });

    }

    /**
     * Reports status true right after the SDK call, without waiting for or checking any outcome
     * from it.
     */
    public void jsmethod_finishPayActivity(final UZModuleContext moduleContext) {

        PayActivity.finishPayActivity();

        JSONObject ret = new JSONObject();

        setJSONObject(ret, "status", true);

        moduleContext.success(ret);

    }


    /**
     * Needs params plus non-empty path, userName and wxappId, while miniprogramType is optional
     * and falls back to 0 when absent.
     */
    public void jsmethod_openPayActivityMini(final UZModuleContext moduleContext) {

        JSONObject params = moduleContext.optJSONObject("params");

        String path = moduleContext.optString("path");

        String userName = moduleContext.optString("userName");

        String wxappId = moduleContext.optString("wxappId");

        int miniprogramType = moduleContext.optInt("miniprogramType", 0);

        // isEmpty treats both null and "" as missing. If any of the three strings is absent or
        // empty, or params is missing, the call fails with one combined message.
        if (params == null ||TextUtils.isEmpty(path)||TextUtils.isEmpty(userName)||TextUtils.isEmpty(wxappId)) {

            JSONObject ret = new JSONObject();

            JSONObject err = new JSONObject();

            setJSONObject(ret, "status", false);

            setJSONObject(err, "code", -1);

            setJSONObject(err, "msg", "params\u3001path\u3001userName or wxappId is null");

            moduleContext.error(ret, err, true);

            return;

        }

        // The SDK takes miniprogramType between path and userName, and wxappId last, ahead of the
        // callback.
        PayActivity.openPayActivityMini(activity(), params.toString(), path, miniprogramType, userName,wxappId, new OrderResultCallBack() {
            @Override
            public void onSuccess(PayResultVO payResultVO) {

                JSONObject ret = new JSONObject();

                setJSONObject(ret, "status", true);


                JSONObject response = new JSONObject();

                setJSONObject(response, "tranMsg", payResultVO.tranMsg);

                setJSONObject(response, "tranCode", payResultVO.tranCode);

                setJSONObject(response, "payMethod", payResultVO.payMethod);

                setJSONObject(response, "walletRCode", payResultVO.walletRCode);

                setJSONObject(response, "wxMiniprogramExtraData", payResultVO.wxMiniprogramExtraData);

                setJSONObject(ret, "response", response);

                moduleContext.success(ret);


            }

            @Override
            public void onError(PayResultVO payResultVO) {

                JSONObject ret = new JSONObject();

                JSONObject err = new JSONObject();

                setJSONObject(ret, "status", false);

                // Uses the same response layout as the other callbacks, so scripts can read one
                // shape whatever entry point started the flow.
                JSONObject response = new JSONObject();

                setJSONObject(response, "tranMsg", payResultVO.tranMsg);

                setJSONObject(response, "tranCode", payResultVO.tranCode);

                setJSONObject(response, "payMethod", payResultVO.payMethod);

                setJSONObject(response, "walletRCode", payResultVO.walletRCode);

                setJSONObject(response, "wxMiniprogramExtraData", payResultVO.wxMiniprogramExtraData);

                setJSONObject(ret, "response", response);

                setJSONObject(err, "code",payResultVO.tranCode);

                setJSONObject(err, "msg", payResultVO.tranMsg);

                moduleContext.error(ret, err, true);


            }
        });

    }


    /**
     * Takes only a "url" string, with no params object, and results come back through the same
     * callback shape as the payment methods.
     */
    public void jsmethod_openSignActivity(final UZModuleContext moduleContext) {

        String url = moduleContext.optString("url");

        // An empty or absent url ends the call with code -1 before the SDK is touched.
        if (TextUtils.isEmpty(url)) {

            JSONObject ret = new JSONObject();

            JSONObject err = new JSONObject();

            setJSONObject(ret, "status", false);

            setJSONObject(err, "code", -1);

            setJSONObject(err, "msg", "url is null");

            moduleContext.error(ret, err, true);

            return;

        }

        PayActivity.openSignActivity(activity(),url, new OrderResultCallBack() {
            @Override
            public void onSuccess(PayResultVO payResultVO) {

                JSONObject ret = new JSONObject();

                setJSONObject(ret, "status", true);


                JSONObject response = new JSONObject();

                setJSONObject(response, "tranMsg", payResultVO.tranMsg);

                setJSONObject(response, "tranCode", payResultVO.tranCode);

                setJSONObject(response, "payMethod", payResultVO.payMethod);

                setJSONObject(response, "walletRCode", payResultVO.walletRCode);

                setJSONObject(response, "wxMiniprogramExtraData", payResultVO.wxMiniprogramExtraData);

                setJSONObject(ret, "response", response);

                moduleContext.success(ret);


            }

            @Override
            public void onError(PayResultVO payResultVO) {

                JSONObject ret = new JSONObject();

                JSONObject err = new JSONObject();

                setJSONObject(ret, "status", false);

                JSONObject response = new JSONObject();

                setJSONObject(response, "tranMsg", payResultVO.tranMsg);

                setJSONObject(response, "tranCode", payResultVO.tranCode);

                setJSONObject(response, "payMethod", payResultVO.payMethod);

                setJSONObject(response, "walletRCode", payResultVO.walletRCode);

                setJSONObject(response, "wxMiniprogramExtraData", payResultVO.wxMiniprogramExtraData);

                setJSONObject(ret, "response", response);

                setJSONObject(err, "code", payResultVO.tranCode);

                setJSONObject(err, "msg", payResultVO.tranMsg);

                moduleContext.error(ret, err, true);


            }
        });

    }





    /**
     * Keeps put's checked JSONException out of every call site. If put throws, the key is left
     * unset and the caller carries on.
     */
    private void setJSONObject(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {

        }
    }


}
