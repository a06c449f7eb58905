/*
 * Shows a merchant's branches as a list or as a single branch's detail page, both inside one
 * container layout. onCreate reads the chosen city, area and location from preferences and starts
 * a load from cache with a request built by buildRequest. reloadBranch and loadBranchFromServer
 * build the same request but ask for network data. showListView and showDetailView each inflate
 * their own layout once, swap it into containerLayout, and fill it from the shared branch field,
 * so branch must be set before either is called. The title bar shows either a city picker or a
 * return button, chosen from the app configuration's style and tab bar.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.CityHaveDto;
import com.elreza.appfactory.dto.DetailedSubBranchDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.dto.SubbranchGoodsDto;
import com.elreza.appfactory.gui.adapter.ImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CityListLoader;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

/**
 * 
 * @ClassName: SubbranchActivity
 * @Description: 分店列表
 * 
 */
public class SubbranchActivity extends FragmentActivity implements
		View.OnClickListener {

	/**
	 * Cached in onCreate before any request is built, because buildRequest reads the merchant and
	 * product ids from it.
	 */
	private Resources resources;
	Context context;
	String cityId;
	String areaId;
	private String location;
	/**
	 * Current result that both showListView (through getBranchs) and showDetailView read; it must
	 * be non-null when either one runs.
	 */
	SubBranchDto branch;
	private RelativeLayout titleLayout;
	com.image.loader.ImageLoader imageLoader;
	CityDto city;
	PullLoadListView branchListView;
	private com.elreza.appfactory.gui.adapter.BranchListAdapter branchAdapter;
	/**
	 * Same list instance the branch adapter holds, so refreshes change it in place rather than
	 * replacing it.
	 */
	private List<DetailedSubBranchDto> branches;
	/**
	 * Network load task, kept so reloadBranch can cancel it while it is still running.
	 */
	private SubbranchLoadTask branchTask;
	/**
	 * Single host that holds either listRootView or detailView, never both.
	 */
	private RelativeLayout containerLayout;
	/**
	 * Inflated on the first showListView call and reused after that, so its listeners and header
	 * or footer views are added only once.
	 */
	private View listRootView;
	private View dividerView;
	LinearLayout reloadContainer;
	View loadingContainer;
	LinearLayout loadingView;
	LinearLayout reloadView;
	Button locationButton;
	/* 详细内容 */
	private ImageButton returnButton;
	private Button cityButton;
	private ImageButton infoButton;
	private TextView nameText;
	private TextView titleText;
	/**
	 * Inflated on the first showDetailView call and reused; detailHeader is added to goodsList as
	 * a header only at that time.
	 */
	private View detailView;
	private View detailHeader;
	private LinearLayout telLayout;
	private LinearLayout addressLayout;
	private TextView addressText;
	private LinearLayout timeLayout;
	private LinearLayout busLayout;
	private TextView worktimeText;
	private TextView busText;
	private Button moreButton;
	private com.elreza.appfactory.gui.adapter.GoodsAdapter goodsAdapter;
	private List<SubbranchGoodsDto> goods;
	PullLoadListView goodsList;
	private TextView introText;
	private TextView websiteText;
	private LinearLayout websiteLayout;
	private TextView telProText;
	private View firstDivider;
	private View secondDivider;
	private View thirdDivider;
	private View websiteDivider;
	/**
	 * Tab-bar target name that setupCityButton compares against to decide between the city picker
	 * and the return button.
	 */
	private String shopsTargetName = "shopspage";
	private ViewPager viewPager;
	private CirclePageIndicator pageIndicator;
	private ImageView videoImage;
	private TextView videoTitleText;
	private TextView goodsTitleText;
	private RelativeLayout detailTopLayout;
	/**
	 * Reset to false each time a description is shown, so the pre-draw listener measures the short
	 * and long text again.
	 */
	boolean descMeasured = false;
	private FrameLayout descFrame;
	TextView descShortText;
	TextView descLongText;
	LinearLayout moreLayout;
	/**
	 * List used by showListView to decide whether the location button is enabled; null or empty
	 * leaves it disabled and without the pull arrow.
	 */
	CityDto selectedCity;
	List<CityHaveDto> cities;

	/**
	 * fromCache goes straight into setLoadFromCache, while useCache is turned into the integer
	 * isSend flag (true gives 1, false gives 0). Every call in this class passes useCache as true;
	 * only fromCache differs, being true for the cached load and false for the server and reload
	 * loads.
	 */
	private RequestSubBranchDto buildRequest(boolean fromCache, boolean useCache) {
		RequestSubBranchDto request = new RequestSubBranchDto();
		request.setMerchantid(resources.getString(R.string.merchantid));
		request.setPid(resources.getString(R.string.pid));
		request.setCityid(cityId);
		request.setArea(areaId);
		request.setLocation(location);
		request.setLoadFromCache(fromCache);
		if (useCache) {
			request.setIsSend(1);
		} else {
			request.setIsSend(0);
		}
		return request;
	}

	/**
	 * 
	 * @Description: toggle description
	 */
	boolean toggleDescription(TextView shortText, TextView longText) {
		// Shows whichever text is currently shorter on screen and returns true when it chose the
		// short one. Heights come from the last layout pass. For example, a long height of 120 and
		// a short height of 60 give the short text and true; two equal heights give the long text
		// and false.
		boolean toShort = false;
		int shortHeight = shortText.getHeight();
		int longHeight = longText.getHeight();
		if (longHeight > shortHeight) {
			toShort = true;
			shortText.setVisibility(View.VISIBLE);
			longText.setVisibility(View.GONE);
		} else {
			shortText.setVisibility(View.GONE);
			longText.setVisibility(View.VISIBLE);
		}
		return toShort;
	}

	/**
	 * 
	 * @Description: load cached branch information
	 */
	void loadBranchCached(boolean fromWelcome) {
		// The fromWelcome argument does not change the request; the cached load always asks for
		// loadFromCache true.
		RequestSubBranchDto request = buildRequest(true, true);

		new SubbranchProgressTask(SubbranchActivity.this)
				.execute(request);
	}

	/**
	 * Configures the title bar. If the first tab targets the shops page, the city button is shown
	 * and the return button is hidden. Otherwise a return button is set up only when no tab at all
	 * targets the shops page. For example, with tabs [home, shopspage], showCity is false and the
	 * loop finds shopspage at index 1, so neither branch runs and both buttons keep their current
	 * visibility.
	 */
	private void setupCityButton() {
		city = AppHelper.getChoiceCity(context);

		boolean showCity = shopsTargetName
				.equals(APPFactoryApplication.getInstance()
						.getConfiguration().getTabBar().get(0)
						.getTargetName());
		// only a return button when the shops page is not in the tab bar
		boolean showReturn;
		if (showCity) {
			showReturn = false;
		} else {
			showReturn = true;
			for (int i = 0; i < APPFactoryApplication.getInstance()
					.getConfiguration().getTabBar().size(); i++) {
				if (APPFactoryApplication.getInstance()
						.getConfiguration().getTabBar().get(i)
						.getTargetName().equals(shopsTargetName)) {
					showReturn = false;
					break;
				}
			}
		}

		// From this branch on, the city button keeps the visibility it has in the inflated layout;
		// only its text, enabled state and drawables change.
		if (showCity) {// 展示
			returnButton.setVisibility(View.GONE);
			if (city != null) {
				cityButton.setText(city.getName());
			}
			// The preference defaults to true, so with no stored value the city button is disabled
			// and gets no pull arrow or background.
			if (AppHelper.getBooleanPref(this, "isSingle", true)) {// 是否单个城市
				cityButton.setEnabled(false);
			} else {
				cityButton.setEnabled(true);
				Drawable pullImg = getResources().getDrawable(R.drawable.pull);
				pullImg.setBounds(0, 0, pullImg.getMinimumWidth(),
						pullImg.getMinimumHeight());
				cityButton.setCompoundDrawables(null, null, pullImg, null);
				cityButton.setBackgroundDrawable(
						resources.getDrawable(APPFactoryApplication.getInstance()
								.getConfiguration().getTopBtn().getBackground()));
			}
		
			// The listener is attached even when the button is disabled; a disabled button does
			// not deliver clicks.
			cityButton.setOnClickListener(new CityChoiceListener(this));

			RequestCityListDto requestCityList = new RequestCityListDto();
			requestCityList.setMerchantid(resources
					.getString(R.string.merchantid));
			requestCityList.setPid(resources.getString(R.string.pid));
			// The city list request is sent each time the city button is configured, which happens
			// once per inflated layout.
			new CityListLoader(getApplicationContext(), resources,
					city, cityButton, this).load(requestCityList);
		}
		if (showReturn) {
			setupReturnButton();
		}
	}

	/**
	 * Hides the city button and turns the return button into a close control for the activity.
	 */
	private void setupReturnButton() {
		cityButton.setVisibility(View.GONE);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new SubbranchCloseListener(this));
	}

	/**
	 * 
	 * @Description: from network
	 */
	final void loadBranchFromServer() {
		// Same parameters as the cached load except fromCache is false; the task is stored in
		// branchTask so reloadBranch and onStop can reach it.
		RequestSubBranchDto request = buildRequest(false, true);
		branchTask = new SubbranchLoadTask(SubbranchActivity.this);
		branchTask.execute(request);
	}

	private SubbranchSimpleTask refreshTask;

	/**
	 * 
	 * @Title: reloadBranch
	 * @Description: refresh subbranch list
	 */
	final void reloadBranch() {
		// Cancels any running initial load and any running refresh before starting a new refresh,
		// so the older tasks are interrupted. cancel(true) lets AsyncTask interrupt the worker
		// thread.
		if (branchTask != null
				&& branchTask.getStatus() == AsyncTask.Status.RUNNING) {
			branchTask.cancel(true);
		}

		if (refreshTask != null
				&& refreshTask.getStatus() == AsyncTask.Status.RUNNING) {
			refreshTask.cancel(true);
		}

		RequestSubBranchDto request = buildRequest(false, true);

		// The new task replaces refreshTask, so the next reload cancels this one if it is still
		// running.
		refreshTask = new SubbranchSimpleTask(SubbranchActivity.this);
		refreshTask.execute(request);
	}

	/**
	 * 
	 * @Description: 显示列表视图
	 */
	final void showListView() {
		// First call only: inflates the list layout and binds the title bar, loading and reload
		// views, list header and footer, and listeners. The returnButton and cityButton fields are
		// reassigned to views in this layout.
		if (listRootView == null) {
			listRootView = getLayoutInflater().inflate(R.layout.subbranch,
					null);

			returnButton = (ImageButton) listRootView
					.findViewById(R.id.subbranch_return);
			returnButton.setVisibility(View.GONE);
			cityButton = (Button) listRootView.findViewById(R.id.homepage_city);
			// Style name "1" shows the city or return choice from setupCityButton; any other style
			// always shows the return button.
			if (APPFactoryApplication.getInstance().getConfiguration().getStyle().getName()
					.equals("1")) {
				setupCityButton();
			} else {
				setupReturnButton();
			}

			titleLayout = (RelativeLayout) listRootView
					.findViewById(R.id.subbranch_title);
			titleLayout.setBackgroundColor(APPFactoryApplication.getInstance()
					.getConfiguration().getColor());

			loadingView = (LinearLayout) listRootView
					.findViewById(R.id.subbranch_loading);
			loadingView.setOnClickListener(this);
			reloadView = (LinearLayout) listRootView
					.findViewById(R.id.subbranch_reload);
			reloadView.setOnClickListener(this);

			branchListView = (PullLoadListView) listRootView
					.findViewById(R.id.subbranch_list);
			// Pull-to-load-more is turned off; the list is still wired to a refresh listener
			// below.
			branchListView.setPullLoadEnable(false);
			dividerView = getLayoutInflater().inflate(R.layout.sortdivider,
					null);
			View footerView = getLayoutInflater().inflate(
					R.layout.subbranch_footer, null);
			branchListView.addHeaderView(dividerView);
			branchListView.addFooterView(footerView);

			locationButton = (Button) listRootView
					.findViewById(R.id.subbranch_location);
			locationButton.setBackgroundDrawable(resources
					.getDrawable(APPFactoryApplication.getInstance().getConfiguration()
							.getTopBtn().getBackground()));
			if(cities == null || cities.size() == 0){
				locationButton.setEnabled(false);
				locationButton.setCompoundDrawables(null, null, null, null);
			}else{
				locationButton.setEnabled(true);
				Drawable pullImg = resources.getDrawable(R.drawable.pull);
				pullImg.setBounds(0, 0, pullImg.getMinimumWidth(),
						pullImg.getMinimumHeight());
				locationButton.setCompoundDrawables(null, null, pullImg, null);
			}
			locationButton.setOnClickListener(new AreaPickerClickListener(this));
			branchListView
					.setOnScrollListener(new SubbranchScrollListener(this));
			branchListView.setXListViewListener(new SubbranchLoadListener(this));
			branchListView.setOnItemClickListener(new SubbranchItemClickListener(this));

		}

		// Runs on every call, so switching from the detail page puts the cached list layout back
		// without inflating it again.
		containerLayout.removeAllViews();
		containerLayout.addView(listRootView);

		// 分店标题
		String title = AppHelper.getString(this, "subbranchTitle", "");
		if (title.equals("")) {
			if (city != null)
				locationButton.setText(city.getName()
						+ " - "
						+ getResources()
								.getString(R.string.allkind));
		} else {
			locationButton.setText(title);
		}
		// The first call builds the adapter around branch's own list. Later calls copy the new
		// branch list into that same instance and notify the adapter, which keeps the list's
		// scroll and adapter wiring in place.
		if (branchAdapter == null) {
			branches = branch.getBranchs();
			branchAdapter = new com.elreza.appfactory.gui.adapter.BranchListAdapter(
					SubbranchActivity.this, branches, imageLoader);
			branchListView.setAdapter(branchAdapter);
		} else {
			branches.clear();
			branches.addAll(branch.getBranchs());
			branchAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Fills the detail page from branch. The first call inflates the layout and header and binds
	 * every view. Each call after that swaps the page into the container and sets text, visibility
	 * and adapters from the current branch.
	 */
	final void showDetailView() {
		if (detailView == null) {
			detailView = getLayoutInflater().inflate(R.layout.subbranchdetails_main,
					null);
			detailHeader = getLayoutInflater().inflate(
					R.layout.subbranchdetail_header, null);

			returnButton = (ImageButton) detailView
					.findViewById(R.id.subbranchdetails_return);
			returnButton.setVisibility(View.GONE);
			// Both layouts use the same homepage_city id, so cityButton now points at the detail
			// layout's button.
			cityButton = (Button) detailView.findViewById(R.id.homepage_city);

			if (APPFactoryApplication.getInstance().getConfiguration().getStyle().getName()
					.equals("1")) {
				setupCityButton();
			} else {
				setupReturnButton();
			}

			detailTopLayout = (RelativeLayout) detailView
					.findViewById(R.id.subbranchdetails_top);
			detailTopLayout.setBackgroundColor(APPFactoryApplication.getInstance()
					.getConfiguration().getColor());

			// info button
			infoButton = (ImageButton) detailView
					.findViewById(R.id.subbranchdetails_info);
			infoButton.setBackgroundDrawable(getResources().getDrawable(APPFactoryApplication
					.getInstance().getConfiguration().getTopBtn().getBackground()));
			infoButton.setOnClickListener(this);

			goodsList = (PullLoadListView) detailView
					.findViewById(R.id.subbranchdetails_goods);
			goodsList.setPullLoadEnable(false);
			goodsList.setXListViewListener(new SubbranchReloadListener(this));

			websiteText = (TextView) detailHeader
					.findViewById(R.id.subbranchdetails_website);
			websiteLayout = (LinearLayout) detailHeader
					.findViewById(R.id.subbranchdetails_rv_website);
			websiteDivider = detailHeader.findViewById(R.id.fifth);

			Drawable phoneImg = resources.getDrawable(APPFactoryApplication.getInstance()
					.getConfiguration().getPhone());
			phoneImg.setBounds(0, 0, phoneImg.getMinimumWidth(),
					phoneImg.getMinimumHeight());

			nameText = (TextView) detailView
					.findViewById(R.id.subbranchdetails_name);
			titleText = (TextView) detailHeader
					.findViewById(R.id.subbranchdetails_title);
			titleText.setBackgroundColor(APPFactoryApplication.getInstance()
					.getConfiguration().getColor());

			telProText = (TextView) detailHeader
					.findViewById(R.id.subbranchdetails_tel_pro);
			telLayout = (LinearLayout) detailHeader
					.findViewById(R.id.subbranchdetails_ll_tel);

			firstDivider = detailHeader.findViewById(R.id.first);
			secondDivider = detailHeader.findViewById(R.id.second);
			thirdDivider = detailHeader.findViewById(R.id.third);

			addressLayout = (LinearLayout) detailHeader
					.findViewById(R.id.subbranchdetails_ll_address);
			addressText = (TextView) detailHeader
					.findViewById(R.id.subbranchdetails_add);
			addressLayout.setOnClickListener(this);

			timeLayout = (LinearLayout) detailHeader
					.findViewById(R.id.subbranchdetails_ll_time);
			worktimeText = (TextView) detailHeader
					.findViewById(R.id.subbranchdetails_worktime);
			busLayout = (LinearLayout) detailHeader
					.findViewById(R.id.subbranchdetails_rv_bus);
			busText = (TextView) detailHeader
					.findViewById(R.id.subbranchdetails_bus);

			moreButton = (Button) detailHeader
					.findViewById(R.id.subbranchdetails_more);

			introText = (TextView) detailHeader
					.findViewById(R.id.subbranchdetails_intro);
			introText.setBackgroundColor(APPFactoryApplication.getInstance()
					.getConfiguration().getColor());

			moreButton.setOnClickListener(this);

			descFrame = (FrameLayout) detailHeader.findViewById(R.id.fl_desc);
			descShortText = (TextView) detailHeader
					.findViewById(R.id.tv_desc_short);
			descLongText = (TextView) detailHeader
					.findViewById(R.id.tv_desc_long);
			moreLayout = (LinearLayout) detailHeader
					.findViewById(R.id.subbranchdetails_ll_more);

			goodsTitleText = (TextView) detailHeader
					.findViewById(R.id.subbranchdetails_goods_pro);
			goodsTitleText.setBackgroundColor(APPFactoryApplication.getInstance()
					.getConfiguration().getColor());

			viewPager = (ViewPager) detailHeader.findViewById(R.id.pager);
			// Keeps up to three pages on each side of the current image alive in the pager.
			viewPager.setOffscreenPageLimit(3);
			pageIndicator = (CirclePageIndicator) detailHeader
					.findViewById(R.id.indicator);

			videoImage = (ImageView) detailHeader.findViewById(R.id.vedio_img);
			videoImage.setBackgroundResource(R.drawable.videoimg);
			videoTitleText = (TextView) detailHeader
					.findViewById(R.id.vedio_title);

			// The header must be added before goodsList gets an adapter later in this method.
			goodsList.addHeaderView(detailHeader);
		}

		containerLayout.removeAllViews();
		containerLayout.addView(detailView);

		// A location that is null, empty or starts with "0" counts as having no map position. In
		// that case the info button is hidden and the address row cannot be clicked; for example,
		// "0,0" hides both. Any other value shows the info button and a next arrow on the address.
		if (branch.getLocation() == null || "".equals(branch.getLocation())
				|| branch.getLocation().startsWith("0")) {
			infoButton.setVisibility(View.GONE);
			addressLayout.setEnabled(false);
			addressText.setCompoundDrawables(null, null, null, null);
		} else {
			infoButton.setVisibility(View.VISIBLE);
			addressLayout.setEnabled(true);
			Drawable nextImg = resources.getDrawable(R.drawable.next);
			nextImg.setBounds(0, 0, nextImg.getMinimumWidth(),
					nextImg.getMinimumHeight());
			addressText.setCompoundDrawables(null, null, nextImg, null);
		}

		nameText.setText(branch.getName());

		titleText.setText(branch.getName());
		// The section title is hidden only when every contact and description field is empty, and
		// appointment and takeout are both flagged "0".
		if ((branch.getWebsite() == null || "".equals(branch.getWebsite()))
				&& (branch.getPhones() == null || branch.getPhones().size() == 0)
				&& (branch.getAddress() == null || "".equals(branch.getAddress()))
				&& (branch.getBusinesshours() == null || "".equals(branch
						.getBusinesshours())) && (branch.getDesc() == null || branch
					.getDesc().equals(""))
				&& (branch.getTraffic() == null || branch.getTraffic().equals(
						"")) && branch.getIsappointment().equals("0")
				&& branch.getIstakeout().equals("0")
				&& (branch.getTakeoutphones() == null || branch
						.getTakeoutphones().size() == 0) && (branch
				.getAppointphones() == null || branch.getAppointphones().size() == 0)) {
			titleText.setVisibility(View.GONE);
		}

		if (branch.getWebsite() != null && !"".equals(branch.getWebsite())) {
			websiteText.setText(branch.getWebsite());
		} else {
			websiteLayout.setVisibility(View.GONE);
			websiteDivider.setVisibility(View.GONE);
		}

		// Rows are cleared first so each call builds one button per phone entry without repeating
		// earlier ones.
		telLayout.removeAllViews();
		if (branch.getPhones() != null && branch.getPhones().size() > 0) {
			for (int i = 0; i < branch.getPhones().size(); i++) {
				View phone = getLayoutInflater().inflate(
						R.layout.phonenumber_item, null);
				Button phoneText = (Button) phone
						.findViewById(R.id.subbranchdetails_tel);

				String number = branch.getPhones().get(i).getPhone();
				if (number != null) {
					phoneText.setText(number);
				}

				// The listener gets the number even when it is null; only the button text is
				// skipped for a null number.
				phoneText.setOnClickListener(new CallPhoneListener(this, number));

				telLayout.addView(phone);
			}
		} else {
			telProText.setVisibility(View.GONE);
			telLayout.setVisibility(View.GONE);
			firstDivider.setVisibility(View.GONE);
		}

		if (branch.getAddress() != null && !"".equals(branch.getAddress())) {
			addressText.setText(branch.getAddress());
		} else {
			addressLayout.setVisibility(View.GONE);
			addressText.setVisibility(View.GONE);
		}

		if (branch.getBusinesshours() == null
				|| branch.getBusinesshours().equals("")) {
			timeLayout.setVisibility(View.GONE);
			secondDivider.setVisibility(View.GONE);
		} else {
			worktimeText.setText(branch.getBusinesshours());
		}

		if (branch.getTraffic() == null || branch.getTraffic().equals("")) {
			busLayout.setVisibility(View.GONE);
			thirdDivider.setVisibility(View.GONE);
		} else {
			busText.setText(branch.getTraffic());
		}

		if (branch.getDesc() == null || branch.getDesc().equals("")) {
			moreLayout.setVisibility(View.GONE);
			descFrame.setVisibility(View.GONE);
			introText.setVisibility(View.GONE);
		} else {
			// Both views get the same text. The pre-draw listener compares their measured heights
			// after layout, since heights are not known until the views are measured.
			descShortText.setText(branch.getDesc());
			descLongText.setText(branch.getDesc());
			descMeasured = false;
			descFrame.getViewTreeObserver().addOnPreDrawListener(
					new SubbranchPreDrawListener(this));
		}

		// The pager is used only when the first image entry has a non-empty image; later entries
		// are not checked.
		if (branch.getImgs() != null && branch.getImgs().size() >= 1
				&& !branch.getImgs().get(0).getImg().equals("")) {
			viewPager.setAdapter(new ImagePagerAdapter(
					getSupportFragmentManager(), branch.getImgs()));

			pageIndicator.setViewPager(viewPager);
			// A single image needs no page dots, so the indicator is hidden.
			if (branch.getImgs().size() == 1) {
				pageIndicator.setVisibility(View.GONE);
			}
		} else {
			viewPager.setVisibility(View.GONE);
			pageIndicator.setVisibility(View.GONE);
		}

		if (branch.getMediaUrl() == null || branch.getMediaUrl().equals("")) {
			videoImage.setVisibility(View.GONE);
			videoTitleText.setVisibility(View.GONE);
		} else {
			videoTitleText.setText(branch.getMediaTitle());
			videoImage.setOnClickListener(new VideoPlayListener(this));
		}

		// With no goods the adapter is set to null, which leaves only the header and footer views
		// in the list.
		if (branch.getGbs() == null || branch.getGbs().size() <= 0) {
			goodsTitleText.setVisibility(View.GONE);
			goodsList.setAdapter(null);
		} else {
			// The gap footer is added only when the goods adapter is first created, so repeat
			// calls do not stack footers.
			if (goodsAdapter == null) {
				View footerView = getLayoutInflater().inflate(R.layout.gapview, null);
				goodsList.addFooterView(footerView);
				goods = branch.getGbs();
				goodsAdapter = new com.elreza.appfactory.gui.adapter.GoodsAdapter(
						SubbranchActivity.this, goods);
				goodsList.setAdapter(goodsAdapter);
			} else {
				goods.clear();
				goods.addAll(branch.getGbs());
				goodsAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(data != null){
			// Only the displayed name and the city field change here; cityId, which buildRequest
			// uses, is not updated.
			CityDto newCity = (CityDto) data.getSerializableExtra("choiceCity");
			if (city == null || !newCity.getId().equals(city.getId())) {// 如果选择其他城市
				cityButton.setText(newCity.getName());
				city = newCity;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The info button and the address row both open the map with the branch's address, phone
		// list and location string.
		case R.id.subbranchdetails_info:
		case R.id.subbranchdetails_ll_address:
			Intent intent = new Intent(SubbranchActivity.this,
					MyMapActivity.class);
			intent.putExtra("address", branch.getAddress());
			intent.putParcelableArrayListExtra("phones",
					branch.getPhones());
			intent.putExtra("location", branch.getLocation());
			startActivity(intent);
			break;
		case R.id.subbranch_reload:
			reloadBranch();
			break;
		case R.id.subbranchdetails_return:
			finish();
			break;
		case R.id.subbranchdetails_more:

			// Expands the description for good by showing the long text and removing the "more"
			// row.
			descShortText.setVisibility(View.GONE);
			descLongText.setVisibility(View.VISIBLE);
			moreLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.subbranch_container);

		resources = getResources();
		context = this;

		// Must be found before either show method runs, since both replace this layout's children.
		containerLayout = (RelativeLayout) findViewById(R.id.subbranch_container_main);

		imageLoader = com.image.loader.ImageLoader.getInstance(getApplicationContext());

		city = AppHelper.getChoiceCity(context);
		location = AppHelper.getString(SubbranchActivity.this, "location", "");
		// A stored city_id wins; if it is empty, the chosen city's id is used, and if no city was
		// chosen cityId stays empty.
		cityId = AppHelper.getString(SubbranchActivity.this, "city_id", "");
		if ("".equals(cityId) && city != null) {
			cityId = city.getId();
		}
		areaId = AppHelper.getString(SubbranchActivity.this, "area_id", "");
		// An empty stored area falls back to "0".
		if ("".equals(areaId)) {
			areaId = "0";
		}

		reloadContainer = (LinearLayout) findViewById(R.id.subbranch_container_reload);
		reloadContainer.setOnClickListener(new SubbranchFilterClickListener(this));

		loadingContainer = findViewById(R.id.subbranch_container_loading);
		loadingContainer.setOnClickListener(new EmptyClickListener(this));

		// The first load reads from cache; it runs last, after resources, cityId, areaId and
		// location are set, because buildRequest reads them.
		loadBranchCached(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (branchTask != null && branchTask.getStatus() == AsyncTask.Status.FINISHED) {
			branchTask.cancel(true);
			branchTask = null;
		}
		if (refreshTask != null && refreshTask.getStatus() == AsyncTask.Status.FINISHED) {
			refreshTask.cancel(true);
			refreshTask = null;
		}

		// Stops the shared image loader each time the activity leaves the screen.
		imageLoader.stop();
	}
}
