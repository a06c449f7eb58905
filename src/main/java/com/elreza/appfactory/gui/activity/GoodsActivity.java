/*
 * Shows a pull-to-load list of goods whose requests carry the current page, sort type and tag,
 * plus merchant and pid strings read from resources. onCreate sets up the top bar first: when the
 * configured style name is "1" it may show a city picker, otherwise a return button. It then reads
 * the stored tag, builds the sort buttons that the configuration enables, and starts the first
 * load from cache. The sort methods, the reload view and reloadGoods all rebuild the request from
 * the shared pageNumber, sortType and tagId fields. loadGoods cancels any running load-more or
 * refresh task before it starts a new refresh, so only one refresh it started is active at a time.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.bean.ButtonStyleBean;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.NormalGoodsDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.dto.TagDto;
import com.elreza.appfactory.gui.adapter.NormalGoodsAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.gui.widget.SortDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.CityListLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsActivity extends BaseActivity implements View.OnClickListener {

	private LayoutInflater inflater;

	Resources resources;

	Context context;

	private RelativeLayout titleLayout;

	private Button sortButton;

	PullLoadListView listView;

	List<NormalGoodsDto> goodsList;

	NormalGoodsAdapter goodsAdapter;
	
	List<TagDto> tagList;

	/**
	 * Sent as the request's p value; reloadGoods and every sort switch reset it to "1".
	 */
	String pageNumber = "1";

	/**
	 * "1" marks the middle button as selected, "2" the left one and "3" the right one; initViews
	 * switches it to "2" when the configuration enables the "sort" function.
	 */
	private String sortType = "1";

	/**
	 * True between onResume and onPause; the tag dialog is only shown while this is true.
	 */
	private boolean visible = true;

	LinearLayout reloadLayout;

	View loadingView;

	ImageLoader imageLoader;

	private ImageButton returnButton;

	private Button cityButton;

	CityDto selectedCity;

	private CityDto currentCity;

	/**
	 * Compared with the tab bar target names in setupCityBar to decide whether this screen is the
	 * main tab and whether it needs a return button.
	 */
	private String targetPage = "goodspage";

	private GoodsRefreshTask goodsLoadTask;

	GoodsLoadMoreTask loadMoreTask;

	int lastItemIndex = 0;

	int runningRefreshes = 0; // 进行中的下拉刷新数

	/**
	 * The screen counts as the main page when targetPage matches the first tab's target. A return
	 * button is needed only when the page is neither the main page nor any other tab; for tabs
	 * [home, goodspage] the loop finds a match at index 1, so no return button is added.
	 */
	private void setupCityBar() {
		currentCity = AppHelper.getChoiceCity(this);
		boolean isMainPage = targetPage
				.equals(APPFactoryApplication.getInstance().getConfiguration()
						.getTabBar().get(0).getTargetName());
		boolean needReturnButton = !isMainPage;
		if (!isMainPage) {
			for (int i = 0; i < APPFactoryApplication.getInstance()
					.getConfiguration().getTabBar().size(); i++) {
				if (APPFactoryApplication.getInstance().getConfiguration()
						.getTabBar().get(i).getTargetName().equals(targetPage)) {
					needReturnButton = false;
					break;
				}
			}
		}

		if (isMainPage) {
			// 在首页不需要返回按钮
			returnButton.setVisibility(View.GONE);
			if (currentCity != null) {
				cityButton.setText(currentCity.getName());
			}
			// Defaults to true, so with no stored preference the city button stays disabled and
			// gets no drop-down icon or background.
			boolean isSingle = AppHelper.getBooleanPref(this, "isSingle", true);
			if (isSingle) {
				cityButton.setEnabled(false);
			} else {
				cityButton.setEnabled(true);

				// 设置图标
				Drawable drawable = getResources().getDrawable(R.drawable.pull);
				// 这一步必须要做,否则不会显示.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				cityButton.setCompoundDrawables(null, null, drawable, null);

				cityButton.setBackgroundDrawable(resources
						.getDrawable(APPFactoryApplication.getInstance()
								.getConfiguration().getTopBtn().getBackground()));

			}
			cityButton.setOnClickListener(new CityChoiceClickListener(this));

			// CityListLoader receives the current city and the button, so it can update the button
			// once the city list comes back.
			RequestCityListDto requestDto = new RequestCityListDto();
			requestDto.setMerchantid(resources.getString(R.string.merchantid));
			requestDto.setPid(resources.getString(R.string.pid));

			new CityListLoader(getApplicationContext(), resources,
					currentCity, cityButton, this).load(requestDto);
		}

		if (needReturnButton) {
			showReturnButton();
		}
	}

	/**
	 * 加载商品列表
	 */
	final void loadGoods(boolean isFromCache, boolean clickOrLocation) {
		RequestGoodsListDto requesetDto;
		if (loadMoreTask != null
				&& loadMoreTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadMoreTask.cancel(true);
		}
		requesetDto = buildGoodsRequest(isFromCache, clickOrLocation);
		if (goodsLoadTask != null && goodsLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
			goodsLoadTask.cancel(true);
		}
		goodsLoadTask = new GoodsRefreshTask(this);
		goodsLoadTask.execute(requesetDto);

	}

	/**
	 * Reads pageNumber, sortType and tagId at call time, so callers must update those fields
	 * before calling; onCreate sets tagId before its first loadGoods call.
	 */
	final RequestGoodsListDto buildGoodsRequest(boolean isFromCache,
			boolean clickOrLocation) {
		RequestGoodsListDto requesetDto;
		requesetDto = new RequestGoodsListDto();
		requesetDto.setP(pageNumber);
		requesetDto.setSort(sortType);
		requesetDto.setTag(tagId);
		requesetDto.setMerchantid(resources.getString(R.string.merchantid));
		requesetDto.setPid(resources.getString(R.string.pid));
		requesetDto.setLoadFromCache(isFromCache);
		// Maps the flag to an int for the request: true becomes 1 and false becomes 0.
		if (clickOrLocation) {
			requesetDto.setIsSend(1);
		} else {
			requesetDto.setIsSend(0);
		}
		return requesetDto;
	}

	/**
	 * Hides the city button, so the city picker and the return button are never visible together
	 * after this call.
	 */
	private void showReturnButton() {
		cityButton.setVisibility(View.GONE);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setBackgroundDrawable(resources
				.getDrawable(APPFactoryApplication.getInstance()
						.getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * 重置查询商品参数，请求Server
	 */
	final void reloadGoods() {
		pageNumber = "1";
		RequestGoodsListDto requesetDto;
		if (loadMoreTask != null
				&& loadMoreTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadMoreTask.cancel(true);
		}
		requesetDto = buildGoodsRequest(false, true);
		new GoodsCountedTask(this).execute(requesetDto);
	}

	/**
	 * Set to true in initViews when the configured goods functions include "filter".
	 */
	boolean hasFilter = false;

	private LinearLayout sortLayout;

	private Button leftSortButton;

	private Button middleSortButton;

	private Button rightSortButton;

	String tagName;

	/**
	 * 初始化
	 */
	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.goods_rl_title);
		titleLayout.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		sortLayout = (LinearLayout) findViewById(R.id.goods_sort_btn);

		// The footer and the header each get their own inflated divider, because one view instance
		// cannot be added to a list twice.
		View divider = inflater.inflate(R.layout.sortdivider, null);

		// 构造3个排序按钮
		leftSortButton = (Button) findViewById(R.id.left);
		middleSortButton = (Button) findViewById(R.id.middle);
		rightSortButton = (Button) findViewById(R.id.right);

		reloadLayout = (LinearLayout) findViewById(R.id.goods_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.goods_loading);
		loadingView.setOnClickListener(this);
		listView = (PullLoadListView) findViewById(R.id.goods_list);
		sortLayout.setVisibility(View.GONE);
		View headView = inflater.inflate(R.layout.sortdivider, null);
		// 给listview添加横幅
		listView.addHeaderView(headView);
		tagsButton.setEnabled(false);
		for (int i = 0; i < APPFactoryApplication.getInstance()
				.getConfiguration().getGoodsFunctions().size(); i++) {
			if (APPFactoryApplication.getInstance().getConfiguration()
					.getGoodsFunctions().get(i).equals("filter")) {
				tagsButton.setEnabled(true);
				hasFilter = true;
			} else if (APPFactoryApplication.getInstance().getConfiguration()
					.getGoodsFunctions().get(i).equals("sort")) {
				// Reads indexes 0, 1 and 2 of the sort label list, so the configuration must
				// provide at least three labels. The left button starts selected, which matches
				// sortType "2".
				sortLayout.setVisibility(View.VISIBLE);
				sortType = "2";
				leftSortButton.setText(APPFactoryApplication
						.getInstance()
						.getConfiguration()
						.getGoodsSortLabel().get(0).getText());
				
				middleSortButton.setText(APPFactoryApplication
						.getInstance()
						.getConfiguration()
						.getGoodsSortLabel().get(1).getText());
				
				rightSortButton.setText(APPFactoryApplication
						.getInstance()
						.getConfiguration()
						.getGoodsSortLabel().get(2).getText());
				
				leftSortButton.setBackgroundDrawable(resources
						.getDrawable(APPFactoryApplication.getInstance()
								.getConfiguration().getGoodsSortLabel().get(0)
								.getSelectedBackground()));
				middleSortButton.setBackgroundDrawable(resources
						.getDrawable(APPFactoryApplication.getInstance()
								.getConfiguration().getGoodsSortLabel().get(1)
								.getBackground()));
				rightSortButton.setBackgroundDrawable(resources
						.getDrawable(APPFactoryApplication.getInstance()
								.getConfiguration().getGoodsSortLabel().get(2)
								.getBackground()));
			}
		}
		// The listeners receive this activity, so they can call back into loadGoods, the sort
		// methods and the shared fields.
		listView.setXListViewListener(new GoodsRefreshListener(this));
		listView.addFooterView(divider);
		listView.setOnItemClickListener(new GoodsItemClickListener(this));
		listView.setOnScrollListener(new GoodsScrollListener(this));
		middleSortButton.setOnClickListener(new GoodsMiddleSortClickListener(this));
		leftSortButton.setOnClickListener(new GoodsLeftSortClickListener(this));
		rightSortButton.setOnClickListener(new GoodsRightSortClickListener(this));
	}

	/**
	 * 切换到排序方式2（左侧按钮选中）并重新加载
	 */
	final void sortByTwo() {
		if (!sortType.equals("2")) {
			sortType = "2";
			pageNumber = "1";
			ArrayList<ButtonStyleBean> buttons = APPFactoryApplication
					.getInstance().getConfiguration().getGoodsSortLabel();
			if (buttons != null && buttons.size() != 0) {
				middleSortButton.setBackgroundDrawable(resources
						.getDrawable(buttons.get(1).getBackground()));
				leftSortButton
						.setBackgroundDrawable(resources
								.getDrawable(APPFactoryApplication
										.getInstance().getConfiguration()
										.getGoodsSortLabel().get(0)
										.getSelectedBackground()));
				rightSortButton.setBackgroundDrawable(resources
						.getDrawable(APPFactoryApplication.getInstance()
								.getConfiguration().getGoodsSortLabel().get(2)
								.getBackground()));

				middleSortButton.setTextColor(resources
						.getColor(R.color.first_base_text_color));
				leftSortButton.setTextColor(resources
						.getColor(R.color.white));
				rightSortButton.setTextColor(resources
						.getColor(R.color.first_base_text_color));

				loadGoods(false, true);
			}
		}
	}

	/**
	 * 切换到排序方式1（中间按钮选中）并重新加载
	 */
	final void sortByOne() {
		if (!sortType.equals("1")) {
			sortType = "1";
			pageNumber = "1";
			middleSortButton.setBackgroundDrawable(resources
					.getDrawable(APPFactoryApplication.getInstance()
							.getConfiguration().getGoodsSortLabel().get(1)
							.getSelectedBackground()));
			leftSortButton.setBackgroundDrawable(resources
					.getDrawable(APPFactoryApplication.getInstance()
							.getConfiguration().getGoodsSortLabel().get(0)
							.getBackground()));
			rightSortButton.setBackgroundDrawable(resources
					.getDrawable(APPFactoryApplication.getInstance()
							.getConfiguration().getGoodsSortLabel().get(2)
							.getBackground()));

			middleSortButton.setTextColor(resources
					.getColor(R.color.white));
			leftSortButton.setTextColor(resources
					.getColor(R.color.first_base_text_color));
			rightSortButton.setTextColor(resources
					.getColor(R.color.first_base_text_color));
			loadGoods(false, true);
		}
	}

	/**
	 * 切换到排序方式3（右侧按钮选中）并重新加载
	 */
	final void sortByThree() {
		if (!sortType.equals("3")) {
			sortType = "3";
			pageNumber = "1";
			middleSortButton.setBackgroundDrawable(resources
					.getDrawable(APPFactoryApplication.getInstance()
							.getConfiguration().getGoodsSortLabel().get(1)
							.getBackground()));
			leftSortButton.setBackgroundDrawable(resources
					.getDrawable(APPFactoryApplication.getInstance()
							.getConfiguration().getGoodsSortLabel().get(0)
							.getBackground()));
			rightSortButton.setBackgroundDrawable(resources
					.getDrawable(APPFactoryApplication.getInstance()
							.getConfiguration().getGoodsSortLabel().get(2)
							.getSelectedBackground()));

			middleSortButton.setTextColor(resources
					.getColor(R.color.first_base_text_color));
			leftSortButton.setTextColor(resources
					.getColor(R.color.first_base_text_color));
			rightSortButton.setTextColor(resources
					.getColor(R.color.white));
			loadGoods(false, true);
		}
	}

	Button tagsButton;

	String tagId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			CityDto change = (CityDto) data.getSerializableExtra("choiceCity");
			if (currentCity == null || !change.getId().equals(currentCity.getId())) {
				cityButton.setText(change.getName());
				currentCity = change;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_reload:
			loadGoods(false, true);
			break;
		case R.id.goods_tags:
			SortDialog sortDialog = new SortDialog(GoodsActivity.this,
					tagList, tagsButton.getText().toString(), tagId);
			sortDialog.setFilterSelectHandler(new FilterSelectHandler(GoodsActivity.this));
			if(visible) {
				sortDialog.show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods);

		inflater = getLayoutInflater();
		resources = getResources();
		context = this;

		imageLoader = ImageLoader.getInstance(GoodsActivity.this
				.getApplicationContext());

		returnButton = (ImageButton) findViewById(R.id.goods_return);
		returnButton.setVisibility(View.GONE);
		cityButton = (Button) findViewById(R.id.homepage_city);

		if (APPFactoryApplication.getInstance().getConfiguration().getStyle()
				.getName().equals("1")) {
			setupCityBar();
		} else {
			showReturnButton();
		}

		tagsButton = (Button) findViewById(R.id.goods_tags);
		tagsButton.setBackgroundDrawable(resources
				.getDrawable(APPFactoryApplication.getInstance()
						.getConfiguration().getTopBtn().getBackground()));
		tagsButton.setOnClickListener(this);
		// Restores the last chosen tag from stored preferences; "0" is the tag id used when none
		// has been stored.
		tagId = AppHelper.getString(this, "goodsTagId", "0");
		tagName = AppHelper.getString(this, "goodtagname", "全部");
		tagsButton.setText(tagName);
		initViews();
		// The first load asks for cached data.
		loadGoods(true, true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		visible=false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		visible=true;
	}

	/**
	 * 这个方法会在将要进入另一个activity或者离开当前的activity时调用
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (loadMoreTask != null
				&& loadMoreTask.getStatus() == AsyncTask.Status.FINISHED) {
			loadMoreTask.cancel(true);
			loadMoreTask = null;
		}
		// Stops the shared image loader whenever the activity leaves the screen.
		imageLoader.stop();
	}
}
