/*
 * Shows a home screen made of an optional auto-scrolling ad pager, placed as a list header, above
 * a pull-to-refresh goods list. Start-up first draws cached JSON saved under "mainad" and
 * "mainform". When both are empty it asks the server for each function set up for the "mainpage"
 * tab. Background tasks fill the shared adItems and mainFormItems lists and then call back into
 * updateViews, which rebuilds the page indicators, restarts the five-second scroll timer and
 * refreshes both adapters. Lifecycle methods stop that timer in onPause, restart it in onResume
 * and cancel the tasks in onStop.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.AdItemDto;
import com.elreza.appfactory.dto.AdListDto;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.MainFormListDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.gui.adapter.MainFormAdapter;
import com.elreza.appfactory.gui.pager.AdPagerAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.CityListLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HomePageActivity extends FragmentActivity {

	private RelativeLayout titleBar;
	private LayoutInflater inflater;
	private View headView, dividerView;
	com.elreza.appfactory.gui.widget.PullLoadListView listView;
	private AdPagerAdapter adPagerAdapter;
	private MainFormAdapter mainFormAdapter;

	ViewPager adPager;
	private LinearLayout indicatorLayout;
	private ScheduledExecutorService scheduler;
	/**
	 * Matches the start page that updateViews gives the ad pager (item 3000).
	 */
	int initialPage = 3000;
	com.image.loader.ImageLoader imageLoader;
	private HomePageAdLoadTask adTask;
	private CityDto currentCity;
	private Button cityButton;
	private ImageButton backButton;
	TextView reconameView;
	LinearLayout reloadView;
	View loadingView;
	private TextView shopNameView;
	ImageView[] indicatorViews;

	ArrayList<AdItemDto> adItems = new ArrayList<AdItemDto>();
	List<SpecialGoodsDto> mainFormItems = new ArrayList<SpecialGoodsDto>();
	List<SpecialGoodsDto> promotionGoods = new ArrayList<SpecialGoodsDto>();
	List<SpecialGoodsDto> voteGoods = new ArrayList<SpecialGoodsDto>();
	List<SpecialGoodsDto> preferenGoods = new ArrayList<SpecialGoodsDto>();
	List<SpecialGoodsDto> boutiqueGoods = new ArrayList<SpecialGoodsDto>();
	private List<SpecialGoodsDto> voucherGoods = new ArrayList<SpecialGoodsDto>();
	// 首页tab名字
	ArrayList<String> tabCommands = new ArrayList<String>();

	Context context;
	/**
	 * Tested by loadFromTabBar, which only stops the list's refresh animation when this is true.
	 */
	boolean listLoaded = false;
	// update flag show already pull flush,cancel update loading
	boolean pullRefreshing = false;
	CityDto lastCity;
	/**
	 * Set when headView has been added for ads; updateViews removes the header on first adapter
	 * setup when this is false.
	 */
	boolean hasAdHeader = false;
	Resources resources;
	com.google.gson.Gson jsonMapper = new com.google.gson.Gson();

	/**
	 * Key used to find this screen's entry in the tab bar configuration and its title.
	 */
	private String tabTargetName = "mainpage";
	private ArrayList<String> functionList;
	HomePageMainFormLoadTask promotionTask;
	HomePageMainFormLoadTask voteTask;
	HomePageMainFormLoadTask preferenTask;
	HomePageMainFormLoadTask boutiqueTask;
	HomePageMainFormLoadTask voucherTask;
	Handler handler = new HomePageAutoScrollHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The city and back buttons and currentCity are looked up before initCityBar, because that
		// method and the city loader use them.
		setContentView(R.layout.hom_page);
		resources = getResources();
		context = this;
		titleBar = (RelativeLayout) findViewById(R.id.home_title);
		titleBar.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		imageLoader = com.image.loader.ImageLoader.getInstance(getApplicationContext());

		reloadView = (LinearLayout) findViewById(R.id.homepage_reload);

		reloadView.setOnClickListener(new HomePageReloadClickListener(this));
		loadingView = findViewById(R.id.homepage_loading);
		currentCity = AppHelper.getChoiceCity(this);
		cityButton = (Button) findViewById(R.id.homepage_city);
		backButton = (ImageButton) findViewById(R.id.homepage_return);
		// 模板和配置表判断
		if (APPFactoryApplication.getInstance().getConfiguration().getStyle().getName().equals("1")) {
			initCityBar();
		} else {
			showBackButton();
		}
		inflater = getLayoutInflater();
		// headView is inflated with no parent so it can be added to or removed from the list later
		// as a header.
		headView = inflater.inflate(R.layout.homepagehead, null);
		dividerView = inflater.inflate(R.layout.sortdivider, null);

		shopNameView = (TextView) findViewById(R.id.homepage_shopname);

		// 模板和配置表判断
		if (APPFactoryApplication.getInstance().getConfiguration().getStyle().getName().equals("1")) {
			shopNameView.setText(APPFactoryApplication.getInstance().getConfiguration().getBrandname());
		} else {
			shopNameView.setText(APPFactoryApplication.getInstance().getConfiguration().getTitleHashMap().get(tabTargetName));
		}
		reconameView = (TextView) headView.findViewById(R.id.homepage_reconame);
		adPager = (ViewPager) headView.findViewById(R.id.homepage_pager);
		adPager.setOnPageChangeListener(new HomePageAdPageChangeListener(this));
		indicatorLayout = (LinearLayout) headView.findViewById(R.id.indicator);
		// 加载要显示的数据

		listView = (com.elreza.appfactory.gui.widget.PullLoadListView) this.findViewById(R.id.homepage_lv);
		listView.setPullLoadEnable(false);
		listView.addFooterView(dividerView);
		listView.setOnScrollListener(new HomePageScrollListener(this));
		listView.setOnItemClickListener(new HomePageGoodsItemClickListener(this));
		listView.setXListViewListener(new HomePageRefreshListener(this));

		// Runs last, after the list is set up, because it may add headView and set the adapter.
		loadCachedData();
	}

	void highlightIndicator(int selectedPage) {
		// A single ad has no indicators to switch; an empty array simply skips the loop.
		if (indicatorViews == null || indicatorViews.length == 1)
			return;

		for (int i = 0; i < indicatorViews.length; i++) {
			if (i == selectedPage) {
				indicatorViews[i].setBackgroundResource(R.drawable.home_indicator_sel);
			} else {
				indicatorViews[i].setBackgroundResource(R.drawable.home_indicator);
			}
		}
	}

	/**
	 * Decides between the city selector and a back button for the current tab. With tabTargetName
	 * "mainpage" equal to tab 0's target, mark stays "0" and the city list loads. If it matches a
	 * later tab, mark is also "0" but nothing below runs. If it matches no tab, mark becomes "1"
	 * and the back button is shown.
	 */
	private void initCityBar() {
		// 1不显示 0 default
		String mark = "0";

		// 如果当前是首页，显示后台API返回的地区信息
		if (tabTargetName.equals(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(0).getTargetName())) {

			mark = "0";
		} else {
			// 如果当前不是首页，是其他功能版h，显示返回图标
			mark = "1";
			// Any tab whose target matches counts as a top-level screen, so no back button is
			// needed.
			for (int i = 0; i < APPFactoryApplication.getInstance().getConfiguration().getTabBar().size(); i++) {
				if (APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getTargetName().equals(tabTargetName)) {
					mark = "0";
					break;
				}
			}
		}

		// 首页
		if (tabTargetName.equals(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(0).getTargetName())) {
			backButton.setVisibility(View.GONE);
			// 更新标题
			if (currentCity != null) {
				cityButton.setText(currentCity.getName());
			}
			// The "isSingle" preference defaults to true, which leaves the button disabled with no
			// drop-down icon.
			if (AppHelper.getBooleanPref(HomePageActivity.this, "isSingle", true)) {
				cityButton.setEnabled(false);
			} else {
				// 可以点击,显示切换按钮
				cityButton.setEnabled(true);
				// 设置按钮右边的下拉图标
				Drawable rightdrawable = getResources().getDrawable(R.drawable.pull);

				// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
				// are set to its minimum size first.
				rightdrawable.setBounds(0, 0, rightdrawable.getMinimumWidth(), rightdrawable.getMinimumHeight());
				cityButton.setCompoundDrawables(null, null, rightdrawable, null);
				cityButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
			}
			// 点击弹出列表
			cityButton.setOnClickListener(new HomePageCityClickListener(this));

			// 加载城市列表
			final RequestCityListDto cityListDto = new RequestCityListDto();
			cityListDto.setMerchantid(resources.getString(R.string.merchantid));
			cityListDto.setPid(resources.getString(R.string.pid));
			// The loader gets the button and the current city, so it can update the button text
			// once the list arrives.
			CityListLoader loader = new CityListLoader(getApplicationContext(), resources, currentCity, cityButton, this);
			loader.load(cityListDto);
		}
		if (mark.equals("1")) {
			showBackButton();
		}
	}

	// 首页的cityArea变成一个操作后退的按钮,如果是首页,就是地区按钮
	private void showBackButton() {
		// The city button is hidden here as well, so the title bar never shows both controls.
		cityButton.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		backButton.setOnClickListener(new HomePageCloseClickListener(this));
	}

	/**
	 * @category description: first load catched data first, if not,load data
	 *           from web service
	 */
	private void loadCachedData() {
		// An empty string, the default, means nothing is cached for that key.
		String adData = AppHelper.getString(this, "mainad", "");
		String mainformData = AppHelper.getString(this, "mainform", "");

		if (adData.equals("") && mainformData.equals("")) {
			loadFromTabBar();
		} else {
			if (!adData.equals("")) {
				adItems.clear();
				// Gson builds the DTO from the cached JSON; only its list is kept, replacing the
				// old items.
				AdListDto adListDto = jsonMapper.fromJson(adData, AdListDto.class);
				adItems.addAll(adListDto.getList());
				// Fewer than two header views is taken to mean headView has not been added yet, so
				// repeated calls don't add it twice.
				if (listView.getHeaderViewsCount() < 2) {
					listView.addHeaderView(headView);
				}
				hasAdHeader = true;
			}
			if (!mainformData.equals("")) {
				mainFormItems.clear();
				MainFormListDto mainFormListDto = jsonMapper.fromJson(mainformData, MainFormListDto.class);
				mainFormItems.addAll(mainFormListDto.getList());
			}
			// Cached content is on screen, so both the loading and reload placeholders are hidden
			// before drawing.
			loadingView.setVisibility(View.GONE);
			reloadView.setVisibility(View.GONE);
			updateViews();
		}
	}

	/**
	 * @category description: load item and data from tabBar
	 */
	final void loadFromTabBar() {

		// If several tabs share this target name, the last match decides functionList.
		for (int i = 0; i < APPFactoryApplication.getInstance().getConfiguration().getTabBar().size(); i++) {
			if (APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getTargetName().equals(tabTargetName)) {
				functionList = APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getFunction();
			}
		}

		// With no functions configured there is nothing to fetch. The page is drawn from whatever
		// the lists hold, and any pull refresh is ended.
		if (functionList == null || functionList.size() <= 0) {

			loadingView.setVisibility(View.GONE);
			reloadView.setVisibility(View.GONE);

			updateViews();
			if (listLoaded) {
				listView.stopRefresh();
				pullRefreshing = false;
			}
			return;
		}
		// Each code is handled in configuration order. "ad" loads the pager, and "cx", "vote",
		// "pt", "jx" and "voucher" each send one request command. Other codes are skipped.
		for (int i = 0; i < functionList.size(); i++) {
			if (functionList.get(i).equals("ad")) {
				// 其他先屏蔽广告位,2,3广告不显示

				if (APPFactoryApplication.getInstance().getConfiguration().getStyle().getName().equals("2")
						|| APPFactoryApplication.getInstance().getConfiguration().getStyle().getName().equals("3")) {
					loadingView.setVisibility(View.GONE);
					reloadView.setVisibility(View.GONE);
					hasAdHeader = false;

					if (listLoaded) {
						listView.stopRefresh();
						pullRefreshing = false;
					}
				} else {
					// The header is only added on the first load; later refreshes reuse it.
					if (!listLoaded) {
						if (listView.getHeaderViewsCount() < 2) {
							listView.addHeaderView(headView);
						}
						hasAdHeader = true;
					}
					loadAdData();
				}
			} else if (functionList.get(i).equals("cx")) {
				// Commands are appended here and never cleared in this file.
				tabCommands.add("MainPromotion");
				requestMainForm("MainPromotion");
			} else if (functionList.get(i).equals("vote")) {
				tabCommands.add("MainVote");
				requestMainForm("MainVote");
			} else if (functionList.get(i).equals("pt")) {
				tabCommands.add("MainPreferen");
				requestMainForm("MainPreferen");
			} else if (functionList.get(i).equals("jx")) {
				tabCommands.add("MainBoutique");
				requestMainForm("MainBoutique");
			} else if (functionList.get(i).equals("voucher")) {
				tabCommands.add("mainvoucherlist");
				requestMainForm("mainvoucherlist");
			}
		}
	}

	/**
	 * @category request ad list page
	 */
	private void loadAdData() {

		// A task that is pending or still running blocks a second one; a new instance is needed
		// because an AsyncTask can run only once.
		if (adTask == null || adTask.getStatus() == AsyncTask.Status.FINISHED) {
			adTask = new HomePageAdLoadTask(this);
			adTask.execute(new RequestGetAdListDto[0]);
		}
	}

	/**
	 * @category description : update all views with data
	 */
	final void updateViews() {
		// Stops the previous auto-scroll timer; after shutdown its periodic task does not run
		// again.
		if (scheduler != null) {
			scheduler.shutdown();
		}
		// One indicator per ad. For example, four ads give four dots with dot 0 selected, and the
		// scroll timer first fires after 3 seconds, then every 5.
		indicatorViews = new ImageView[adItems.size()];
		indicatorLayout.removeAllViews();
		// 如果不只一个广告，显示指示图标
		if (indicatorViews == null || indicatorViews.length < 2) {
			indicatorLayout.setVisibility(View.VISIBLE);
		} else {
			for (int i = 0; i < indicatorViews.length; i++) {
				ImageView imageView = new ImageView(this);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				imageView.setLayoutParams(layoutParams);
				indicatorViews[i] = imageView;
				if (i == 0) {
					indicatorViews[i].setBackgroundResource(R.drawable.home_indicator_sel);
				} else {
					indicatorViews[i].setBackgroundResource(R.drawable.home_indicator);
				}
				LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Margins in LayoutParams are raw pixels, so the dots are spaced 3 pixels on each
				// side.
				indicatorParams.leftMargin = 3;
				indicatorParams.rightMargin = 3;
				indicatorLayout.addView(imageView, indicatorParams);
			}
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new HomePageAutoScrollTask(this), 3, 5, TimeUnit.SECONDS);
		}

		// 更新广告
		if (adPagerAdapter == null) {
			adPagerAdapter = new AdPagerAdapter(getSupportFragmentManager(), adItems);
			adPager.setAdapter(adPagerAdapter);
			adPager.setCurrentItem(3000);
			adPager.setOffscreenPageLimit(3);
		} else {
			adPagerAdapter.notifyDataSetChanged();
		}

		// 更新列表
		if (mainFormAdapter == null) {
			mainFormAdapter = new MainFormAdapter(this, mainFormItems, imageLoader);
			listView.setAdapter(mainFormAdapter);
			// Only on first adapter setup: a header left from earlier (count of two or more) is
			// removed when ads are off.
			if (!hasAdHeader && listView.getHeaderViewsCount() >= 2) {
				listView.removeHeaderView(headView);
			}
		} else {
			mainFormAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * @category send condition command
	 * @param cmd
	 */
	private void requestMainForm(String cmd) {
		final RequestMainFormDto requestMainFormDto = new RequestMainFormDto();
		// currentCity must be set by now, because its id is read here without a check.
		requestMainFormDto.setCityid(currentCity.getId());
		requestMainFormDto.setMerchantid(resources.getString(R.string.merchantid));
		requestMainFormDto.setPid(resources.getString(R.string.pid));
		requestMainFormDto.setLoadFromCache(false);
		requestMainFormDto.setCmd(cmd);
		// Each command has its own task field, so different sections load in parallel while the
		// same command is not run twice at once.
		if (cmd.equals("MainPromotion")) {
			if (promotionTask == null || promotionTask.getStatus() != AsyncTask.Status.RUNNING) {
				promotionTask = new HomePageMainFormLoadTask(this);
				promotionTask.execute(requestMainFormDto);
			}
		} else if (cmd.endsWith("MainVote")) {
			if (voteTask == null || voteTask.getStatus() != AsyncTask.Status.RUNNING) {
				voteTask = new HomePageMainFormLoadTask(this);
				voteTask.execute(requestMainFormDto);
			}
		} else if (cmd.equals("MainPreferen")) {
			if (preferenTask == null || preferenTask.getStatus() != AsyncTask.Status.RUNNING) {
				preferenTask = new HomePageMainFormLoadTask(this);
				preferenTask.execute(requestMainFormDto);
			}
		} else if (cmd.equals("MainBoutique")) {
			if (boutiqueTask == null || boutiqueTask.getStatus() != AsyncTask.Status.RUNNING) {
				boutiqueTask = new HomePageMainFormLoadTask(this);
				boutiqueTask.execute(requestMainFormDto);
			}
		} else if (cmd.endsWith("mainvoucherlist")) {
			if (voucherTask == null || voucherTask.getStatus() != AsyncTask.Status.RUNNING) {
				voucherTask = new HomePageMainFormLoadTask(this);
				voucherTask.execute(requestMainFormDto);
			}
		} else {
			// An unrecognised command sends no request but still ends the pull-refresh animation.
			listView.stopRefresh();
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stopping the timer here keeps pages from scrolling while the screen is hidden.
		if (scheduler != null) {
			scheduler.shutdown();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The timer is restarted only with two or more ads, the same rule updateViews uses; the
		// old one is shut down first so two timers never run together.
		if (adItems != null && adItems.size() > 1) {
			if (scheduler != null) {
				scheduler.shutdown();
			}
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new HomePageAutoScrollTask(this), 3, 5, TimeUnit.SECONDS);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling with interrupt and clearing the fields lets the next load create fresh tasks,
		// since the start checks test for null.
		if (adTask != null && (adTask.getStatus() == AsyncTask.Status.FINISHED || adTask.getStatus() == AsyncTask.Status.RUNNING)) {
			adTask.cancel(true);
			adTask = null;
		}
		if (promotionTask != null && (promotionTask.getStatus() == AsyncTask.Status.FINISHED || promotionTask.getStatus() == AsyncTask.Status.RUNNING)) {
			promotionTask.cancel(true);
			promotionTask = null;
		}
		if (boutiqueTask != null && (boutiqueTask.getStatus() == AsyncTask.Status.FINISHED || boutiqueTask.getStatus() == AsyncTask.Status.RUNNING)) {
			boutiqueTask.cancel(true);
			boutiqueTask = null;
		}
		if (voteTask != null && (voteTask.getStatus() == AsyncTask.Status.FINISHED || voteTask.getStatus() == AsyncTask.Status.RUNNING)) {
			voteTask.cancel(true);
			voteTask = null;
		}
		if (preferenTask != null && (preferenTask.getStatus() == AsyncTask.Status.FINISHED || preferenTask.getStatus() == AsyncTask.Status.RUNNING)) {
			preferenTask.cancel(true);
			preferenTask = null;
		}

		if (voucherTask != null && (voucherTask.getStatus() == AsyncTask.Status.FINISHED || voucherTask.getStatus() == AsyncTask.Status.RUNNING)) {
			voucherTask.cancel(true);
			voucherTask = null;
		}
		// Also stops any image loading that the list adapter started.
		imageLoader.stop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result with no intent, such as a cancelled picker, leaves the city unchanged.
		if (data == null) {
			return;
		}
		CityDto cityDto = (CityDto) data.getSerializableExtra("choiceCity");
		// Only a city with a different id updates the button and currentCity; this method does not
		// reload the lists.
		if (!cityDto.getId().equals(currentCity.getId())) {
			cityButton.setText(cityDto.getName());
			currentCity = cityDto;
		}
	}
}
