package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.malayouhuo.R;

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

	final void refreshDetail() {
		

	}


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

		if (getIntent().getStringExtra("voucherId") == null
				|| getIntent().getStringExtra("voucherId").equals("")) {
			finish();
			return;
		}
		voucherId = getIntent().getStringExtra("voucherId");
		new VoucherDetailLoadTask(this).execute();
	}
}
