/*
 * Builds the home screen: a top bar with the configured brand title and a city button, a header
 * holding an ad pager with indicator dots, and below it a three-column grid (style "3") or a list
 * (style "2") of every tab-bar and more-item entry from the app configuration. onCreate must run
 * first: it finds and inflates the views, fills four index-aligned entry lists, and attaches the
 * grid or list as the footer of homeListView before it calls loadData. loadData either starts
 * HomeAdLoadTask or sets up the pager straight away, and it also starts a city list load.
 * initViewPager rebuilds the dots from adItems and, for two or more ads, starts a single-thread
 * scheduler that runs HomeViewPagerAutoScrollTask; onPause shuts that scheduler down and onResume
 * starts a new one. The listeners, tasks and handler are each constructed with this activity.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.AdItemDto;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.gui.adapter.HomeGridAdapter;
import com.elreza.appfactory.gui.adapter.HomeListAdapter;
import com.elreza.appfactory.gui.pager.AdPagerAdapter;
import com.elreza.appfactory.gui.widget.ListViewForScrollView;
import com.elreza.appfactory.gui.widget.MyGridView;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.util.CityListLoader;
import com.elreza.appfactory.util.Logger;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 首页
 */
public class HomeViewPagerActivity extends FragmentActivity
{
    Context context;
    /**
     * Starts as the city saved through AppHelper; onActivityResult replaces it only when a
     * different id comes back, and loadData hands it to CityListLoader.
     */
    private CityDto currentCity;
    CityDto defaultCity;
    PullLoadListView homeListView;
    TextView recommendTitleView;
    private MyGridView gridView;
    private ListViewForScrollView listView;
    LinearLayout reloadView;
    View homepageLoadingView;
    /**
     * Time in ms of the last back press that showed the exit prompt; starting at 0 makes the first
     * press always show the prompt.
     */
    private long lastBackPressTime = 0;
    private LinearLayout indicatorLayout;
    /**
     * One dot per ad item, rebuilt by initViewPager and recoloured by selectIndicator.
     */
    ImageView[] indicatorViews;
    private AdPagerAdapter adPagerAdapter;
    ViewPager adViewPager;
    /**
     * Handed to AdPagerAdapter when the adapter is first created; its size decides how many dots
     * initViewPager builds and whether onResume restarts auto-scroll.
     */
    ArrayList<AdItemDto> adItems = new ArrayList<AdItemDto>();
    /**
     * Created by initViewPager and onResume and shut down by onPause; initViewPager also shuts
     * down the previous instance before replacing it.
     */
    private ScheduledExecutorService autoScrollExecutor;
    // 底部ListView运用
    private HomeGridAdapter gridAdapter;
    private HomeListAdapter listAdapter;
    private String style;
    /**
     * Index i in tabNames, tabIcons, tabIconUrls and tabTargetModels describes the same entry:
     * tab-bar entries come first, then more-item entries.
     */
    ArrayList<String> tabNames = new ArrayList<String>();
    private ArrayList<Integer> tabIcons = new ArrayList<Integer>();
    private ArrayList<String> tabIconUrls = new ArrayList<String>();
    private TextView titleView;
    private Button cityButton;
    private ImageLoader imageManager;
    private LayoutInflater layoutInflater;
    private RelativeLayout topView;
    Resources resources;
    View recommendTitleContainer;
    private View contentView;

    ArrayList<Class<?>> tabTargetModels = new ArrayList<Class<?>>();
    /**
     * Equal to the literal first page that initViewPager passes to setCurrentItem.
     */
    int startPagePosition = 3000;

