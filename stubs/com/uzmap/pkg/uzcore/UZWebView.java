package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Stand-in for the app engine's web view: it only holds the Activity that the modules run in.
 */
public class UZWebView extends WebView {

    public UZWebView(Activity activity) {
        super(activity);
    }

}
