package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

/**
 * Stand-in for the app engine's reply to a synchronous call.
 */
public class ModuleResult {

    public final JSONObject json;

    public ModuleResult(JSONObject json) {
        this.json = json;
    }

}