    /**
     * Marks the dot at position as selected and every other dot as normal, e.g. 3 dots and
     * position 1 give dot 1 selected and dots 0 and 2 plain; a position outside the array leaves
     * no dot selected, and null or single-dot arrays are left untouched.
     */
    void selectIndicator(int position) {
        if (indicatorViews == null || indicatorViews.length == 1)
            return;
        for (int i = 0; i < indicatorViews.length; i++) {
            if (i == position) {
                indicatorViews[i].setBackgroundResource(R.drawable.home_indicator_sel);
            } else {
                indicatorViews[i].setBackgroundResource(R.drawable.home_indicator);
            }
        }
    }
    /**
     * ViewPager Page切换Handler
     */
    Handler handler = new HomeViewPagerAutoScrollHandler(this);

    /**
     * 广告数据加载和城市列表加载
     */
    final void loadData() {
        // 默认不显示
        boolean adFlag = false;
        // Holds the function names of the first tab-bar entry; stays null when the configuration
        // has no tab bar.
        ArrayList<String> array = null;
        if (APPFactoryApplication.getInstance().getConfiguration().getTabBar() != null && APPFactoryApplication.getInstance().getConfiguration()
            .getTabBar().size() > 0) {
            array = APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(0).getFunction();
        }
        // Ads are requested only when the first entry's functions include "ad"; the first match
        // starts the load and ends the search.
        if (array != null && array.size() > 0) {
            for (int i = 0; i < array.size(); i++) {
                if (array.get(i).equals("ad")) {
                    adFlag = true;
                    loadAds();
                    break;
                }
            }
        } else {
            // With no function list the header is hidden and the pager is built from whatever
            // adItems holds right now.
            recommendTitleContainer.setVisibility(View.GONE);
            initViewPager();
        }
        // 广告版块是否存在
        if (!adFlag) {
            // Without an "ad" function the header is hidden and the pager is set up immediately,
            // without waiting for a task.
            recommendTitleContainer.setVisibility(View.GONE);
            initViewPager();
        }
        // 加载指定ID城市列表
        RequestCityListDto cityListDto = new RequestCityListDto();
        // The city request is keyed by the merchant id and pid string resources.
        cityListDto.setMerchantid(resources.getString(R.string.merchantid));
        cityListDto.setPid(resources.getString(R.string.pid));
        new CityListLoader(getApplicationContext(), resources, currentCity, cityButton, this).load(cityListDto);
    }

    /**
     * 加载广告
     */
    private void loadAds() {
        // The task gets this activity and an empty argument array; its result arrives after
        // loadData has returned.
        new HomeAdLoadTask(this).execute(new RequestGetAdListDto[0]);
    }

