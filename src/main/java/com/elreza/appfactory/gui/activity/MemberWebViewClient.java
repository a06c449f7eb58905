/*
 * Reveals MemberActivity's rightDetailView once the web view finishes loading a page, after
 * letting WebViewClient run its default onPageFinished handling.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MemberWebViewClient extends WebViewClient
{

	final MemberActivity	activity;

	MemberWebViewClient(MemberActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		activity.rightDetailView.setVisibility(View.VISIBLE);
	}
}
