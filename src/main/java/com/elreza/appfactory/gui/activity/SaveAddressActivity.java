/*
 * Shows the delivery-address form, with its top bar and return button styled from the app-wide
 * configuration, and hands this activity to the listeners and text watcher wired to its buttons
 * and name field. When the launching intent carries a "useraddress" parcelable, that item's id and
 * fields prefill the form; otherwise the form starts blank. The package-private fields are shared
 * state those listeners can reach through the activity reference they receive.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SaveAddressActivity extends Activity {
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	private TextView titleView;
	private Button saveButton;

	// 名称
	EditText nameEdit;
	ImageButton deleteNameButton;
	// 电话
	EditText phoneEdit;
	// 地址
	EditText addressEdit;
	// 邮编
	EditText postcodeEdit;

	Resources resources;
	Context context;
	String name, contact, streetAddress, zip;
	private UserAddressItemDto addressItem;

	/**
	 * Stays "0" unless onCreate receives an address item, in which case it takes that item's id.
	 */
	String addressId = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deliveryaddress);

		resources = getResources();
		context = SaveAddressActivity.this;

		// 初始化TopBar顶部
		initViews();

		// Runs after initViews because fillFields writes into the EditTexts that initViews looks
		// up; in the other order setText would be called on null fields.
		if (getIntent().getParcelableExtra("useraddress") != null) {
			addressItem = getIntent().getParcelableExtra("useraddress");
			addressId = addressItem.getId();
			fillFields();
		}
	}

	private void fillFields() {
		nameEdit.setText(addressItem.getName());
		phoneEdit.setText(addressItem.getContact());
		addressEdit.setText(addressItem.getStreetaddress());
		postcodeEdit.setText(addressItem.getZip());
	}

	/**
	 * matches() tests the whole string, so the inner ^ and $ add nothing. It accepts 11 bare
	 * digits, or 7–8 digits with an optional 3–4 digit area prefix and an optional 1–4 digit
	 * extension, joined by hyphens. "13800138000" and "0755-1234567-12" pass; "12345" and "0755
	 * 1234567" fail.
	 */
	final boolean isValidPhone(String phone) {
		Pattern p = Pattern
				.compile("((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)");
		Matcher m = p.matcher(phone);
		return m.matches();
	}

	private void initViews() {

		topLayout = (RelativeLayout) findViewById(R.id.deliveryaddress_top);
		// Color and return-button drawable come from the shared application configuration, not
		// from the layout.
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());

		returnButton = (ImageButton) findViewById(R.id.deliveryaddress_return);
		returnButton.setBackgroundDrawable(getResources().getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new SaveAddressBackListener(this));

		titleView = (TextView) findViewById(R.id.delivery_title);

		deleteNameButton = (ImageButton) findViewById(R.id.delivery_name_del);
		deleteNameButton.setOnClickListener(new ClearNameClickListener(this));

		nameEdit = (EditText) findViewById(R.id.delivery_name);
		nameEdit.addTextChangedListener(new NameTextWatcher(this));

		phoneEdit = (EditText) findViewById(R.id.delivery_phone);

		// 初始化地址
		addressEdit = (EditText) findViewById(R.id.delivery_address);

		// 邮编
		postcodeEdit = (EditText) findViewById(R.id.delivery_postcode);

		// 初始化保存
		saveButton = (Button) findViewById(R.id.delivery_save);
		saveButton.setOnClickListener(new SaveAddressSubmitListener(this));

	}
}
