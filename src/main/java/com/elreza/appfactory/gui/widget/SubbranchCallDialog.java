package com.elreza.appfactory.gui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.elreza.appfactory.dto.MiddleSubbranchDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分店，再选择该店的电话拨打
 */
public class SubbranchCallDialog extends Dialog {

	private Context context;
	private List<MiddleSubbranchDto> branchs;
	private ListView branchListView;
	private Button cancelButton;

	public SubbranchCallDialog(Context context, List<MiddleSubbranchDto> branchs) {
		super(context, R.style.share);
		this.context = context;
		this.branchs = branchs;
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

		List<String> names = new ArrayList<String>();
		if (branchs != null) {
			for (MiddleSubbranchDto branch : branchs) {
				names.add(branch.getName());
			}
		}
		branchListView = (ListView) findViewById(R.id.call_list);
		branchListView.setAdapter(new ArrayAdapter<String>(context, R.layout.calldialog_item, names));
		branchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列出该分店的电话
				new CallDialog(context, branchs.get(position).getPhone()).show();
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
}
