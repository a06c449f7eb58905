/*
 * Shows a member-card screen. onCreate inflates the layout and initViews looks up the views,
 * tinting several with the app's configured color. Each onResume starts a MemberGradeTask.
 * bindUserGrade fills the views from a UserGradeDto. Both initViews and bindUserGrade read the
 * resources field, so it must be assigned first.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.ImageDto;
import com.elreza.appfactory.dto.UserGradeDto;
import com.elreza.appfactory.gui.adapter.ImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

public class MemberActivity extends FragmentActivity {
	Resources resources;
	Context context;
	View loadingView;
	View reloadView;
	/*----------会员中心------------*/
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	private View galleryView;
	private ImageView cardImage;
	private TextView numberText;
	private CirclePageIndicator indicator;
	private ViewPager pager;
	private TextView validityText;
	private TextView levelText;
	private Button applyButton;
	private TextView rightText;
	WebView rightDetailView;
	/*---------------个人会员--------------*/
	private RelativeLayout levelLayout;
	private RelativeLayout validityLayout;
	

	/**
	 * Needs the view fields that initViews sets, so call it only after onCreate. getFlag() is
	 * dereferenced directly, so it must be non-null.
	 */
	void bindUserGrade(UserGradeDto dto) {
		// A card image that is non-empty goes into the pager as a one-item list and the static
		// image is hidden. Otherwise the gallery is hidden and the default card drawable is shown.
		// An ImageDto whose inner value is null still takes the pager branch, because
		// "".equals(null) is false.
		if(dto.getImg()!=null&&!"".equals(dto.getImg().getImg())){
			cardImage.setVisibility(View.GONE);
			ArrayList<ImageDto> dtos=new ArrayList<ImageDto>();
			dtos.add(dto.getImg());
			ImagePagerAdapter adapter = new ImagePagerAdapter(
					getSupportFragmentManager(), dtos);
			pager.setAdapter(adapter);
			
		}else{
			galleryView.setVisibility(View.GONE);
			cardImage.setImageResource(R.drawable.membercard_title);
		}
		if (dto.getNumber()!= null && !"".equals(dto.getNumber())) {
			// For example, a number of "123" displays as "NO.123".
			numberText.setText("NO." + dto.getNumber());
		} else {
			numberText.setVisibility(View.GONE);
		}

		if (dto.getLevel()!= null && !"".equals(dto.getLevel())) {
			levelText.setText(dto.getLevel());
		} else {
			levelText.setText("普通会员");
		}

		// 申请按钮 不显示·，无法申请，可以申请，申请中

		if (dto.getFlag().equals("0")) {
			// Flag "0" shows an enabled apply button, and "1" shows a disabled in-progress label.
			// Any other flag value hides the button.
			applyButton.setVisibility(View.VISIBLE);
			applyButton.setText(R.string.applymember);
			applyButton.setEnabled(true);
		} else if (dto.getFlag().equals("1")) {
			applyButton.setVisibility(View.VISIBLE);
			applyButton.setText(R.string.applymembering);
			applyButton.setEnabled(false);
		} else {
			applyButton.setVisibility(View.GONE);
		}
		// 会员有效期
		if (!"1".equals(dto.getLifetime()) && !"0".equals(dto.getGrade())) {
			// Dates appear only when lifetime is not "1" and grade is not "0". For example,
			// lifetime "0" and grade "2" gives start + the "to" string + end. A null lifetime or
			// grade also lands here.
			validityText.setText(dto.getStartdate() + resources.getString(R.string.to)+
					 dto.getEnddate());
		} else {
			validityText.setText(R.string.alllife);
		}
		// 详情
		if (dto.getDetail()!= null && !"".equals(dto.getDetail())) {
			// The detail text is rendered as HTML through a MemberWebViewClient. With no detail,
			// both the header and the web view are hidden.
			rightDetailView
					.setWebViewClient(new MemberWebViewClient(MemberActivity.this));
			rightDetailView.loadData(dto.getDetail(),
					"text/html; charset=UTF-8", null);
		} else {
			rightText.setVisibility(View.GONE);
			rightDetailView.setVisibility(View.GONE);
		}

	}

	/**
	 * Must run after setContentView and after resources is set, because the return button's
	 * background is read through resources.
	 */
	private void initViews() {
		galleryView = findViewById(R.id.membercard_gallery);
		cardImage = (ImageView) findViewById(R.id.membercard_img);
		
		topLayout = (RelativeLayout) findViewById(R.id.membercard_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());

		returnButton = (ImageButton) findViewById(R.id.membercard_return);
		
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		
		returnButton.setOnClickListener(new CloseMemberClickListener(this));

		applyButton = (Button) findViewById(R.id.member_apply);
		applyButton.setOnClickListener(new ApplyMemberClickListener(this));

		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// Hidden because bindUserGrade only ever puts one image into the pager.
		indicator.setVisibility(View.GONE);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setOffscreenPageLimit(3);

		
		numberText = (TextView) findViewById(R.id.membercard_number);
		numberText.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());

		levelText = (TextView) findViewById(R.id.membercard_level);

		validityText = (TextView) findViewById(R.id.membercard_validity);

		rightText = (TextView) findViewById(R.id.membercard_right);
		rightText.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		rightDetailView = (WebView) findViewById(R.id.membercard_rightdes);
		loadingView=findViewById(R.id.membercard_loading);
		reloadView=findViewById(R.id.membercard_reload);
		// Tapping the reload view retries the grade load through LoadMemberGradeClickListener.
		reloadView.setOnClickListener(new LoadMemberGradeClickListener(this));
		levelLayout = (RelativeLayout) findViewById(R.id.membercard_rl_level);
		validityLayout = (RelativeLayout) findViewById(R.id.membercard_rl_validity);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.membercard);
		// Assigned before initViews, which reads resources.
		resources = getResources();
		context = this;
	
        	initViews();
		

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new task starts on every resume, so returning to this screen reloads the member data.
		new MemberGradeTask(this).execute();
	}

	

}
