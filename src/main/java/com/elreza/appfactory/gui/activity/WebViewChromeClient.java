/*
 * Mirrors page loading into WebActivity's views: the progress bar shows and tracks values below
 * 100 and hides at 100, and each non-empty title replaces the title view's text.
 */
package com.elreza.appfactory.gui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewChromeClient extends WebChromeClient {

    final WebActivity activity;

    public WebViewChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            // The bar was hidden at 100, so a new load reporting a lower value, such as 10, must
            // make it visible again.
            if (activity.progressBar.getVisibility() == View.GONE) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Null or empty titles are ignored, so the previous title stays shown.
        if(!TextUtils.isEmpty(title)){
            activity.titleView.setText(title);
        }
        super.onReceivedTitle(view, title);
    }

}
