/*
 * Shows the shop's about page: logo, name, slogan, contact email and support text, plus the app
 * version and a version-check entry. onCreate styles the top bar from the application's shared
 * configuration and then starts AboutLoadTask through loadAbout. populateAbout reads aboutDto, so
 * it may run only after that field has been filled. In top-bar style "1" the top bar can offer a
 * city picker whose choice comes back through onActivityResult; in other styles it shows only a
 * return button. A tap on the reload layout calls loadAbout again.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.AboutDto;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestAboutDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.util.CityListLoader;

/**
 * AboutActivity about shop infomation
 * 
 * 
 */
public class AboutActivity extends Activity implements View.OnClickListener {

	private TextView titleView;
	private ImageButton returnButton;
	private RelativeLayout topLayout;
	private ImageView aboutImage;
	private TextView shopName;
	private TextView slogan;
	private Button linkButton;
	private com.image.loader.ImageLoader imageLoader;
	LinearLayout reloadLayout;
	View loadingView;
	AboutDto aboutDto;
	Resources resources;
	private Button cityButton;
	private CityDto currentCity;
	RelativeLayout checkVersionLayout;
	ProgressBar versionLoading;
	TextView currentVersion;
	Context context;
	private TextView promotionView;
	CityDto selectedCity;
	/**
	 * Matched against each tab's target name to decide whether this screen is a tab (no return
	 * button) or a pushed page.
	 */
	private String aboutTabName = "about";

	/**
	 * set up city tab style 1
	 * <p>
	 * city choice as top ,hide return button!
	 */
	private void setupCityTab() {
		currentCity = AppHelper.getChoiceCity(this);
		// get(0) needs a non-empty tab bar. For tabs [about, home], first is true; for [home,
		// about], first is false but the loop below still clears showReturn.
		boolean first = aboutTabName.equals(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(0).getTargetName());
		// show return button only when about is not one of the tabs
		boolean showReturn = true;
		// When about is a later tab, neither branch below runs: the return button stays GONE from
		// onCreate and the city button keeps its layout state.
		if (!first) {
			for (int position = 0; position < APPFactoryApplication.getInstance().getConfiguration().getTabBar().size(); position++) {
				if (APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(position).getTargetName().equals(aboutTabName)) {
					showReturn = false;
					break;
				}
			}
		} else {
			showReturn = false;
		}
		if (first) {
			// first tab, hide return button
			returnButton.setVisibility(View.GONE);

			if (currentCity != null) {
				cityButton.setText(currentCity.getName());

			}
			// The "isSingle" preference defaults to true, so the picker stays disabled until
			// something stores false.
			if (AppHelper.getBooleanPref(this, "isSingle", true)) {
				cityButton.setEnabled(false);
			} else {

				cityButton.setEnabled(true);
				Drawable drawable = getResources().getDrawable(R.drawable.pull);
				// setCompoundDrawables draws with the drawable's own bounds, so they must be set
				// first or the arrow has zero size.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				cityButton.setCompoundDrawables(null, null, drawable, null);
				cityButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));

			}
			// The listener is attached even when the button is disabled. A disabled button does
			// not deliver clicks, so the picker opens only in multi-city mode.
			cityButton.setOnClickListener(new AboutCitySelectListener(this));

