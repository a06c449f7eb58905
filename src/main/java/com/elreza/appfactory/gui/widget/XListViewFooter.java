/*
 * Builds a list footer from an inflated layout and lets the owning list collapse or expand its
 * content, shift it through its bottom margin, and switch between a hint text and a progress
 * indicator. initView runs in the constructor before any other method, because each of them reads
 * footerContent, progressBar or hintTextView.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 自定义Listview底部
 */
public class XListViewFooter extends LinearLayout {
	
	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	private Context context;
	private View footerContent;
	private View progressBar;
	private TextView hintTextView;
	
	/**
	 * 初始化ListView底部视图
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		this.context = context;
		// Inflated without a parent, so its layout params are set explicitly after it is added.
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);

		moreView.setLayoutParams(new LayoutParams(
		LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		
		footerContent = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintTextView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
	
	/**
	 * 隐藏底部
	 */
	public void hideContent() {
		LayoutParams lp = (LayoutParams)footerContent.getLayoutParams();
		// Height 0 collapses the content while the footer view itself stays in the list.
		lp.height = 0;
		footerContent.setLayoutParams(lp);
	}
	/**
	 * 显示底部
	 */
	public void showContent() {
		LayoutParams lp = (LayoutParams)footerContent.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		footerContent.setLayoutParams(lp);
	}

	/**
	 * 获取底部的bottomMargin
	 */
	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)footerContent.getLayoutParams();
		return lp.bottomMargin;
	}
	
	/**
	 * 设置底部的bottomMargin
	 * 
	 * @param height
	 */
	public void setBottomMargin(int height) {
		// Negative values are ignored and leave the previous margin in place.
		if (height < 0) return ;
		LayoutParams lp = (LayoutParams)footerContent.getLayoutParams();
		lp.bottomMargin = height;
		footerContent.setLayoutParams(lp);
	}


	/**
	 * 底部状态
	 * 
	 * @param state 1显示就绪提示，2显示加载进度，其他显示普通提示
	 */
	public void setState(int state) {
		// Both views are hidden first so that exactly one ends visible: state 1 shows the ready
		// hint, 2 the progress bar, and anything else the normal hint.
		hintTextView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintTextView.setVisibility(View.INVISIBLE);
		if (state == 1) {
			hintTextView.setVisibility(View.VISIBLE);
			hintTextView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == 2) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			hintTextView.setVisibility(View.VISIBLE);
			hintTextView.setText(R.string.xlistview_footer_hint_normal);
		}
	}
}
