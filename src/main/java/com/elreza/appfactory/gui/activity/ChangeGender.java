/*
 * Lets the user pick one of three gender options on a screen whose header uses the colour and
 * button background from the app configuration. onCreate reads the current gender from the
 * launching intent's "gender" extra. bindViews then marks the matching option by hiding the other
 * two check images. It also attaches click listeners, each built with this activity, to the three
 * option rows and to the return and confirm buttons.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elreza.appfactory.malayouhuo.R;

public class ChangeGender extends Activity {

	Context context;
	Resources resources;
	// 头部区域
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	private ImageButton configButton;

	private RelativeLayout manLayout;
	private RelativeLayout womanLayout;
	private RelativeLayout middleLayout;

	/**
	 * Holds the gender passed in by the caller. It is null when the extra is absent, and then no
	 * option is marked.
	 */
	String gender;

	ImageView manSelected;
	ImageView womanSelected;
	ImageView middleSelected;

	/**
	 * Finds the option rows and their check images, leaves visible only the check for the current
	 * gender, then styles the header and wires every click listener.
	 */
	private void bindViews() {
		// 性别选择界面
		manLayout = (RelativeLayout) findViewById(R.id.gender_man);
		womanLayout = (RelativeLayout) findViewById(R.id.gender_woman);
		middleLayout = (RelativeLayout) findViewById(R.id.gender_middle);
		manSelected = (ImageView) findViewById(R.id.gender_man_selected);
		womanSelected = (ImageView) findViewById(R.id.gender_woman_selected);
		middleSelected = (ImageView) findViewById(R.id.gender_middle_selected);
		// 根据当前性别确定当前页面选中标记显示
		// 当选择的性别是女性时
		if ("女".equals(gender)) {
			// In the female branch the man and middle checks are hidden, so only the woman check
			// stays. The other branches work the same way: for example, "男" leaves only the man
			// check shown.
			manSelected.setVisibility(View.INVISIBLE);
			middleSelected.setVisibility(View.INVISIBLE);
		} else if ("男".equals(gender)) {
			womanSelected.setVisibility(View.INVISIBLE);
			middleSelected.setVisibility(View.INVISIBLE);
		} else if ("中性".equals(gender)) {
			manSelected.setVisibility(View.INVISIBLE);
			womanSelected.setVisibility(View.INVISIBLE);
		} else {
			// Any other value, including a null or missing extra, hides all three checks. The
			// comparisons call equals on the constant, so a null gender falls through here instead
			// of throwing.
			womanSelected.setVisibility(View.INVISIBLE);
			manSelected.setVisibility(View.INVISIBLE);
			middleSelected.setVisibility(View.INVISIBLE);
		}

		manLayout.setOnClickListener(new GenderManClickListener(this));
		womanLayout.setOnClickListener(new GenderWomanClickListener(this));
		middleLayout.setOnClickListener(new GenderMiddleClickListener(this));

		topLayout = (RelativeLayout) findViewById(R.id.changegender_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());

		// 设置返回按钮
		returnButton = (ImageButton) findViewById(R.id.changegender_return);
		// 设置头部按钮的样式
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton
				.setOnClickListener(new GenderReturnClickListener(this));
		// 设置确认按钮
		configButton = (ImageButton) findViewById(R.id.changegender_config);
		// 设置头部按钮的样式
		configButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));
		configButton.setOnClickListener(new GenderConfigClickListener(
				this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changegender);

		// 获取setContentView之后的资源以便设置一些定制需求
		resources = getResources();
		context = ChangeGender.this;

		gender = this.getIntent().getStringExtra("gender");

		// bindViews runs last because it reads both resources and gender, which are set just
		// above. Calling it earlier would hit a null resources field.
		bindViews();
	}

}
