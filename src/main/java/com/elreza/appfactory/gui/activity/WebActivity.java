/*
 * Opens a link in an in-app WebView. The link arrives in the LinkSpan.EXTRA_URL extra. JavaScript
 * is enabled. Page events go to WebViewClientImpl and WebViewChromeClient, and both receive this
 * activity. The progress bar and title view are looked up before the clients are attached.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.LinkSpan;

/**
 * 内置浏览器：打开描述文字里点击的链接（extra "URL_ARG"），显示加载进度和网页标题
 */
public class WebActivity extends Activity {

	/**
	 * Not private, so other classes in this package that are given this activity, such as the two
	 * clients set below, can reach it.
	 */
	ProgressBar progressBar;

	TextView titleView;

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_activity);

		titleView = (TextView) findViewById(R.id.web_title);
		progressBar = (ProgressBar) findViewById(R.id.web_progress);
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClientImpl(this));
		webView.setWebChromeClient(new WebViewChromeClient(this));

		String url = getIntent().getStringExtra(LinkSpan.EXTRA_URL);
		// 识别出的链接可能不带协议头（如 www.xxx.com），补上 http://
		if (url != null && !url.contains("://")) {
			url = "http://" + url;
		}
		webView.loadUrl(url);
	}
}
