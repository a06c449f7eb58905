/*
 * Turns URLs in a TextView into clickable spans that open WebActivity, with the URL passed under
 * the EXTRA_URL intent extra. linkify first lets Linkify mark matches of LinkPatterns.URL_PATTERN
 * with URLSpans. It then copies the text, strips every span from the copy and puts a LinkSpan over
 * each URLSpan's range. A click calls openUrl.
 */
package com.elreza.appfactory.text;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.elreza.appfactory.gui.activity.WebActivity;

/**
 * Clickable span that opens its url in WebActivity.
 */
public class LinkSpan extends ClickableSpan {
	public static String EXTRA_URL = "URL_ARG";
	private String url;
	private Context context;

	public LinkSpan(Context context, String url) {
		this.url = url;
		this.context = context;
	}

	/**
	 * find links in the text and replace them with spans that open WebActivity
	 */
	public static void linkify(Context context, TextView tv) {
		if (tv != null) {
			Linkify.addLinks(tv, LinkPatterns.URL_PATTERN, null);
			CharSequence sp = tv.getText();
			// If the text is not Spannable after Linkify runs, the view is left unchanged.
			if (sp instanceof Spannable) {
				Spannable spo = (Spannable) sp;
				int mlen = sp.length();
				URLSpan[] uspans = spo.getSpans(0, mlen, URLSpan.class);
				SpannableStringBuilder ssb = new SpannableStringBuilder(sp);
				// Every span is removed from the copy, styling included; span positions are then
				// read from the original spo.
				ssb.clearSpans();
				for (URLSpan span : uspans) {
					String url = span.getURL();
					// URLSpans with an empty URL get no replacement, so their ranges become plain
					// text.
					if (!TextUtils.isEmpty(url)) {
						// INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the
						// link, while text inserted at its end does not.
						ssb.setSpan(new LinkSpan(context, url), spo.getSpanStart(span), spo.getSpanEnd(span), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					}
				}
				tv.setText(ssb);
			}
		}
	}

	/**
	 * Builds an explicit intent for WebActivity and starts it from the given context.
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent();

		intent.setClass(context, WebActivity.class);
		intent.putExtra(EXTRA_URL, url);
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		openUrl(context, url);
	}
}
