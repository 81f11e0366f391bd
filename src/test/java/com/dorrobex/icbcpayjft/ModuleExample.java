/*
 * Finds the entry point by reflection over the module's public methods, so any jsmethod_ can be
 * run without changing code. An asynchronous method's reply is read from the context after it
 * returns, and a _sync method's reply from the ModuleResult it returns.
 */
package com.dorrobex.icbcpayjft;

import android.app.Activity;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the app engine's part: calls jsmethod_&lt;-Dmethod&gt; (or its _sync form) with the JSON
 * arguments of -Dargs and prints what the script would receive.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleExample {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IcbcPayJftModule module = new IcbcPayJftModule(new UZWebView(activity));
        UZModuleContext context = new UZModuleContext(new JSONObject(System.getProperty("args", "{}")));
        String name = "jsmethod_" + System.getProperty("method", "getVersion");
        // If no method matches either name, nothing is printed.
        for (Method method : IcbcPayJftModule.class.getMethods()) {
            if (method.getName().equals(name)) {
                method.invoke(module, context);
                // This prints right after invoke returns, so only a reply given during the call
                // shows up; a later reply would leave ret and err null here.
                System.out.println("ret: " + context.ret + "\nerr: " + context.err);
            } else if (method.getName().equals(name + "_sync")) {
                System.out.println(((ModuleResult) method.invoke(module, context)).json);
            }
        }
    }
}
