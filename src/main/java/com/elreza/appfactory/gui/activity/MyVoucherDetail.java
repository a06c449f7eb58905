/*
 * Shows the details of one voucher, whose id comes from the intent extra "voucherId". On every
 * resume the extra is checked: a missing or empty id finishes the activity, and otherwise the id
 * is stored and a VoucherDetailLoadTask is started with this activity. refreshDetail fills the
 * image and text views from a MyVoucherDetailDto. A tap on the reload layout starts the same load
 * again.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.MyVoucherDetailDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

public class MyVoucherDetail extends Activity implements View.OnClickListener {


	String voucherId;
	LinearLayout reloadLayout;
	View loadingView;
	Resources resources;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	Activity activity;
	Context context;
	private RelativeLayout topBar;

	private ImageButton returnButton;

	/**
	 * The image is requested at full screen width and a height of 180 dp, with the loading and
	 * failure drawables as placeholders. Each text gets a fixed label, and the validity line joins
	 * the start and end times with " 至 ".
	 */
	final void refreshDetail(MyVoucherDetailDto detail) {
		imageLoader.displayImage(detail.getImg(), (ImageView) findViewById(R.id.myvoucherdetail_img),
				R.drawable.loading, R.drawable.loadfail, getWindowManager().getDefaultDisplay().getWidth(),
				AppHelper.dpToPx(context, 180));
		((TextView) findViewById(R.id.myvoucherdetail_name)).setText(detail.getName());
		((TextView) findViewById(R.id.myvoucherdetail_price)).setText("面值：￥" + detail.getPrice());
		((TextView) findViewById(R.id.myvoucherdetail_code)).setText("券号：" + detail.getCode());
		((TextView) findViewById(R.id.myvoucherdetail_time)).setText("有效期：" + detail.getStarttime() + " 至 "
				+ detail.getEndtime());
		((TextView) findViewById(R.id.myvoucherdetail_desc)).setText(detail.getDesc());
	}


	/**
	 * Needs resources, which onCreate sets before calling this.
	 */
	private void initViews() {
		topBar = (RelativeLayout) findViewById(R.id.payorderdetail_top);
		topBar.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.orderdetail_return);
		returnButton
				.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
						.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new VoucherDetailCloseListener(this));
		reloadLayout = (LinearLayout) findViewById(R.id.orderdetail_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.orderdetail_loading);
		loadingView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Compares by reference, so only the reload layout starts a new load, and taps on the
		// loading view do nothing.
		if (v == reloadLayout) {
			new VoucherDetailLoadTask(this).execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myvoucherdetail);
		inflater = getLayoutInflater();
		resources = getResources();
		imageLoader = ImageLoader.getInstance(getApplicationContext());
		activity = this;
		context = this;
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The null check must come first, or equals would throw on a missing extra. Because this
		// runs on every resume, the detail loads again each time the screen comes back.
		if (getIntent().getStringExtra("voucherId") == null
				|| getIntent().getStringExtra("voucherId").equals("")) {
			finish();
			return;
		}
		voucherId = getIntent().getStringExtra("voucherId");
		new VoucherDetailLoadTask(this).execute();
	}
}
