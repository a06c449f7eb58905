/*
 * Subclasses CallDialog so that its rows are branch names, and a tap on one opens a plain
 * CallDialog with that branch's phone.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;

import com.elreza.appfactory.dto.MiddleSubbranchDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分店，再选择该店的电话拨打
 */
public class SubbranchCallDialog extends CallDialog {

	private List<MiddleSubbranchDto> branchs;

	public SubbranchCallDialog(Context context, List<MiddleSubbranchDto> branchs) {
		super(context, null);
		this.branchs = branchs;
	}

	/**
	 * 列表各行：分店名
	 */
	@Override
	List<String> rows() {
		List<String> names = new ArrayList<String>();
		// A null branch list gives an empty row list instead of failing.
		if (branchs != null) {
			for (MiddleSubbranchDto branch : branchs) {
				names.add(branch.getName());
			}
		}
		return names;
	}

	/**
	 * 点一行：列出该分店的电话
	 */
	@Override
	void onRowClick(int position) {
		// The position indexes branchs directly, matching the order in which rows() built the
		// names.
		new CallDialog(context, branchs.get(position).getPhone()).show();
	}
}
