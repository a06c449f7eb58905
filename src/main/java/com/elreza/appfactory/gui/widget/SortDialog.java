/*
 * Shows a full-width dialog listing goods tags and colours each row whose id or name matches the
 * current tag with the configured second text colour. A tap closes the dialog and passes the
 * tapped tag's id and name to the listener given through setFilterSelectHandler. The adapter and
 * the click handler both index the same tags list from the constructor, so a row position picks
 * the same tag in both.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.TagDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.activity.GoodsActivity;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 商品分类筛选框：列出商品标签，当前标签高亮，选中后回调标签 id 与名称
 */
public class SortDialog extends Dialog {

	private GoodsActivity activity;
	private List<TagDto> tags;
	private String currentTagName;
	private String currentTagId;
	private FilterSelectListener filterSelectListener;

	public SortDialog(GoodsActivity activity, List<TagDto> tags, String currentTagName, String currentTagId) {
		super(activity, R.style.share);
		this.activity = activity;
		this.tags = tags;
		this.currentTagName = currentTagName;
		this.currentTagId = currentTagId;
	}

	/**
	 * May be set before or after show, because the click handler reads the field at tap time; with
	 * no listener a tap only closes the dialog.
	 */
	public void setFilterSelectHandler(FilterSelectListener listener) {
		this.filterSelectListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sortdialog);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Only the width is forced to fill the screen; the height stays as the layout and style
		// give it.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);

		ListView tagListView = (ListView) findViewById(R.id.sortdialog_list);
		tagListView.setAdapter(new TagAdapter());
		tagListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TagDto tag = tags.get(position);
				// The dialog is dismissed before the callback runs, so a listener that opens
				// another dialog or reloads goods does so with this one already closing.
				dismiss();
				if (filterSelectListener != null) {
					filterSelectListener.onFilterSelected(tag.getId(), tag.getName());
				}
			}
		});
	}

	/**
	 * 标签列表，当前标签用主题色显示
	 */
	private class TagAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null tags list shows no rows, so getView and the click handler, which index tags
			// directly, are not reached in that case.
			return tags == null ? 0 : tags.size();
		}

		@Override
		public Object getItem(int position) {
			return tags.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused as they are, so the colour is set on both branches below;
			// otherwise an old highlight would carry over to another tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.sortdialog_item, parent, false);
			}
			TextView nameText = (TextView) convertView.findViewById(R.id.sortdialog_item_name);
			TagDto tag = tags.get(position);
			nameText.setText(tag.getName());
			// A match on either id or name highlights the row. For example, with current id 5 and
			// current name 饮料, both the tag with id 5 and any tag named 饮料 are highlighted.
			// tag.getId() must be non-null here.
			if (tag.getId().equals(currentTagId) || tag.getName().equals(currentTagName)) {
				nameText.setTextColor(APPFactoryApplication.getInstance().getConfiguration().getSecondTextColor());
			} else {
				nameText.setTextColor(activity.getResources().getColor(R.color.first_base_text_color));
			}
			return convertView;
		}
	}
}
