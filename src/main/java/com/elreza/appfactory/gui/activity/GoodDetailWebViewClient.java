/*
 * Once a page finishes loading on the goods detail screen, shows the rich web view and hides the
 * gap view.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elreza.appfactory.text.LinkSpan;

class GoodDetailWebViewClient extends WebViewClient {

	final GoodDetailActivity activity;

	GoodDetailWebViewClient(GoodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.activityRichWebView.setVisibility(View.VISIBLE);
		activity.activityGapView.setVisibility(View.GONE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LinkSpan.openUrl(activity, url);
		// Returning true stops the web view from loading the link itself; LinkSpan opens it
		// instead.
		return true;
	}
}