			// get city list data
			RequestCityListDto requestCityListDto = new RequestCityListDto();
			requestCityListDto.setMerchantid(resources.getString(R.string.merchantid));
			requestCityListDto.setPid(resources.getString(R.string.pid));
			new CityListLoader(getApplicationContext(), resources, currentCity, cityButton, this).load(requestCityListDto);
		}
		if (showReturn) {
			setupReturnButton();
		}
	}

	/**
	 * set up return button with the top button style
	 * <p>
	 * city choice button must be invisible!.
	 */
	private void setupReturnButton() {

		// Hides the city picker so the return button takes its place in the top bar.
		cityButton.setVisibility(View.GONE);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		// Replaces the activity-level click listener that onCreate attached to this button.
		returnButton.setOnClickListener(new AboutReturnListener(this));
	}

	/**
	 * load about
	 */
	private void loadAbout() {
		RequestAboutDto requestAboutDto = new RequestAboutDto();
		requestAboutDto.setMerchantid(resources.getString(R.string.merchantid));
		requestAboutDto.setPid(resources.getString(R.string.pid));
		// merchantid and pid come from string resources, so every request in this build carries
		// the same merchant and product ids.
		new AboutLoadTask(this).execute(requestAboutDto);
	}

	/**
	 * populate content of detail
	 */
	final void populateAbout() {

		aboutImage = (ImageView) findViewById(R.id.about_image);
		// The logo is requested at 320x206 dp, converted to pixels for this screen's density.
		imageLoader.displayImage(aboutDto.getLogo(), aboutImage, R.drawable.loading, R.drawable.loadfail, AppHelper.dpToPx(getApplicationContext(), 320f), AppHelper.dpToPx(getApplicationContext(), 206f));
		shopName = (TextView) findViewById(R.id.about_shopname);
		slogan = (TextView) findViewById(R.id.about_slogan);
		if (aboutDto.getName() != null) {
			shopName.setText(aboutDto.getName());
		}
		if (aboutDto.getSlogan() != null) {
			slogan.setText(aboutDto.getSlogan());
		}
		linkButton = (Button) findViewById(R.id.about_link);
		linkButton.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getSecondTextColor());
		promotionView = (TextView) findViewById(R.id.about_promotion);

		// if email or supportunit is empty we keep the default text
		if (APPFactoryApplication.getInstance().getConfiguration().getEmail() != null && !"".equals(APPFactoryApplication.getInstance().getConfiguration().getEmail())) {
			linkButton.setText(APPFactoryApplication.getInstance().getConfiguration().getEmail());
			linkButton.setOnClickListener(this);
		} else {
			linkButton.setVisibility(View.VISIBLE);
		}

		if (APPFactoryApplication.getInstance().getConfiguration().getSupportUnit() != null && !"".equals(APPFactoryApplication.getInstance().getConfiguration().getSupportUnit())) {
			promotionView.setText(APPFactoryApplication.getInstance().getConfiguration().getSupportUnit());
		} else {
			promotionView.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			final CityDto choiceCity = (CityDto) data.getSerializableExtra("choiceCity");
			// A city is replaced only when none is set or the returned id differs. With current id
			// "5", a result with id "5" leaves the button text unchanged.
			if (currentCity == null || !choiceCity.getId().equals(currentCity.getId())) {
				cityButton.setText(choiceCity.getName());
				currentCity = choiceCity;
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(final View v) {

		switch (v.getId()) {
		case R.id.about_return:
			finish();
			break;
		case R.id.about_link:
			try {
				final Uri uri = Uri.parse("mailto:" + linkButton.getText().toString());
				startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, uri), "请选择"));
			} catch (final ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case R.id.about_reload:
			// The same request is sent again, for example after a failed first load exposed the
			// reload layout.
			loadAbout();
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		context = this;
		resources = getResources();
		topLayout = (RelativeLayout) findViewById(R.id.about_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		checkVersionLayout = (RelativeLayout) findViewById(R.id.rl_checkVersion);
		versionLoading = (ProgressBar) findViewById(R.id.currentversion_load);
		currentVersion = (TextView) findViewById(R.id.currentversion);
		// The version name is appended to the layout's existing label text rather than replacing
		// it.
		currentVersion.setText(currentVersion.getText() + AppUtils.getAppVersionName(context));
		checkVersionLayout.setOnClickListener(new AboutCheckVersionListener(this));
		titleView = (TextView) findViewById(R.id.about_title);
		final String title = getIntent().getStringExtra("title");
		// A "title" extra from the caller wins; otherwise the configured "about" title is used.
		if (title != null) {
			titleView.setText(title);
		} else {
			titleView.setText(APPFactoryApplication.getInstance().getConfiguration().getTitleHashMap().get("about"));
		}
		returnButton = (ImageButton) findViewById(R.id.about_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(this);
		// Hidden by default; setupCityTab or setupReturnButton decides whether it becomes visible.
		returnButton.setVisibility(View.GONE);
		cityButton = (Button) findViewById(R.id.homepage_city);

		// update top city tab view according to style
		if (APPFactoryApplication.getInstance().getConfiguration().getStyle().getName().equals("1")) {
			setupCityTab();
		} else {
			setupReturnButton();
		}

		reloadLayout = (LinearLayout) findViewById(R.id.about_reload);
		loadingView = findViewById(R.id.about_loading);
		reloadLayout.setOnClickListener(this);
		// The loader must exist before loadAbout, because populateAbout and onPause both use it.
		imageLoader = com.image.loader.ImageLoader.getInstance(getApplicationContext());
		loadAbout();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (aboutImage != null) {
			// Dropping the drawable releases the view's reference to the loaded logo when the
			// screen goes away.
			aboutImage.setImageDrawable(null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops pending image work while the screen is in the background. This relies on onCreate
		// having set imageLoader.
		imageLoader.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
