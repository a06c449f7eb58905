/*
 * Shows the user's saved addresses in a list with pull loading and refresh turned off, and an add
 * button in the list footer. onCreate picks one of two sources. When the launching intent carries
 * an address list, that list is used and marked "orderform", and the chosen address id goes into a
 * shared buffer. Otherwise the source is "usercenter" and AddressLoadTask is started. setupAdapter
 * binds the list, the buffer and the source to an AddressAdapter and attaches the click,
 * long-click and pick listeners. onActivityResult merges an address returned from a child screen
 * into that same list.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.gui.adapter.AddressAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * AddressListActivity
 * 
 * 
 */
public class AddressListActivity extends Activity implements View.OnClickListener {

	private RelativeLayout topLayout;
	private ImageButton returnButton;
	private PullLoadListView addressListView;
	LinearLayout reloadLayout;
	View loadingView;
	private Button addButton;
	Resources resources;
	String sourceId;
	AddressAdapter addressAdapter;
	ArrayList<UserAddressItemDto> addresses;
	String source;
	Context context;
	/**
	 * The same buffer instance is handed to AddressAdapter in setupAdapter; onCreate appends the
	 * intent's address id to it only in the order-form case.
	 */
	StringBuffer addressIdBuffer = new StringBuffer();

	/**
	 * initViews
	 */
	private void initViews() {
		topLayout = (RelativeLayout) findViewById(R.id.addresslist_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.addresslist_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new CloseAddressListClickListener(this));
		reloadLayout = (LinearLayout) findViewById(R.id.addresslist_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.addresslist_loading);
		loadingView.setOnClickListener(this);
		addressListView = (PullLoadListView) findViewById(R.id.address_list);
		// Both pull gestures are off, so the list is only loaded again through AddressLoadTask,
		// for example from the reload panel.
		addressListView.setPullLoadEnable(false);
		addressListView.setPullRefreshEnable(false);
		// add footer view with the add button
		final View footerView = getLayoutInflater().inflate(R.layout.addresslsit_footer, null);
		addressListView.addFooterView(footerView);
		addButton = (Button) footerView.findViewById(R.id.address_add);
		addButton.setOnClickListener(new AddressAddListener(this));
	}

	/**
	 * setup adapter which show address list
	 */
	final void setupAdapter() {
		// Both addresses and source must already be set, because the adapter is built from their
		// current values.
		addressAdapter = new AddressAdapter(this, addresses, addressIdBuffer, source);
		addressListView.setAdapter(addressAdapter);
		addressListView.setOnItemLongClickListener(new AddressLongClickListener(this));
		addressListView.setOnItemClickListener(new AddressItemClickListener(this));

		addressAdapter.setAddressPickListener(new AddressPickListener(this));

	}

	/**
	 * confirm delete address?
	 */
	final void confirmDelete() {
		// The positive button runs DeleteAddressListener and the negative one runs
		// AddressListDialogListener; the dialog itself holds no address.
		final AlertDialog.Builder builder = new AlertDialog.Builder(AddressListActivity.this);
		builder.setMessage("确定删除该地址？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DeleteAddressListener(this));
		builder.setNegativeButton("取消", new AddressListDialogListener(this));
		builder.create().show();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (data != null) {
			// update address list
			final UserAddressItemDto addressItem = data.getParcelableExtra("addressItem");
			// Request code 201 replaces the entry whose id matches and stops at the first match,
			// so [A, B] plus an edited B gives [A, B']. Any other code inserts the item at index
			// 0, so a new item N gives [N, A, B]. If nothing matches, the list stays as it was but
			// the adapter is still notified.
			if (requestCode == 201) {
				for (int i = 0; i < addresses.size(); i++) {
					if (addresses.get(i).getId().equals(addressItem.getId())) {
						addresses.set(i, addressItem);
						break;
					}
				}
			} else {
				// The list may not exist yet, for example before the first load has filled it, so
				// it is created on demand.
				if (addresses == null) {
					addresses = new ArrayList<UserAddressItemDto>();
				}
				addresses.add(0, addressItem);
			}
			addressAdapter.notifyDataSetChanged();
		}
		// The super call runs whether or not data was returned.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(final View v) {
		// Only the reload panel has a case here; clicks on the loading view reach this method but
		// do nothing.
		switch (v.getId()) {
		// reload data!
		case R.id.addresslist_reload:
			new AddressLoadTask(this).execute();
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
		setContentView(R.layout.addresslist);
		resources = getResources();
		context = this;
		initViews();
		final ArrayList<UserAddressItemDto> list = getIntent().getParcelableArrayListExtra("addressList");
		if (list != null) {
			// from order pattern
			addresses = getIntent().getParcelableArrayListExtra("addressList");
			// StringBuffer.append writes the text "null" when the intent has no addressId extra.
			addressIdBuffer.append(getIntent().getStringExtra("addressId"));
			source = "orderform";
			setupAdapter();
		} else {
			// from user center pattern
			source = "usercenter";
			new AddressLoadTask(this).execute();
		}
	}
}
