/*
 * Shows a member-benefits screen. onCreate inflates the layout, colours the header from the
 * application configuration, sets up either a city picker or a back button in the top bar, and
 * starts a load through MemberServiceTask. bindService fills two text blocks and two image pagers
 * from serviceDto, hiding each block whose data is empty. onActivityResult updates the chosen city
 * when another screen returns one.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.MemberServiceDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestMemberServiceDto;
import com.elreza.appfactory.gui.adapter.ImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.LinkSpan;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.CityListLoader;

public class MemberServiceActivity extends FragmentActivity {

	/* ----------------会员权益,免费申请-------------- */
	private TextView shopNameText;
	private CityDto city;
	private Button cityButton;
	CityDto selectedCity;
	private RelativeLayout topLayout;
	private ImageButton returnButton;

	private TextView applyDescText;
	private TextView applyTitleText;
	private TextView conditionDescText;
	private TextView conditionTitleText;
	private ViewPager pager;
	private ViewPager peoplePager;
	private CirclePageIndicator indicator;
	private CirclePageIndicator peopleIndicator;

	private Resources resources;
	Context context;
	LinearLayout reloadLayout;
	View loadingView;

	/**
	 * Matched against the tab bar's target names in setupCityPicker; it has the same text as the
	 * literal title-map key used in onCreate.
	 */
	private String targetKey = "memberservice";

	/**
	 * Chooses the top-bar mode from where this screen sits in the tab bar. As the first tab it
	 * gets the city button and no back button. As any other tab it gets neither. Absent from the
	 * tab bar, it gets the back button. Reading get(0) needs the tab bar to hold at least one
	 * entry.
	 */
	private void setupCityPicker() {
		city = AppHelper.getChoiceCity(this);
		boolean isHomePage = false;
		boolean isShowBackBtn = true;

		if (targetKey.equals(APPFactoryApplication
				.getInstance().getConfiguration().getTabBar().get(0).getTargetName())) {
			isHomePage = true;
			isShowBackBtn = false;
		} else {
			// The loop starts again at index 0, which is already known not to match, and stops at
			// the first tab whose target name equals targetKey.
			for (int i = 0; i < APPFactoryApplication
					.getInstance().getConfiguration().getTabBar().size(); i++) {
				if (APPFactoryApplication
						.getInstance().getConfiguration().getTabBar().get(i).getTargetName()
						.equals(targetKey)) {
					isShowBackBtn = false;
					break;
				}
			}
		}

		if (isHomePage) {
			returnButton.setVisibility(View.GONE);

			if (city != null) {
				cityButton.setText(city.getName());
			}
			// When the "isSingle" preference is true, or absent since true is the default, the
			// button is disabled; otherwise it gets the pull arrow and the configured top-button
			// background.
			if (AppHelper.getBooleanPref(MemberServiceActivity.this,
					"isSingle", true)) {
				cityButton.setEnabled(false);
			} else {
				cityButton.setEnabled(true);
				Drawable img = this.getResources().getDrawable(R.drawable.pull);
				// setCompoundDrawables draws nothing unless bounds are set, so the drawable is
				// sized to its own minimum width and height first.
				img.setBounds(0, 0, img.getMinimumWidth(),
						img.getMinimumHeight());
				cityButton.setCompoundDrawables(null, null, img, null);
				cityButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
			}
			cityButton.setOnClickListener(new MemberServiceCityClickListener(this));

			RequestCityListDto requestCity = new RequestCityListDto();
			requestCity.setMerchantid(resources
					.getString(R.string.merchantid));
			requestCity.setPid(resources.getString(R.string.pid));
			CityListLoader cityLoader = new CityListLoader(
					getApplicationContext(), resources, city, cityButton, this);
			cityLoader.load(requestCity);
		}
		if (isShowBackBtn) {
			showBackButton();
		}

	}

	/**
	 * Called from setupCityPicker for screens not in the tab bar, and from onCreate for every
	 * style other than "1".
	 */
	private void showBackButton() {
		cityButton.setVisibility(View.GONE);
		returnButton.setVisibility(View.VISIBLE);
		
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new CloseMemberServiceClickListener(this));
	}

	/**
	 * Package-visible and not assigned in this class; bindService dereferences it without a null
	 * check, so it must hold the loaded data before bindService runs.
	 */
	MemberServiceDto serviceDto;

	final void loadService() {
		RequestMemberServiceDto ms = new RequestMemberServiceDto();
		ms.setMerchantid(resources.getString(R.string.merchantid));
		ms.setPid(resources.getString(R.string.pid));
		new MemberServiceTask(this).execute(ms);

	}

	final void bindService() {
		applyDescText = (TextView) findViewById(R.id.memberservice_right);
		applyTitleText = (TextView) findViewById(R.id.memberservicep_right);
		applyTitleText.setBackgroundColor(APPFactoryApplication
				.getInstance().getConfiguration().getColor());
		conditionTitleText = (TextView) findViewById(R.id.memberservicep_condition);
		conditionTitleText.setBackgroundColor(APPFactoryApplication
				.getInstance().getConfiguration().getColor());
		conditionDescText = (TextView) findViewById(R.id.memberservice_condition);
		// A null or empty condition description hides both title and body; a present body with no
		// title shows an empty title bar.
		if ((serviceDto.getServicedesc() == null || serviceDto.getServicedesc()
				.length() <= 0)) {
			conditionDescText.setVisibility(View.GONE);
			conditionTitleText.setVisibility(View.GONE);
		} else {
			// The Java literal "\\r\\n" is the four characters backslash, r, backslash, n, so
			// received text like a\r\nb with escaped breaks becomes a and b on two lines before
			// LinkSpan linkifies it.
			conditionDescText.setText(serviceDto.getServicedesc().replace(
					"\\r\\n", "\n"));
			LinkSpan.linkify(this, conditionDescText);
			if (serviceDto.getServicetitle() == null
					|| "".equals(serviceDto.getServicetitle())) {
				conditionTitleText.setText("");
			} else {
				conditionTitleText.setText(serviceDto.getServicetitle());

			}
		}

		if ((serviceDto.getApplydesc() == null || serviceDto.getApplydesc()
				.length() <= 0)) {
			applyDescText.setVisibility(View.GONE);
			applyTitleText.setVisibility(View.GONE);
		} else {
			applyDescText.setText(serviceDto.getApplydesc().replace("\\r\\n",
					"\n"));
			LinkSpan.linkify(this, applyDescText);
			if (serviceDto.getApplytitle() == null
					|| "".equals(serviceDto.getApplytitle())) {
				applyTitleText.setText("");

			} else {
				applyTitleText.setText(serviceDto.getApplytitle());

			}
		}
		pager = (ViewPager) findViewById(R.id.pager);
		// Keeps up to three pages on each side of the current one attached, so short galleries are
		// not rebuilt while swiping.
		pager.setOffscreenPageLimit(3);
		indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// The dots are hidden for exactly one image; for an empty list the next check hides pager
		// and indicator together.
		if (serviceDto.getImgs() != null && serviceDto.getImgs().size() == 1) {
			indicator.setVisibility(View.GONE);
		}
		if ((serviceDto.getImgs() == null || serviceDto.getImgs().size() == 0)) {
			pager.setVisibility(View.GONE);
			indicator.setVisibility(View.GONE);
		} else {
			ImagePagerAdapter adapter = new ImagePagerAdapter(
					getSupportFragmentManager(), serviceDto.getImgs());
			pager.setAdapter(adapter);
			indicator.setViewPager(pager);
		}

		peoplePager = (ViewPager) findViewById(R.id.people_pager);
		peoplePager.setOffscreenPageLimit(3);
		peopleIndicator = (CirclePageIndicator) findViewById(R.id.people_indicator);
		if (serviceDto.getImgs2() == null || serviceDto.getImgs2().size() == 0) {
			peoplePager.setVisibility(View.GONE);
			peopleIndicator.setVisibility(View.GONE);
		} else {
			ImagePagerAdapter peopleAdapter = new ImagePagerAdapter(
					getSupportFragmentManager(), serviceDto.getImgs2());
			peoplePager.setAdapter(peopleAdapter);
			peopleIndicator.setViewPager(peoplePager);
			if (serviceDto.getImgs2().size() == 1) {
				peopleIndicator.setVisibility(View.GONE);
			}
			// Shows the condition title whenever the second gallery has images, even if an empty
			// condition description hid it above.
			conditionTitleText.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned intent is treated as a city choice regardless of requestCode or resultCode;
		// the button and field change only when no city is set yet or the returned id differs.
		if (data != null) {
			CityDto dto = (CityDto) data.getSerializableExtra("choiceCity");
			if (city == null || !dto.getId().equals(city.getId())) {
				this.cityButton.setText(dto.getName());
				this.city = dto;
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.resources = getResources();
		this.context = this;
		this.setContentView(R.layout.memberservice);
		shopNameText = (TextView) findViewById(R.id.memberservice_shopname);
		// A "title" extra from the launching intent takes precedence over the configured title for
		// "memberservice".
		String titleStr = getIntent().getStringExtra(
				"title");
		if (titleStr != null) {
			shopNameText.setText(titleStr);

		} else {
			shopNameText.setText(APPFactoryApplication
					.getInstance().getConfiguration().getTitleHashMap()
					.get("memberservice"));
		}

		topLayout = (RelativeLayout) findViewById(R.id.memberservice_top);
		topLayout.setBackgroundColor(APPFactoryApplication
				.getInstance().getConfiguration().getColor());
		reloadLayout =(LinearLayout) findViewById(R.id.memberservice_reload);
		
		reloadLayout.setOnClickListener(new RefreshMemberServiceClickListener(this));
		
		loadingView=findViewById(R.id.memberservice_loading);
		
		returnButton = (ImageButton) findViewById(R.id.memberservice_return);
		
		returnButton.setVisibility(View.GONE);
		
		cityButton = (Button) findViewById(R.id.homepage_city);

		// Only style name "1" gets the tab-bar based setup; any other style shows the back button
		// directly.
		if (APPFactoryApplication.getInstance().getConfiguration().getStyle()
				.getName().equals("1")) {

			setupCityPicker();
		} else {
			showBackButton();
		}

		// Only the header is filled at this point; the content views are populated when
		// bindService runs.
		loadService();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
