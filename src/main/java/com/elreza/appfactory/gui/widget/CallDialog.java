/*
 * Shows a bottom dialog listing phone numbers and opens the dialer on the chosen one. rows() turns
 * the PhoneDto list into strings for an ArrayAdapter, and a tap maps the row position back to the
 * same index in phones before the dialog closes.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.elreza.appfactory.dto.PhoneDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择电话号码并拨打
 */
public class CallDialog extends Dialog {

	final Context context;
	private List<PhoneDto> phones;
	private ListView phoneListView;
	private Button cancelButton;

	public CallDialog(Context context, List<PhoneDto> phones) {
		super(context, R.style.share);
		this.context = context;
		this.phones = phones;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calldialog);
		setCanceledOnTouchOutside(true);
		// 宽度铺满，显示在底部
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);

		phoneListView = (ListView) findViewById(R.id.call_list);
		// rows() keeps the order of phones, which is what lets onRowClick use the clicked position
		// as an index into phones.
		phoneListView.setAdapter(new ArrayAdapter<String>(context, R.layout.calldialog_item, rows()));
		phoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dials first, then dismisses the dialog.
				onRowClick(position);
				dismiss();
			}
		});
		cancelButton = (Button) findViewById(R.id.call_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 列表各行：电话号码
	 */
	List<String> rows() {
		List<String> numbers = new ArrayList<String>();
		// A null phone list yields no rows, so no item click can reach onRowClick.
		if (phones != null) {
			for (PhoneDto phone : phones) {
				numbers.add(phone.getPhone());
			}
		}
		return numbers;
	}

	/**
	 * 点一行：打开拨号界面
	 */
	void onRowClick(int position) {
		// ACTION_DIAL only fills the number into the dialer; the user still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones.get(position).getPhone()));
		context.startActivity(intent);
	}
}
