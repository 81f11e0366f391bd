package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

/**
 * Stand-in for the app engine's call context: it holds the script's JSON arguments and keeps the
 * last reply (ret, and err on failure) for whoever made the call.
 */
public class UZModuleContext {

    private final JSONObject args;

    public JSONObject ret;

    public JSONObject err;

    public UZModuleContext(JSONObject args) {
        this.args = args;
    }

    public JSONObject optJSONObject(String name) {
        return args.optJSONObject(name);
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public int optInt(String name, int fallback) {
        return args.optInt(name, fallback);
    }

    public void success(JSONObject ret) {
        this.ret = ret;
        this.err = null;
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        this.ret = ret;
        this.err = err;
    }

}
