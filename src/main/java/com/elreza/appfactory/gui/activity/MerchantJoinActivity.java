/*
 * Shows a merchant-join page whose top bar, buttons and colours come from the application
 * configuration. onCreate picks either a city chooser or a plain return button, depending on the
 * configured style name. It then starts MerchantJoinTask with the merchantid and pid string
 * resources. bindMerchantView fills the title, description, image pager and call button from
 * joinDto, which must already be set when it runs. Clicks on reload, return and call go through
 * onClick, and a city chosen elsewhere comes back through onActivityResult as the "choiceCity"
 * extra.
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
import com.elreza.appfactory.dto.MerchantJoinDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestMerchantJoinDto;
import com.elreza.appfactory.gui.adapter.ImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CallDialog;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.LinkSpan;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.CityListLoader;

public class MerchantJoinActivity extends FragmentActivity implements
		View.OnClickListener {
	private Button cityButton;
	private ImageButton returnButton;
	private ImageButton callButton;
	private RelativeLayout topBar;
	private Resources resources;
	private TextView shopNameView;
	private TextView titleView;
	private TextView descView;
	MerchantJoinDto joinDto;
	Context context;
	LinearLayout reloadLayout;
	View loadingView;

	private ViewPager imagePager;
	private CirclePageIndicator pageIndicator;
	private CityDto currentCity;
	CityDto defaultCity;
	private String tabName = "merchantjoin";

	/**
	 * 设置城市选择器等
	 */
	private void setupCityChooser() {
		currentCity = AppHelper.getChoiceCity(this);

		// Three outcomes: if this page is the first tab's target, the city chooser is set up. If
		// it is another tab's target, neither the chooser nor the return button is set up. If it
		// is not a tab at all, only the return button is set up.
		boolean cityChooseEnable = false;
		boolean returnEnable = false;

		if (tabName.equals(APPFactoryApplication.getInstance()
				.getConfiguration().getTabBar().get(0).getTargetName())) {
			cityChooseEnable = true;
		} else {
			// the return button is only shown when this page is not one of the tabs
			returnEnable = true;
			// This loop restarts from index 0, but index 0 already failed the check above, so only
			// later tabs can clear both flags.
			for (int i = 0; i < APPFactoryApplication.getInstance()
					.getConfiguration().getTabBar().size(); i++) {
				if (!APPFactoryApplication.getInstance().getConfiguration()
						.getTabBar().get(i).getTargetName().equals(tabName)) {
					continue;
				} else {
					cityChooseEnable = false;
					returnEnable = false;
					break;
				}
			}

		}

		if (cityChooseEnable) {
			returnButton.setVisibility(View.GONE);

			if (currentCity != null) {
				cityButton.setText(currentCity.getName());
			}
			// "isSingle" defaults to true, so without a stored preference the button only shows
			// the city name and cannot be pressed. The pull arrow and themed background are added
			// only when several cities are allowed.
			if (AppHelper.getBooleanPref(this, "isSingle", true)) {
				cityButton.setEnabled(false);
			} else {
				cityButton.setEnabled(true);
				Drawable d = getResources().getDrawable(R.drawable.pull);
				d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
				cityButton.setCompoundDrawables(null, null, d, null);
				cityButton.setBackgroundDrawable(resources
						.getDrawable(APPFactoryApplication.getInstance()
								.getConfiguration().getTopBtn().getBackground()));
			}
			cityButton.setOnClickListener(new MerchantJoinCityListener(this));
			RequestCityListDto reqDto = new RequestCityListDto();

			reqDto.setMerchantid(resources.getString(R.string.merchantid));
			reqDto.setPid(resources.getString(R.string.pid));

			// The loader receives the button and the current city, so the fetched city list can
			// update the button after this method returns.
			new CityListLoader(getApplicationContext(), resources, currentCity,
					cityButton, this).load(reqDto);
		}

		if (returnEnable) {
			setupReturnButton();
		}
	}

	/**
	 * Hides the city button and replaces the return button's click handler set in onCreate with
	 * MerchantJoinCloseListener.
	 */
	private void setupReturnButton() {

		cityButton.setVisibility(View.GONE);
		returnButton.setVisibility(View.VISIBLE);
		returnButton
				.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
						.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new MerchantJoinCloseListener(this));

	}

	private void loadMerchantJoin() {
		RequestMerchantJoinDto reqDto = new RequestMerchantJoinDto();
		reqDto.setMerchantid(resources.getString(R.string.merchantid));
		reqDto.setPid(resources.getString(R.string.pid));
		new MerchantJoinTask(this).execute(reqDto);
	}

	/**
	 * Expects joinDto to be filled already; every branch below reads it. The title is shown only
	 * when both the description and the league title are non-empty. An empty description hides
	 * both views.
	 */
	final void bindMerchantView() {
		titleView = (TextView) findViewById(R.id.merchantjoin_mtitle);
		titleView.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		descView = (TextView) findViewById(R.id.merchantjoin_des);

		if (joinDto.getDesc() != null && joinDto.getDesc().length() > 0) {
			// Replaces the literal four-character text backslash-r-backslash-n with a real
			// newline, e.g. "a\r\nb" as plain text becomes "a", newline, "b". This happens before
			// link spans are applied.
			descView.setText(joinDto.getDesc().replace("\\r\\n", "\n"));
			LinkSpan.linkify(this, descView);

			if (joinDto.getLeaguetitle() != null
					&& !"".equals(joinDto.getLeaguetitle())) {
				titleView.setText(joinDto.getLeaguetitle());
			} else {
				// 隐藏
				titleView.setVisibility(View.GONE);
			}

		} else {
			titleView.setVisibility(View.GONE);
			descView.setVisibility(View.GONE);
		}

		Drawable drawable = resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getPhone());
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		imagePager = (ViewPager) findViewById(R.id.pager);
		// Keeps up to three pages on each side of the current one alive in the pager.
		imagePager.setOffscreenPageLimit(3);

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		callButton.setOnClickListener(this);

		if (joinDto.getImgs() == null || joinDto.getImgs().size() == 0) {
			imagePager.setVisibility(View.GONE);
			pageIndicator.setVisibility(View.GONE);
		} else {
			ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(),
					joinDto.getImgs());
			imagePager.setAdapter(adapter);
			// With a single image the indicator is hidden but still attached to the pager. With
			// none, both the pager and the indicator are hidden and no adapter is set.
			if (joinDto.getImgs().size() == 1) {
				pageIndicator.setVisibility(View.GONE);
			}
			pageIndicator.setViewPager(imagePager);

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			CityDto c = (CityDto) data.getSerializableExtra("choiceCity");

			// The button text and currentCity change only when no city was set yet or the returned
			// id differs from the current one.
			if (currentCity == null || !c.getId().equals(currentCity.getId())) {
				cityButton.setText(c.getName());
				currentCity = c;
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.mechantjoin_return:
			finish();
			break;
		case R.id.merchant_join_call:
			// Uses the phone list from the loaded joinDto, so it depends on bindMerchantView's
			// data already being present.
			CallDialog dialog = new CallDialog(this, joinDto.getPhones());
			dialog.show();
			break;
		case R.id.merchantjoin_reload:
			// The reload layout simply repeats the same request that onCreate made.
			loadMerchantJoin();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_join);

		resources = getResources();
		context = this;
		shopNameView = (TextView) findViewById(R.id.mechantjoin_shopname);
		// An explicit "title" extra wins; otherwise the configuration's title map entry under
		// "merchantjoin" is used.
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			shopNameView.setText(title);
		} else {
			shopNameView.setText(APPFactoryApplication.getInstance()
					.getConfiguration().getTitleHashMap().get("merchantjoin"));
		}

		reloadLayout = (LinearLayout) findViewById(R.id.merchantjoin_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.merchantjoin_loading);
		callButton = (ImageButton) findViewById(R.id.merchant_join_call);
		callButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));
		topBar = (RelativeLayout) findViewById(R.id.merchantjoin_top);
		topBar.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.mechantjoin_return);
		returnButton
				.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
						.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(this);
		// The return button starts hidden with this activity as its listener; only
		// setupReturnButton makes it visible.
		returnButton.setVisibility(View.GONE);
		cityButton = (Button) findViewById(R.id.homepage_city);

		// Style name "1" selects the city chooser path. Any other style goes straight to the
		// return button. cityButton must be looked up first because both paths use it.
		if (APPFactoryApplication.getInstance().getConfiguration().getStyle()
				.getName().equals("1")) {
			setupCityChooser();
		} else {
			setupReturnButton();
		}

		// Runs last so that every view the result will touch has already been found.
		loadMerchantJoin();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
