/*
 * Shows one sub-branch's details. onCreate reads the sub-branch id from the launching intent,
 * builds the goods list's header in initViews, and then loadDetails sends a request through
 * SubbranchDetailsTask. bindDetails fills the header from detailsDto, hiding each section, and
 * often its divider or title, when the matching field is null or empty. The activity handles its
 * own clicks: return finishes, the reload area requests again, the more button expands the
 * description, and the info button or address row opens MyMapActivity. selectDescView picks the
 * short or long description once line counts are known.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.RequestSubbranchDetailsDto;
import com.elreza.appfactory.dto.SubbranchDetailsDto;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.gui.adapter.GoodsAdapter;
import com.elreza.appfactory.gui.adapter.ImagePagerAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.LinkSpan;

public class SubbranchDetailsActivity extends FragmentActivity implements
		View.OnClickListener {

	private RelativeLayout topLayout;

	/**
	 * Click target whose id the onClick switch maps to loadDetails, so the same request can be
	 * sent again.
	 */
	LinearLayout reloadLayout;

	// 全局视图
	View loadingView;

	private TextView nameView, telProView, goodsProView, addressView,
			workTimeView, busView, titleView, introTitle, websiteView;

	private PullLoadListView goodsList;

	private LinearLayout phoneLayout, addressLayout, timeLayout, busLayout,
			websiteLayout;

	private RelativeLayout imageLayout;

	private TextView videoTitle;

	private ImageView videoImage;

	private ImageButton returnButton, infoButton;

	private View firstDivider, secondDivider, thirdDivider, fifthDivider;

	Context context;

	/**
	 * Loaded data that bindDetails reads and that the map intent in onClick copies from; it must
	 * be set before either runs.
	 */
	SubbranchDetailsDto detailsDto;

	/**
	 * Taken from the "subbranchID" intent extra in onCreate and sent as the request's branch id.
	 */
	private String subbranchId;

	/**
	 * Cached in onCreate before initViews runs, because initViews and bindDetails call
	 * resources.getDrawable on it.
	 */
	private Resources resources;

	private ViewPager imagePager;

	private CirclePageIndicator pageIndicator;

	private FrameLayout descFrame;

	/**
	 * Both receive the same trimmed, linkified description; which one is visible is decided by
	 * selectDescView or by the more button.
	 */
	TextView descShort, descLong;

	private Button moreButton;

	LinearLayout moreLayout;

	boolean descMeasured = false;

	/**
	 * Only the branch id comes from the intent; merchant id and pid come from string resources, so
	 * every request from this build carries the same two values.
	 */
	private void loadDetails() {
		RequestSubbranchDetailsDto dto = new RequestSubbranchDetailsDto();
		dto.setBranchid(subbranchId);
		dto.setMerchantid(resources.getString(R.string.merchantid));
		dto.setPid(resources.getString(R.string.pid));
		new SubbranchDetailsTask(this).execute(dto);
	}

	/**
	 * Each section is checked on its own, so sections with data stay visible whatever the others
	 * hold. Package-visible so code outside this class can call it once detailsDto is filled.
	 */
	final void bindDetails() {
		// 分店名称
		nameView.setText(detailsDto.getName());

		// 分店标题
		titleView.setText(detailsDto.getName());

		
		// 如果视频url为空，则视频部分不显示
		if (detailsDto.getMediaUrl() == null
				|| detailsDto.getMediaUrl().equals("")) {
			// With no media URL, no click listener is attached, so the video image cannot start
			// anything.
			videoImage.setVisibility(View.GONE);
			videoTitle.setVisibility(View.GONE);
		} else {
			videoTitle.setText(detailsDto.getMediaTitle());
			videoImage.setOnClickListener(new SubbranchVideoClickListener(this));
		}

		// 如果网址、联系电话、地址、消费时间、简介、公交路线及外卖、预约信息都为空，则标题不显示
		if ((detailsDto.getWebsite() == null || "".equals(detailsDto
				.getWebsite()))
				&& (detailsDto.getPhones() == null || detailsDto.getPhones()
						.size() == 0)
				&& (detailsDto.getAddress() == null || "".equals(detailsDto
						.getAddress()))
				&& (detailsDto.getBusinesshours() == null || ""
						.equals(detailsDto.getBusinesshours()))
				&& (detailsDto.getDesc() == null || detailsDto.getDesc()
						.equals(""))
				&& (detailsDto.getTraffic() == null || detailsDto.getTraffic()
						.equals("")) && detailsDto.getIsappointment().equals("0")
						&& detailsDto.getIstakeout().equals("0")
						&& (detailsDto.getTakeoutphones() == null || detailsDto.getTakeoutphones().size()==0)
						&& (detailsDto.getAppointphones() == null || detailsDto.getAppointphones().size()==0)){
					
			// The title hides only when every listed field is empty and both the appointment and
			// takeout flags equal "0". For example, a branch with only a bus route keeps its
			// title.
			titleView.setVisibility(View.GONE);
		}

		// 联系电话
		if (detailsDto.getPhones() != null && detailsDto.getPhones().size() > 0) {
			for (int i = 0; i < detailsDto.getPhones().size(); i++) {
				// Inflates one phonenumber_item row per entry, so two phones add two buttons to
				// phoneLayout.
				View phoneView = getLayoutInflater().inflate(
						R.layout.phonenumber_item, null);
				Button button = (Button) phoneView
						.findViewById(R.id.subbranchdetails_tel);
				String phone = detailsDto.getPhones().get(i).getPhone();
				// A null phone leaves the button with its layout's default text, but a listener is
				// still attached with that null number.
				if (phone != null)
					button.setText(phone);
				button.setOnClickListener(new CallPhoneClickListener(this, phone));
				phoneLayout.addView(phoneView);
			}
		} else {
			telProView.setVisibility(View.GONE);
			phoneLayout.setVisibility(View.GONE);
			firstDivider.setVisibility(View.GONE);
		}
		// 消费时间
		if (detailsDto.getBusinesshours() != null
				&& !detailsDto.getBusinesshours().equals("")) {
			workTimeView.setText(detailsDto.getBusinesshours());
		} else {
			timeLayout.setVisibility(View.GONE);
			secondDivider.setVisibility(View.GONE);
		}

		// 公交路线
		if (detailsDto.getTraffic() != null
				&& !detailsDto.getTraffic().equals("")) {
			busView.setText(detailsDto.getTraffic());
		} else {
			busLayout.setVisibility(View.GONE);
			thirdDivider.setVisibility(View.GONE);
		}

		// 产品简介
		if (detailsDto.getDesc() != null && !detailsDto.getDesc().equals("")) {
			descShort.setText(detailsDto.getDesc().trim());
			descLong.setText(detailsDto.getDesc().trim());
			LinkSpan.linkify(this, descShort);
			LinkSpan.linkify(this, descLong);

			// Line counts, as selectDescView compares them, are only meaningful after layout. The
			// frame's pre-draw listener runs at that point, not here.
			descFrame.getViewTreeObserver().addOnPreDrawListener(
					new SubbranchDetailsPreDrawListener(this));
		} else {
			moreLayout.setVisibility(View.GONE);
			descFrame.setVisibility(View.GONE);
			introTitle.setVisibility(View.GONE);
		}

		// 显示地图按钮
		if (detailsDto.getLocation() != null
				&& !"".equals(detailsDto.getLocation())
				&& !detailsDto.getLocation().startsWith("0")) {
			infoButton.setVisibility(View.VISIBLE);
			// A disabled row does not deliver clicks, so the map opens from the address row only
			// when a usable location exists; the hidden info button blocks the other route.
			addressLayout.setEnabled(true);
			Drawable rightDrawable = resources.getDrawable(R.drawable.next);
			// setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
			// minimum width and height first.
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
					rightDrawable.getMinimumHeight());
			addressView.setCompoundDrawables(null, null, rightDrawable, null);
		} else {
			infoButton.setVisibility(View.GONE);
			addressLayout.setEnabled(false);
			addressView.setCompoundDrawables(null, null, null, null);
		}

		// 地址
		if (detailsDto.getAddress() != null
				&& !detailsDto.getAddress().equals("")) {
			addressView.setText(detailsDto.getAddress());
		} else {
			addressLayout.setVisibility(View.GONE);
		}

		// 当前产品
		if (detailsDto.getGbs() != null && detailsDto.getGbs().size() > 0) {
			// The gap footer is added only when there are goods, after the header that initViews
			// attached.
			View view = getLayoutInflater().inflate(R.layout.gapview, null);
			goodsList.addFooterView(view);
			goodsList.setAdapter(new GoodsAdapter(this, detailsDto.getGbs()));
		} else {
			goodsProView.setVisibility(View.GONE);
			goodsList.setAdapter(null);
		}

		// 图片
		if (detailsDto.getImgs() != null && detailsDto.getImgs().size() >= 1) {
			// Only the first image's URL is checked. If it is empty, the whole image area hides
			// even when later entries hold URLs.
			if (!detailsDto.getImgs().get(0).getImg().equals("")) {
				imagePager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), detailsDto
						.getImgs()));
				pageIndicator.setViewPager(imagePager);
				// A single image needs no page dots, so the indicator hides but the pager stays.
				if (detailsDto.getImgs().size() == 1) {
					pageIndicator.setVisibility(View.GONE);
				}
			} else {
				imageLayout.setVisibility(View.GONE);
			}
		} else {
			imageLayout.setVisibility(View.GONE);
		}

		// 网址
		if (detailsDto.getWebsite() != null
				&& !"".equals(detailsDto.getWebsite())) {
			websiteView.setText(detailsDto.getWebsite());
			LinkSpan.linkify(this, websiteView);
		} else {
			websiteLayout.setVisibility(View.GONE);
			fifthDivider.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses resources, so onCreate must assign that field first. Views are looked up either in the
	 * activity layout (info button, goods list, name) or in the inflated header (everything else).
	 * The theme colour and top-button background come from the application configuration.
	 */
	private void initViews() {
		View header = getLayoutInflater().inflate(
				R.layout.subbranchdetail_header, null);
		infoButton = (ImageButton) findViewById(R.id.subbranchdetails_info);
		infoButton.setOnClickListener(this);
		infoButton.setBackgroundDrawable(getResources().getDrawable(
				APPFactoryApplication.getInstance().getConfiguration()
						.getTopBtn().getBackground()));
		goodsList = (PullLoadListView) findViewById(R.id.subbranchdetails_goods);
		// Both pull gestures are turned off, so the list only scrolls the header and goods.
		goodsList.setPullLoadEnable(false);
		goodsList.setPullRefreshEnable(false);
		websiteView = (TextView) header
				.findViewById(R.id.subbranchdetails_website);
		websiteLayout = (LinearLayout) header
				.findViewById(R.id.subbranchdetails_rv_website);
		fifthDivider = header.findViewById(R.id.fifth);
		Drawable drawable = resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getPhone());
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		titleView = (TextView) header.findViewById(R.id.subbranchdetails_title);
		titleView.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		goodsProView = (TextView) header
				.findViewById(R.id.subbranchdetails_goods_pro);
		goodsProView.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		nameView = (TextView) findViewById(R.id.subbranchdetails_name);
		telProView = (TextView) header
				.findViewById(R.id.subbranchdetails_tel_pro);
		phoneLayout = (LinearLayout) header
				.findViewById(R.id.subbranchdetails_ll_tel);
		firstDivider = header.findViewById(R.id.first);
		secondDivider = header.findViewById(R.id.second);
		thirdDivider = header.findViewById(R.id.third);
		addressLayout = (LinearLayout) header
				.findViewById(R.id.subbranchdetails_ll_address);
		addressView = (TextView) header.findViewById(R.id.subbranchdetails_add);
		addressLayout.setOnClickListener(this);
		timeLayout = (LinearLayout) header
				.findViewById(R.id.subbranchdetails_ll_time);
		workTimeView = (TextView) header
				.findViewById(R.id.subbranchdetails_worktime);
		busLayout = (LinearLayout) header
				.findViewById(R.id.subbranchdetails_rv_bus);
		busView = (TextView) header.findViewById(R.id.subbranchdetails_bus);
		moreButton = (Button) header.findViewById(R.id.subbranchdetails_more);
		introTitle = (TextView) header.findViewById(R.id.subbranchdetails_intro);
		introTitle.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		moreButton.setOnClickListener(this);
		descFrame = (FrameLayout) header.findViewById(R.id.fl_desc);
		descShort = (TextView) header.findViewById(R.id.tv_desc_short);
		descLong = (TextView) header.findViewById(R.id.tv_desc_long);
		moreLayout = (LinearLayout) header
				.findViewById(R.id.subbranchdetails_ll_more);
		imagePager = (ViewPager) header.findViewById(R.id.pager);
		// Keeps up to three pages on each side of the current one alive in the pager.
		imagePager.setOffscreenPageLimit(3);
		pageIndicator = (CirclePageIndicator) header.findViewById(R.id.indicator);
		videoImage = (ImageView) header.findViewById(R.id.vedio_img);
		videoImage.setBackgroundResource(R.drawable.videoimg);
		videoTitle = (TextView) header.findViewById(R.id.vedio_title);
		imageLayout = (RelativeLayout) header
				.findViewById(R.id.subbranchdetails_image);
		// ListView添加headerview
		goodsList.addHeaderView(header);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.subbranchdetails_return:
			finish();
			break;
		// 重新加载
		case R.id.subbranchdetails_reload:
			loadDetails();
			break;
		// 展开描述
		case R.id.subbranchdetails_more:
			// Expanding is one-way: the long text shows and the more row hides, with no click that
			// collapses it again.
			descShort.setVisibility(View.GONE);
			descLong.setVisibility(View.VISIBLE);
			moreLayout.setVisibility(View.GONE);
			break;
		// 显示地图
		case R.id.subbranchdetails_info:
		case R.id.subbranchdetails_ll_address:
			// Reached from both the info button and the address row. It passes the address, the
			// phone list as parcelables and the raw location string.
			Intent intent = new Intent(this, MyMapActivity.class);
			intent.putExtra("address", detailsDto.getAddress());
			intent.putParcelableArrayListExtra("phones", detailsDto.getPhones());
			intent.putExtra("location", detailsDto.getLocation());
			startActivity(intent);
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before the findViewById calls below, which look in this layout.
		setContentView(R.layout.subbranchdetails_main);
		resources = getResources();
		context = this;

		returnButton = (ImageButton) findViewById(R.id.subbranchdetails_return);
		returnButton.setOnClickListener(this);
		returnButton.setVisibility(View.VISIBLE);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));
		
		topLayout = (RelativeLayout) findViewById(R.id.subbranchdetails_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		reloadLayout = (LinearLayout) findViewById(R.id.subbranchdetails_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.subbranchdetails_loading);

		// Read before initViews and loadDetails, since loadDetails sends it in the request.
		subbranchId = getIntent().getStringExtra("subbranchID");

		initViews();
		// Runs after initViews so that every view bindDetails touches has already been looked up.
		loadDetails();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the inflated phone rows before dropping the reference, so those rows are no
		// longer held by the layout.
		if (phoneLayout != null) {
			phoneLayout.removeAllViews();
			phoneLayout = null;
		}
		imagePager = null;
		detailsDto = null;
		pageIndicator = null;
		detailsDto = null;
	}

	// 选择显示描述
	final boolean selectDescView(final TextView shortText, final TextView longText) {
		boolean visible = false;
		int shortLineCount = shortText.getLineCount();
		if (longText.getLineCount() > shortLineCount) {
			shortText.setVisibility(View.VISIBLE);
			longText.setVisibility(View.GONE);
			visible = true;
		} else {
			shortText.setVisibility(View.GONE);
			longText.setVisibility(View.VISIBLE);
		}

		return visible;
	}

	/**
	 * Only calls the superclass; references are released in onDestroy instead.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