    final void initViewPager() {
        // Stops a running auto-scroll first so that the old scheduler keeps no task running next
        // to the new one.
        if (autoScrollExecutor != null) {
            autoScrollExecutor.shutdown();
        }
        // With 0 or 1 ad the array has 0 or 1 slot and the branch below adds no dots.
        indicatorViews = new ImageView[adItems.size()];
        indicatorLayout.removeAllViews();
        // 初始化指针
        if (indicatorViews != null && indicatorViews.length >= 2) {
            for (int i = 0; i < indicatorViews.length; i++) {
                ImageView imageView = new ImageView(HomeViewPagerActivity.this);
                imageView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                indicatorViews[i] = imageView;
                if (i == 0) {
                    indicatorViews[i].setBackgroundResource(R.drawable.home_indicator_sel);
                } else {
                    indicatorViews[i].setBackgroundResource(R.drawable.home_indicator);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
                // 3 px on each side gives 6 px between neighbouring dots.
                lp.leftMargin = 3;
                lp.rightMargin = 3;
                indicatorLayout.addView(imageView, lp);
            }
            autoScrollExecutor = Executors.newSingleThreadScheduledExecutor();
            // The first tick comes 3 seconds after scheduling and then one every 5 seconds: at 3
            // s, 8 s, 13 s, and so on.
            autoScrollExecutor.scheduleAtFixedRate(new HomeViewPagerAutoScrollTask(HomeViewPagerActivity.this), 3, 5, TimeUnit.SECONDS);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is made once; later calls only notify it. The pager starts at page 3000 and
        // keeps 3 pages on each side of the current one alive.
        if (adPagerAdapter == null) {
            adPagerAdapter = new AdPagerAdapter(getSupportFragmentManager(), adItems);
            adViewPager.setAdapter(adPagerAdapter);
            adViewPager.setCurrentItem(3000);
            adViewPager.setOffscreenPageLimit(3);
        } else {
            adPagerAdapter.notifyDataSetChanged();
        }
        homeListView.setAdapter(null);
    }

    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        // Back needs two presses within 1000 ms: a press at t=5000 with the last at 0 shows the
        // prompt and records 5000, a press at 5600 finishes, and a press at 6500 would prompt
        // again.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                    AppUtils.showCenteredToast(context, resources.getString(R.string.exitprompt), Toast.LENGTH_SHORT);
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;
            }
        }
        // Every back event, including key-up, is consumed here and never reaches the default
        // dispatch; other keys go through it.
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data is read as a city under "choiceCity", whatever the request or result
        // code is.
        if (data != null) {
            CityDto cityDto = (CityDto) data.getSerializableExtra("choiceCity");
            // The button and currentCity change only when no city was set or the returned id
            // differs.
            if (currentCity == null || !cityDto.getId().equals(currentCity.getId())) {
                cityButton.setText(cityDto.getName());
                currentCity = cityDto;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_vp_grid);
        context = this;
        resources = getResources();
        // The update check starts before any view is looked up.
        new HomeViewPagerClientUpdateTask(this).execute();
        reloadView = (LinearLayout) findViewById(R.id.homepage_reload);
        reloadView.setOnClickListener(new HomeViewPagerRefreshClickListener(this));
        homepageLoadingView = findViewById(R.id.homepage_loading);
        // The reload and loading views start hidden.
        reloadView.setVisibility(View.GONE);
        homepageLoadingView.setVisibility(View.GONE);
        topView = (RelativeLayout) findViewById(R.id.topview);
        // 设置顶部栏颜色
        topView.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
        imageManager = ImageLoader.getInstance(getApplicationContext());
        currentCity = AppHelper.getChoiceCity(context);
        cityButton = (Button) findViewById(R.id.city);
        if (currentCity != null)
            cityButton.setText(currentCity.getName());
        // "isSingle" defaults to true, which leaves the city button disabled and without an arrow.
        if (AppHelper.getBooleanPref(context, "isSingle", true)) {
            cityButton.setEnabled(false);
        } else {
            cityButton.setEnabled(true);
            Drawable drawable = getResources().getDrawable(R.drawable.pull);
            // setCompoundDrawables draws nothing without bounds, so the arrow gets its minimum
            // size as bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            cityButton.setCompoundDrawables(null, null, drawable, null);
            cityButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
        }
        cityButton.setOnClickListener(new HomeViewPagerCityClickListener(this));
        layoutInflater = getLayoutInflater();
        // The header is inflated without a parent; the recommend title, ad pager and indicator
        // layout are all looked up inside it.
        recommendTitleContainer = layoutInflater.inflate(R.layout.homepagehead, null);
        layoutInflater.inflate(R.layout.sortdivider, null);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(APPFactoryApplication.getInstance().getConfiguration().getBrandname());
        recommendTitleView = (TextView) recommendTitleContainer.findViewById(R.id.homepage_reconame);
        adViewPager = (ViewPager) recommendTitleContainer.findViewById(R.id.homepage_pager);
        adViewPager.setOnPageChangeListener(new HomeViewPagerPageChangeListener(this));
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        // Logger.density is shared static state; it is filled from the display metrics only while
        // it is not yet positive.
        if (Logger.density <= 0) {
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            Logger.density = dm.density;
        }
        style = APPFactoryApplication.getInstance().getConfiguration().getStyle().getName();
        // Only styles "2" and "3" are handled; any other value shows an error toast and finishes
        // before any entry lists are filled.
        if (!(style.equals("3") || style.equals("2"))) {
            AppUtils.showCenteredToast(context, "\u5ba2\u6237\u7aef\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u5f00\u542f\u5ba2\u6237\u7aef\uff01", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // Tab-bar entries go in first, then more items, e.g. 4 tabs and 2 more items give indices
        // 0-3 for tabs and 4-5 for more items.
        for (int i = 0; i < APPFactoryApplication.getInstance().getConfiguration().getTabBar().size(); i++) {
            tabNames.add(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getName());
            tabIcons.add(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getIcon());
            tabIconUrls.add(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getIconUrl());
            tabTargetModels.add(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getTargetModel());
        }
        for (int i = 0; i < APPFactoryApplication.getInstance().getConfiguration().getMoreItemList().size(); i++) {
            tabNames.add(APPFactoryApplication.getInstance().getConfiguration().getMoreItemList().get(i).getName());
            tabIcons.add(APPFactoryApplication.getInstance().getConfiguration().getMoreItemList().get(i).getIcon());
            tabIconUrls.add(APPFactoryApplication.getInstance().getConfiguration().getMoreItemList().get(i).getIconUrl());
            tabTargetModels.add(APPFactoryApplication.getInstance().getConfiguration().getMoreItemList().get(i).getTargetModel());
        }
        // 首页底部的展示
        if ("3".equals(style)) {
            contentView = layoutInflater.inflate(R.layout.home_gridview, null);
            gridView = (MyGridView) contentView.findViewById(R.id.gridview);
            gridView.setBackgroundColor(Color.parseColor("#e7e7e7"));
            // The grey background is set and then made fully transparent; the 1 px spacing
            // separates the cells.
            gridView.getBackground().setAlpha(0);
            gridView.setNumColumns(3);
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            int paddingLeft = AppUtils.dpToPx(30.0F);
            // Column width is (screen width minus 30 dp in px) / 3 - 1; on a 1080 px screen where
            // 30 dp converts to 90 px that gives (1080 - 90) / 3 - 1 = 329. Both static widths get
            // this value.
            gridColumnWidth = (dm.widthPixels - paddingLeft) / 3 - 1;
            gridItemWidth = gridColumnWidth;
            gridAdapter = new HomeGridAdapter(this, tabNames, tabIcons, tabIconUrls, imageManager);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new HomeViewPagerItemClickListener(this));
        } else if ("2".equals(style)) {
            contentView = layoutInflater.inflate(R.layout.home_listview, null);
            listView = (ListViewForScrollView) contentView.findViewById(R.id.listview);
            listAdapter = new HomeListAdapter(this, tabNames, tabIcons, tabIconUrls, imageManager);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new HomeViewPagerListItemClickListener(this));
        } else {
            AppUtils.showCenteredToast(context, "\u914d\u7f6e\u53c2\u6570\u9519\u8bef\uff01", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        indicatorLayout = (LinearLayout) recommendTitleContainer.findViewById(R.id.indicator);
        homeListView = (PullLoadListView) findViewById(R.id.homepage_lv);
        homeListView.setPullLoadEnable(false);
        homeListView.setPullRefreshEnable(false);
        homeListView.addFooterView(contentView);
        // loadData runs last because it uses recommendTitleContainer, cityButton, indicatorLayout
        // and homeListView, all set above.
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops auto-scroll while the screen is paused; shutdown prevents any further run from
        // starting.
        if (autoScrollExecutor != null) {
            autoScrollExecutor.shutdown();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts auto-scroll only for more than one ad, the same threshold initViewPager uses,
        // with the same 3 s delay and 5 s period.
        if (adItems != null && adItems.size() > 1) {
            autoScrollExecutor = Executors.newSingleThreadScheduledExecutor();
            autoScrollExecutor.scheduleAtFixedRate(new HomeViewPagerAutoScrollTask(HomeViewPagerActivity.this), 3, 5, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        imageManager.stop();
    }

    /**
     * Static, so every instance shares these; they are set only when the style "3" grid is built
     * and stay 0 otherwise.
     */
    public static int gridItemWidth;
    public static int gridColumnWidth;
}
