/*
 * Binds VoucherItemDto entries to rows of R.layout.voucher_item with an image, a name, a face
 * value and an expiry date. The wildcard list type accepts lists of any VoucherItemDto subtype,
 * and the adapter only reads from the list.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.dto.VoucherItemDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.image.loader.ImageLoader;

import java.util.List;

/**
 * 代金券列表（我的代金券与城市的代金券共用）：图片、名称、面值、有效期
 */
public class VoucherAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<? extends VoucherItemDto> vouchers;
	private ImageLoader imageLoader;

	public VoucherAdapter(Context context, List<? extends VoucherItemDto> vouchers, ImageLoader imageLoader) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.vouchers = vouchers;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		// A null list is shown as empty.
		return vouchers == null ? 0 : vouchers.size();
	}

	@Override
	public Object getItem(int position) {
		return vouchers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.voucher_item, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.voucher_item_img);
		TextView nameView = (TextView) convertView.findViewById(R.id.voucher_item_name);
		TextView priceView = (TextView) convertView.findViewById(R.id.voucher_item_price);
		TextView endTimeView = (TextView) convertView.findViewById(R.id.voucher_item_endtime);

		VoucherItemDto voucher = vouchers.get(position);
		// Uses the same 80 by 60 dp target as the vote list, for example 160 by 120 px at density
		// 2.
		imageLoader.displayImage(voucher.getImg(), imageView, R.drawable.smallloading, R.drawable.smallloadfail,
				AppHelper.dpToPx(context, 80), AppHelper.dpToPx(context, 60));
		nameView.setText(voucher.getName());
		// The price gets a yuan sign prefix and the end time a fixed label; concatenation turns a
		// null value into the text null.
		priceView.setText("￥" + voucher.getPrice());
		endTimeView.setText("有效期至：" + voucher.getEndtime());
		return convertView;
	}
}
