/*
 * Shows a detail page for either a product (intent type 2) or an activity (any other type).
 * onCreate picks the layout and binds the top bar, return, call and reload views for that type. It
 * then reads the id and chosen city and calls loadDetails, which starts the matching background
 * task. bindGoodsView and bindActivityView fill the page from goodsDetails or activityDetails,
 * which must be set before they run, and they rely on callButton and resources set in onCreate. An
 * "orderend" preference, cleared in onStart and checked in onRestart, closes the page when an
 * order was completed elsewhere. onActivityResult forwards results to the share dialog's listener.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elreza.appfactory.bean.ShareConfigurationBean;
import com.elreza.appfactory.malayouhuo.wxapi.WXEntryActivity;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.dto.PtDetailsDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.RequestPtDetailsDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.gui.adapter.ImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.gui.widget.ShareDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.LinkSpan;
import com.elreza.appfactory.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailActivity extends WXEntryActivity {
	
	private String goodsId;

	/**
	 * Set in onCreate from the intent extra, which defaults to 1, so -1 only holds before
	 * onCreate.
	 */
	private int type = -1; // 类型: 1=活动详情 2=产品详情
	private CityDto city; // 所属城市
	
	/* 视图 */
	private ScrollView scrollView; // 滚动视图
	private RelativeLayout topLayout; // 顶部导航栏
	private TextView nameView; // 产品名称
	private TextView activityDesc; // 产品描述
	private TextView priceView; // 产品现价
	private TextView oldPriceView; // 产品原价

	private TextView activityNameView; // 活动名称
	private TextView activityDateView; // 日期
	private TextView activityDescView; // 描述

	private View dividerView; // 中断线
	View gapView; // 底部空余区
	View activityGapView;
	private View deliveryAreaLayout; // 配送区域
	private View deliveryStyleLayout; // 配送方式
	private View timeLayout; // 使用时间

	private TextView soldOutView; // 售罄文本框
	private TextView areaView; // 配送区域
	private TextView styleView; // 配送方式
	private TextView periodView; // 使用时间
	private Button buyButton; // 购买按钮
	private Button shareButton;// 分享
	private ViewPager galleryPager; // 产品轮播
	private CirclePageIndicator galleryIndicator;
	private RelativeLayout galleryLayout;

	private ViewPager activityPager;
	private CirclePageIndicator activityIndicator;

	private TextView promotionTimeView; // 促销日期
	private ImageView videoImage;
	private TextView videoTitleView;
	private ImageButton returnButton;
	private ImageButton callButton;
	WebView richWebView; // 图文详情
	WebView activityRichWebView;
	LinearLayout loadingLayout; // 加载中窗口
	LinearLayout reloadLayout; // 重新加载布局
	
	ShareDialog shareDialog;

	private Resources resources;

	PtGoodsDetailsDto goodsDetails; // 产品详情对象
	PtDetailsDto activityDetails; // 活动详情对象

	/******************** Pre-order Methods *********************/
	final void loadDetails() {
		// Any type other than 2, including the default 1, loads activity details.
		if (type == 2) {
			loadGoodsDetails();
		} else {
			loadActivityDetails();
		}
	}

	final void bindGoodsView() {
		scrollView = (ScrollView) findViewById(R.id.goodsdetails_scroll);
		dividerView = findViewById(R.id.goodsdetails_divider);
		deliveryAreaLayout = findViewById(R.id.goodsdetails_ll_deliveryarea);
		deliveryStyleLayout = findViewById(R.id.goodsdetails_ll_deliverystyle);
		timeLayout = findViewById(R.id.goodsdetails_ll_time);

		soldOutView = (TextView) findViewById(R.id.goodsdetails_soldout);
		styleView = (TextView) findViewById(R.id.goodsdetails_style);
		areaView = (TextView) findViewById(R.id.goodsdetails_area);
		periodView = (TextView) findViewById(R.id.goodsdetails_period);
		gapView = findViewById(R.id.goodsdetails_gap);
		shareButton = (Button) findViewById(R.id.gooddetails_share);
		// The share button is hidden first and shown only when some share configuration entry has
		// flag "1". A null or empty share list leaves it hidden.
		shareButton.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getSecondTextColor());
		shareButton.setVisibility(View.GONE);
		// 判断是否有分享配置 有就显示 没有就不显示
		if (APPFactoryApplication.getInstance().getConfiguration().getShareList() != null && APPFactoryApplication.getInstance().getConfiguration().getShareList().size() != 0) {
			// Iterates over a copy of the configured share list; the loop stops at the first entry
			// whose flag is "1".
			List<ShareConfigurationBean> list = new ArrayList<ShareConfigurationBean>();
			list.addAll(APPFactoryApplication.getInstance().getConfiguration().getShareList());
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getFlag().equals("1")) {
					shareButton.setVisibility(View.VISIBLE);
					break;
				}
			}
		} else {
			shareButton.setVisibility(View.GONE);
		}
		buyButton = (Button) findViewById(R.id.goodsdetails_buy);
		// Drawables need explicit bounds from their minimum size, otherwise setCompoundDrawables
		// would draw them with empty bounds.
		Drawable sharedrawable = resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getShare().getLeftDrawable());
		sharedrawable.setBounds(0, 0, sharedrawable.getMinimumWidth(), sharedrawable.getMinimumHeight());
		shareButton.setCompoundDrawables(sharedrawable, null, null, null);
		Drawable drawable = resources.getDrawable(R.drawable.icon_gouwuche);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		buyButton.setCompoundDrawables(drawable, null, null, null);
		buyButton.setOnClickListener(new BuyClickListener(this));

		if ("1".equals(goodsDetails.getGoodproperty())) {
			// 产品有效，检查产品是否可销售

			if ("1".equals(goodsDetails.getGoodtype())) {
				// 若是优惠券，不显示配送区间和方式
				deliveryAreaLayout.setVisibility(View.GONE);
				deliveryStyleLayout.setVisibility(View.GONE);
				// 显示有效期
				periodView.setText(goodsDetails.getXiaofeistarttime() + "至" + goodsDetails.getXiaofeiendtime());
			} else {
				// 若不是优惠券，不显示有效期，显示配送区间和方法
				timeLayout.setVisibility(View.GONE);

				// 默认不显示，若可配送，再显示
				deliveryAreaLayout.setVisibility(View.GONE);

				// 显示配送方法和配送区间
				areaView.setText(goodsDetails.getDeliverscope());

				// 配送类型
				int type = Integer.valueOf(goodsDetails.getDelivertype());
				// The delivery type is a bit mask. For delivertype "3", 3&1 is 1, so the delivery
				// area is shown and the style reads "物流配送". Then 3&2 is 2, which appends "、到店自提".
				// For "2", only pickup is listed and the area stays hidden. A non-numeric or null
				// value makes Integer.valueOf throw. This local type hides the activity field of
				// the same name.
				List<KeyValueDto> deliveryTypeList = new ArrayList<KeyValueDto>();

				if ((type & 1) == 1) {
					deliveryAreaLayout.setVisibility(View.VISIBLE);

					// 物流配送
					KeyValueDto delivery = new KeyValueDto();
					delivery.setKey("1");
					delivery.setValue("物流配送");

					deliveryTypeList.add(delivery);
					styleView.setText(delivery.getValue());
				}

				if ((type & 2) == 2) {
					// 到店自提
					KeyValueDto pickup = new KeyValueDto();
					pickup.setKey("2");
					pickup.setValue("到店自提");

					deliveryTypeList.add(pickup);

					// Pickup is written alone only when logistics did not already fill the text;
					// otherwise it is joined with "、".
					if (styleView.getText().toString().equals("")) {
						styleView.setText(pickup.getValue());
					} else {
						styleView.setText(styleView.getText().toString() + "、" + pickup.getValue());
					}
				}

				// The list built here is stored back on goodsDetails for later use.
				goodsDetails.setDeliveryType(deliveryTypeList);
			}

			// The sold-out check runs after the branch above and overrides it. It hides the time
			// and delivery rows that branch may have shown, and turns the buy button grey and
			// disabled.
			if ("1".equals(goodsDetails.getFlag())) {
				// 产品无法销售，只需要显示提示文本
				soldOutView.setVisibility(View.VISIBLE);

				// 其它信息不显示
				timeLayout.setVisibility(View.GONE);
				deliveryAreaLayout.setVisibility(View.GONE);
				deliveryStyleLayout.setVisibility(View.GONE);
				buyButton.setBackgroundColor(Color.parseColor("#a8a8a8"));
				buyButton.setEnabled(false);

			} else {
				// 可销售，隐藏售罄提示
				soldOutView.setVisibility(View.GONE);
			}

		} else {
			// 产品信息无效
			buyButton.setVisibility(View.GONE);
			// Products whose goodproperty is not "1" show no buy button, sold-out text, time,
			// delivery rows or divider.
			soldOutView.setVisibility(View.GONE);
			timeLayout.setVisibility(View.GONE);
			deliveryAreaLayout.setVisibility(View.GONE);
			deliveryStyleLayout.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
		}

		// 显示产品信息：名称、描述
		nameView = (TextView) findViewById(R.id.goodsdetails_name);
		activityDesc = (TextView) findViewById(R.id.goodsdetails_des);
		nameView.setText(goodsDetails.getGoodsname());
		// Replaces the literal four-character sequence backslash r backslash n from the data with
		// a real line break.
		activityDesc.setText(goodsDetails.getGoodsdesc().replace("\\r\\n", "\n"));
		
		//适配链接
		LinkSpan.linkify(this, activityDesc);

		priceView = (TextView) findViewById(R.id.goodsdetails_price);
		String price = goodsDetails.getShowprice();
		if (price != null && !price.equals("")) {
			// Spaces are stripped before display; a price that then reads exactly "￥0.00" is
			// hidden instead of shown.
			price = price.replace(" ", "");
			priceView.setText(price);
			if (price.replace(" ", "").equals("￥0.00")) {
				priceView.setVisibility(View.GONE);
			}
		}

		oldPriceView = (TextView) findViewById(R.id.goodsdetails_old_price);
		if (goodsDetails.getPrice() != null && !goodsDetails.getPrice().equals("")) {
			String originPrice = goodsDetails.getPrice();
			originPrice = originPrice.replace(" ", "");
			oldPriceView.setText(originPrice);
			// setFlags replaces all paint flags with strike-through plus anti-aliasing, which
			// marks the original price as crossed out.
			oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			if (originPrice.replace(" ", "").equals("￥0.00")) {
				oldPriceView.setVisibility(View.GONE);
			}
		}

		promotionTimeView = (TextView) findViewById(R.id.goodsdetails_promotion_time);
		if (goodsDetails.getStarttime() != null && !goodsDetails.getStarttime().equals("")) {
			// The promotion period shows only when a start time exists; the end time is appended
			// as given, even if null.
			promotionTimeView.setText(goodsDetails.getStarttime() + " 至 " + goodsDetails.getEndtime());
			promotionTimeView.setVisibility(View.VISIBLE);
		} else
			promotionTimeView.setVisibility(View.GONE);

		galleryLayout = (RelativeLayout) findViewById(R.id.goods_gallery);

		videoImage = (ImageView) findViewById(R.id.vedio_img);
		videoImage.setBackgroundResource(R.drawable.videoimg);
		videoTitleView = (TextView) findViewById(R.id.vedio_title);
		// A null or empty media URL hides both the video thumbnail and its title; otherwise
		// tapping the thumbnail is wired to play.
		if (goodsDetails.getMediaUrl() == null || goodsDetails.getMediaUrl().equals("")) {
			videoImage.setVisibility(View.GONE);
			videoTitleView.setVisibility(View.GONE);

		} else {
			videoTitleView.setText(goodsDetails.getMediaTitle());
			videoImage.setOnClickListener(new VideoPlayClickListener(this));

		}

		shareButton.setOnClickListener(new ShareClickListener(this));
		// 设置轮播图
		galleryPager = (ViewPager) galleryLayout.findViewById(R.id.pager);
		galleryIndicator = (CirclePageIndicator) galleryLayout.findViewById(R.id.indicator);

		// One image hides the page indicator, and no images hide the whole gallery block.
		if (goodsDetails.getImgs() != null && goodsDetails.getImgs().size() != 0) {
			galleryPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), goodsDetails.getImgs()));
			galleryIndicator.setViewPager(galleryPager);

			if (goodsDetails.getImgs().size() == 1) {
				galleryIndicator.setVisibility(View.GONE);
			}
		} else {
			galleryLayout.setVisibility(View.GONE);
		}

		// callButton is assigned in onCreate, so this must not run before onCreate.
		callButton.setOnClickListener(new SubbranchCallClickListener(this));
		
		// 设置详细
		richWebView = (WebView) findViewById(R.id.goodsdetails_rich);

		// 0 is fully transparent, so the page background shows through the rich text.
		richWebView.setBackgroundColor(0);

		if (goodsDetails.getRichdesc() != null && !goodsDetails.getRichdesc().equals("")) {
			richWebView.setWebViewClient(new DetailWebViewClient(this));
			// The charset is given inside the MIME type, and a null encoding means the data is not
			// treated as base64.
			richWebView.loadData(goodsDetails.getRichdesc(), "text/html; charset=UTF-8", null);
		}

	}

	/**
	 * 初始化活动详情视图
	 */
	final void bindActivityView() {
		scrollView = (ScrollView) findViewById(R.id.goodsdetails_scroll);
		activityGapView = findViewById(R.id.activitydetails_gap);
		shareButton = (Button) findViewById(R.id.activitydetails_share);
		shareButton.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getSecondTextColor());
		Drawable drawable = resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getShare().getLeftDrawable());
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		shareButton.setCompoundDrawables(drawable, null, null, null);

		activityNameView = (TextView) findViewById(R.id.activitydetails_name);
		activityNameView.setText(activityDetails.getName());
		activityDescView = (TextView) findViewById(R.id.activitydetails_des);
		String desc = activityDetails.getDesc();
		desc = desc.replace("\\r\\n", "\n");
		activityDescView.setText(desc);
		
		//适配链接
		LinkSpan.linkify(this, activityDescView);

		activityDateView = (TextView) findViewById(R.id.activitydetails_time);
		activityDateView.setText(activityDetails.getDate());

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.activitydetails_image);
		// Pager and indicator are looked up through the activity's whole layout here, unlike the
		// goods view, which searches inside the gallery layout.
		activityPager = (ViewPager) findViewById(R.id.pager);
		activityIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

		if (activityDetails.getImgs() != null && activityDetails.getImgs().size() != 0) {
			activityPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), activityDetails.getImgs()));
			activityIndicator.setViewPager(activityPager);

			if (activityDetails.getImgs().size() == 1) {
				activityIndicator.setVisibility(View.GONE);
			}
		} else {
			// Same image rules as the goods gallery: one image hides the indicator, none hides the
			// image block.
			layout.setVisibility(View.GONE);
		}

		videoImage = (ImageView) findViewById(R.id.vedio_img);
		videoImage.setBackgroundResource(R.drawable.videoimg);
		videoTitleView = (TextView) findViewById(R.id.vedio_title);
		if (activityDetails.getMediaUrl() == null || activityDetails.getMediaUrl().equals("")) {
			videoImage.setVisibility(View.GONE);
			videoTitleView.setVisibility(View.GONE);

		} else {
			videoTitleView.setText(activityDetails.getMediaTitle());
			videoImage.setOnClickListener(new VideoClickListener(this));

		}

		shareButton.setOnClickListener(new ActivityShareClickListener(this));

		callButton.setOnClickListener(new CallClickListener(this));

		activityRichWebView = (WebView) findViewById(R.id.activitydetails_rich);

		// Transparent background and loading only non-empty rich text, as in the goods view.
		activityRichWebView.setBackgroundColor(0);
		if (activityDetails.getRichdesc() != null && !activityDetails.getRichdesc().equals("")) {
			activityRichWebView.setWebViewClient(new GoodDetailWebViewClient(this));
			activityRichWebView.loadData(activityDetails.getRichdesc(), "text/html; charset=UTF-8", null);
		}

	}

	private void loadGoodsDetails() {
		// 加载产品详情
		if (goodsId != null && !goodsId.equals("")) {
			RequestPtGoodsDetailDto dto = new RequestPtGoodsDetailDto();
			dto.setMerchantid(resources.getString(R.string.merchantid));
			dto.setPid(resources.getString(R.string.pid));
			dto.setGoodsid(goodsId);

			// The city id is sent only when a city has been chosen.
			if (city != null)
				dto.setCityid(city.getId());

			PtGoodsDetailsTask goodsTask = new PtGoodsDetailsTask(this);
			goodsTask.execute(dto);
		}
	}

	private void loadActivityDetails() {
		// 加载活动详情
		if (goodsId != null && !goodsId.equals("")) {
			RequestPtDetailsDto dto = new RequestPtDetailsDto();
			dto.setMerchantid(resources.getString(R.string.merchantid));
			dto.setPid(resources.getString(R.string.pid));
			dto.setId(goodsId);

			PtDetailsTask task = new PtDetailsTask(this);
			task.execute(dto);
		}
	}

	final String getDownloadUrl() {
		// Reads the stored "downloadAppURL" value, falling back to an empty string.
		return AppHelper.getString(this, "downloadAppURL", "");
	}

	/******************** New Life Cycle Methods *********************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化类型：1=活动；2=商品
		type = this.getIntent().getIntExtra("type", 1);

		if (type == 2) {
			// Each type has its own layout and view ids, so every view reference below must come
			// from the branch that matches the type.
			setContentView(R.layout.goodsdetails);

			topLayout = (RelativeLayout) findViewById(R.id.goodsdetails_top);

			loadingLayout = (LinearLayout) findViewById(R.id.goodsdetails_ll_dialog);
			reloadLayout = (LinearLayout) findViewById(R.id.goodsdetails_reload);
			returnButton = (ImageButton) findViewById(R.id.goodsdetails_return);
			callButton = (ImageButton) findViewById(R.id.goodsdetails_call);

		} else {
			setContentView(R.layout.activitydetails);

			topLayout = (RelativeLayout) findViewById(R.id.activitydetails_top);

			loadingLayout = (LinearLayout) findViewById(R.id.activitydetails_loading);
			reloadLayout = (LinearLayout) findViewById(R.id.activitydetails_reload);
			returnButton = (ImageButton) findViewById(R.id.activitydetails_return);
			callButton = (ImageButton) findViewById(R.id.activitydetails_call);

		}

		// Fetched before the first getDrawable call below and before loadDetails, which both use
		// it.
		resources = this.getResources();

		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));

		reloadLayout.setOnClickListener(new GoodDetailReloadListener(this));

		returnButton.setOnClickListener(new GoodDetailCloseListener(this));

		// 初始化产品或自定义活动Id及城市信息
		goodsId = this.getIntent().getStringExtra("goodsOrActivityId");
		type = this.getIntent().getIntExtra("type", 1);
		// goodsId and city are read before loadDetails, since the request builders rely on them.
		city = AppHelper.getChoiceCity(this);

		callButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		loadDetails();
	}

	@Override
	public void onBackPressed() {
		// Back only finishes this page.
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// Drops references to loaded data and pagers before the platform tears the activity down.
		goodsDetails = null;
		galleryPager = null;
		galleryIndicator = null;
		activityPager = null;
		activityIndicator = null;
		activityDetails = null;
		super.onDestroy();
	}

	/**
	 * 再次打开页面时，若已下单完成则关闭，否则回到顶部
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart runs before onStart, so a flag set by a later screen is seen here before
		// onStart resets it.
		if (AppHelper.getBooleanPref(getApplicationContext(), "orderend", false)) {// 判断是否下单完成
			finish();
		}
		// The scroll reset also runs on a finishing page. Taking focus first keeps the scroll
		// view, not a child view, as the focus owner when it jumps to the top.
		if (null != scrollView) {
			scrollView.setFocusable(true);
			scrollView.setFocusableInTouchMode(true);
			scrollView.requestFocus();
			scrollView.scrollTo(0, 0);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Clearing the flag on every start means only an order completed while this page was
		// stopped can close it.
		AppHelper.saveBoolean(getApplicationContext(), "orderend", false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results reach the share dialog only when it has a listener; shareDialog itself must
		// already be set.
		if (shareDialog.resultListener != null) {
			shareDialog.resultListener.onActivityResult(requestCode, resultCode, data);
		}
	}

}
