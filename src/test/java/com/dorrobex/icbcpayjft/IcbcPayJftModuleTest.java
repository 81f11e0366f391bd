/*
 * Checks the module's replies to script calls under Robolectric, with a real Activity behind the
 * web view. Each test builds a context from JSON arguments and calls one jsmethod_ entry point. It
 * then reads the ret and err that the call left on the context, along with PayActivity.lastArgs,
 * the static record of what the module handed to the payment SDK. PayActivity answers every call
 * with a refusal unless answerPaid was called first, so the success test has to arm it before the
 * call.
 */
package com.dorrobex.icbcpayjft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.icbc.ndf.jft.PayActivity;
import com.icbc.ndf.jft.contants.Constants;
import com.icbc.ndf.jft.contants.PayResultVO;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IcbcPayJftModuleTest {

    private IcbcPayJftModule module;

    @Before
    public void setUp() {
        // setup() takes the Activity through create, start and resume, so the module reaches a
        // live Activity through the web view's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        module = new IcbcPayJftModule(new UZWebView(activity));
        // lastArgs is static and would carry over from an earlier test; clearing it lets
        // assertArgumentError prove that no SDK call was made in this one.
        PayActivity.lastArgs = null;
    }

    /**
     * The argument strings use the lenient syntax org.json accepts, with unquoted keys and
     * single-quoted strings.
     */
    private static UZModuleContext context(String args) throws Exception {
        return new UZModuleContext(new JSONObject(args));
    }

    /**
     * An argument error means a failed ret, an err code of -1 as a number with the given message,
     * and no SDK call at all.
     */
    private static void assertArgumentError(UZModuleContext context, String msg) throws Exception {
        assertFalse(context.ret.getBoolean("status"));
        assertEquals(-1, context.err.getInt("code"));
        assertEquals(msg, context.err.getString("msg"));
        assertNull(PayActivity.lastArgs);
    }

    /**
     * A refusal relays the SDK's answer: the err code is the string "1" taken from tranCode, and
     * tranMsg appears both as err msg and inside ret.response.
     */
    private static void assertRefused(UZModuleContext context, String tranMsg) throws Exception {
        assertFalse(context.ret.getBoolean("status"));
        assertEquals("1", context.err.getString("code"));
        assertEquals(tranMsg, context.err.getString("msg"));
        assertEquals(tranMsg, context.ret.getJSONObject("response").getString("tranMsg"));
    }

    @Test
    public void getVersionRepliesAtOnce() throws Exception {
        // The _sync form returns its reply as a ModuleResult instead of writing it to the context.
        JSONObject ret = module.jsmethod_getVersion_sync(context("{}")).json;
        assertTrue(ret.getBoolean("status"));
        assertEquals(Constants.JFT_VERSION, ret.getString("version"));
    }

    @Test
    public void openPayActivityHandsParamsOnAndRelaysTheRefusal() throws Exception {
        UZModuleContext context = context("{params:{orderId:'7',amount:100}}");
        module.jsmethod_openPayActivity(context);
        // The params object reaches the SDK as JSON text, and comparing it with the toString of an
        // equal JSONObject keeps key order and number format alike.
        assertEquals(new JSONObject("{orderId:'7',amount:100}").toString(), PayActivity.lastArgs[0]);
        assertRefused(context, "unpaid");
    }

    @Test
    public void openPayActivityRelaysSuccessWithoutNullFields() throws Exception {
        PayResultVO paid = new PayResultVO();
        paid.tranCode = "0";
        paid.tranMsg = "paid";
        // This arms a single success, because PayActivity clears the stored result when it
        // answers, so later calls get refusals again.
        PayActivity.answerPaid(paid);
        UZModuleContext context = context("{params:{}}");
        module.jsmethod_openPayActivity(context);
        assertTrue(context.ret.getBoolean("status"));
        JSONObject response = context.ret.getJSONObject("response");
        assertEquals("0", response.getString("tranCode"));
        // payMethod was left null, and the response must leave the key out rather than carry a
        // null.
        assertFalse(response.has("payMethod"));
        assertNull(context.err);
    }

    @Test
    public void openPayActivityMiniHandsArgumentsOnWithTypeZeroWhenAbsent() throws Exception {
        UZModuleContext context = context("{params:{a:1},path:'p',userName:'u',wxappId:'w'}");
        module.jsmethod_openPayActivityMini(context);
        // The expected order follows the SDK call: params text, path, miniprogram type, userName,
        // wxappId; with no type in the arguments the type arrives as 0.
        assertArrayEquals(new Object[] {"{\"a\":1}", "p", 0, "u", "w"}, PayActivity.lastArgs);
        assertRefused(context, "unpaid");
    }

    @Test
    public void missingOrEmptyArgumentsAreRejected() throws Exception {
        UZModuleContext context = context("{}");
        module.jsmethod_openPayActivity(context);
        assertArgumentError(context, "params is null");
        // An empty url string must be rejected the same way as a missing one.
        context = context("{url:''}");
        module.jsmethod_openSignActivity(context);
        assertArgumentError(context, "url is null");
        // Each case leaves out or empties exactly one of the four mini-program arguments, and all
        // four cases expect the same message.
        String[] args = {
            "{path:'p',userName:'u',wxappId:'w'}",
            "{params:{},userName:'u',wxappId:'w'}",
            "{params:{},path:'p',userName:'',wxappId:'w'}",
            "{params:{},path:'p',userName:'u',wxappId:''}",
        };
        for (String arg : args) {
            context = context(arg);
            module.jsmethod_openPayActivityMini(context);
            assertArgumentError(context, "params\u3001path\u3001userName or wxappId is null");
        }
    }

    @Test
    public void openSignActivityHandsUrlOnAndRelaysTheRefusal() throws Exception {
        UZModuleContext context = context("{url:'https://sign.example/1'}");
        module.jsmethod_openSignActivity(context);
        assertEquals("https://sign.example/1", PayActivity.lastArgs[0]);
        assertRefused(context, "unsigned");
    }

    @Test
    public void finishPayActivityReportsSuccess() throws Exception {
        UZModuleContext context = context("{}");
        module.jsmethod_finishPayActivity(context);
        // Only the status is checked, because nothing else is expected in the reply.
        assertTrue(context.ret.getBoolean("status"));
    }
}
