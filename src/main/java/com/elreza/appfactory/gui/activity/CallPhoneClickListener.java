/*
 * Opens a call dialog for one phone number. Each click wraps the number given at construction in a
 * one-element PhoneDto list, which is the form CallDialog takes, and shows the dialog over the
 * details activity.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

import com.elreza.appfactory.dto.PhoneDto;
import com.elreza.appfactory.gui.widget.CallDialog;

import java.util.ArrayList;
import java.util.List;

	class CallPhoneClickListener implements View.OnClickListener {

		final SubbranchDetailsActivity activity;
		
		final String phone;
		
		CallPhoneClickListener(SubbranchDetailsActivity activity,String phone) {
			this.activity = activity;
			this.phone=phone;
		}

		@Override
		public void onClick(View v) {
			PhoneDto phoneDto = new PhoneDto();
			phoneDto.setPhone(phone);
			List<PhoneDto> phones = new ArrayList<PhoneDto>();
			phones.add(phoneDto);
			CallDialog dialog = new CallDialog(activity,phones);
			dialog.show();
		}

	}
