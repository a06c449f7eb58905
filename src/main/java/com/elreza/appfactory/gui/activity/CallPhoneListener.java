/*
 * Opens a CallDialog for one fixed phone number when the bound view is clicked. The number is
 * wrapped in a single-entry PhoneDto list because the dialog takes a list.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.elreza.appfactory.dto.PhoneDto;
import com.elreza.appfactory.gui.widget.CallDialog;

import java.util.ArrayList;
import java.util.List;

class CallPhoneListener implements OnClickListener {
	final SubbranchActivity activity;
	final String phone;
	CallPhoneListener(SubbranchActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		PhoneDto phoneDto = new PhoneDto();
		phoneDto.setPhone(phone);
		// A fresh list is built on each click, so no dialog shares entries with an earlier one.
		List<PhoneDto> list = new ArrayList<PhoneDto>();
		list.add(phoneDto);
		CallDialog callDialog = new CallDialog(activity, list);
		callDialog.show();
	}
}
