/*
 * Reveals the detail web view once its page has loaded and routes every link through LinkSpan.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elreza.appfactory.text.LinkSpan;

class DetailWebViewClient extends WebViewClient {
	final GoodDetailActivity activity;

	DetailWebViewClient(GoodDetailActivity goodDetailActivity) {
		this.activity = goodDetailActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		// The web view appears and the gap view goes away only after loading finishes.
		activity.richWebView.setVisibility(View.VISIBLE);
		activity.gapView.setVisibility(View.GONE);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		LinkSpan.openUrl(activity, url);
		// Returning true stops the WebView from loading the URL itself.
		return true;
	}

}
