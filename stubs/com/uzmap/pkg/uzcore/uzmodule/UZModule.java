package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * Stand-in for the app engine's module base class: a module lives on a web view and reaches its
 * Activity through it.
 */
public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Activity activity() {
        return (Activity) webView.getContext();
    }

}
