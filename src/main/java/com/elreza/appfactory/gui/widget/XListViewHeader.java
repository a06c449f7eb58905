/*
 * Builds the pull-to-refresh header: an inflated layout whose height starts at 0 and is grown by
 * setVisiableHeight as the list is pulled. setState switches among three states, 0 normal, 1
 * release-ready and 2 loading, running arrow rotations and updating the hint text and progress
 * visibility. It compares against the stored state, so a repeated call with the same value does
 * nothing.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 下拉刷新出现的头部布局
 */
public class XListViewHeader extends LinearLayout {
	
	private LinearLayout headerLayout;
	private ImageView arrowImage;
	private ProgressBar headerProgressBar;
	private TextView headerHintText;
	
	/**
	 * 头结点当前状态
	 */
	private int state = 0;
	
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;
	
	// 动画持续时间
	private final int rotateDuration = 180;
	
	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 初始化头部组件
	 * @param context
	 */
	private void initView(Context context) {
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, 0);
		headerLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
		addView(headerLayout, params);
		// Bottom gravity keeps the arrow and text anchored at the bottom edge while the height
		// grows.
		this.setGravity(Gravity.BOTTOM);
		
		arrowImage = (ImageView)findViewById(R.id.xlistview_header_arrow);
		headerHintText = (TextView)findViewById(R.id.xlistview_header_hint_textview);
		headerProgressBar = (ProgressBar)findViewById(R.id.xlistview_header_progressbar);
		
		// Rotates about the arrow's centre from 0 to -180 degrees in 180 ms; setFillAfter holds
		// the end angle, so the arrow stays flipped until the down animation or clearAnimation.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);
	}
	
	public int getVisiableHeight() {
		return headerLayout.getHeight();
	}
		
	public void setState(int state) {
		if (state == this.state) return ;
		
		// Loading hides the arrow, clearing its held rotation first, and shows the spinner; the
		// other states restore the arrow.
		if (state == 2) {
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.INVISIBLE);
			headerProgressBar.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			headerProgressBar.setVisibility(View.INVISIBLE);
		}
		
		switch(state){
		case 0: // 复位
			// Rotating back is needed only when coming from state 1, where the arrow was flipped
			// up.
			if (this.state == 1) {
				arrowImage.startAnimation(rotateDownAnimation);
			}
			if (this.state == 2) {
				arrowImage.clearAnimation();
			}
			headerHintText.setText(R.string.xlistview_header_hint_normal);
			break;
		case 1: // 显示箭头和文本区域的，提示释放
			if (this.state != 1) {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUpAnimation);
				headerHintText.setText(R.string.xlistview_header_hint_ready);
			}
			break;
		case 2: //刷新状态
			headerHintText.setText(R.string.xlistview_header_hint_loading);
		}
		
		this.state = state;
	}
	
	
	public void setVisiableHeight(int height) {
		// Negative heights are clamped to 0, so -15 becomes 0 and the header simply collapses.
		if (height < 0) height = 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)headerLayout.getLayoutParams();
		lp.height = height;
		headerLayout.setLayoutParams(lp);
	}
}
