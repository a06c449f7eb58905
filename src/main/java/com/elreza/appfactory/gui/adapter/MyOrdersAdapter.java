/*
 * Binds OrderItemDto entries to rows of R.layout.myorder_item, showing the product image, name,
 * order price, quantity and a status line. The status text comes from the owning
 * MyOrderListActivity through getStatusText, which is why the adapter takes that activity type and
 * uses its inflater. getFlag must hold a decimal integer string, or Integer.parseInt throws
 * NumberFormatException and the row fails to bind.
 */
package com.elreza.appfactory.gui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.OrderItemDto;
import com.elreza.appfactory.gui.activity.MyOrderListActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

/**
 * 我的订单列表：商品图片、名称、订单金额、数量与订单状态
 */
public class MyOrdersAdapter extends BaseAdapter {

	/**
	 * Kept as the concrete activity type because getView calls its getStatusText.
	 */
	private MyOrderListActivity activity;
	private List<OrderItemDto> orders;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;

	public MyOrdersAdapter(MyOrderListActivity activity, List<OrderItemDto> orders, ImageLoader imageLoader) {
		this.activity = activity;
		this.orders = orders;
		this.imageLoader = imageLoader;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		// A null order list is shown as empty.
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.myorder_item, parent, false);
		}
		OrderItemDto item = orders.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.myorder_item_image);
		TextView nameText = (TextView) convertView.findViewById(R.id.myorder_item_name);
		TextView priceText = (TextView) convertView.findViewById(R.id.myorder_item_price);
		TextView countText = (TextView) convertView.findViewById(R.id.myorder_item_count);
		TextView statusText = (TextView) convertView.findViewById(R.id.myorder_item_status);

		// A square 60 dp target, for example 120 px at density 2, is used for both width and
		// height.
		int size = AppHelper.dpToPx(activity, 60.0f);
		imageLoader.displayImage(item.getGoodpic(), imageView, R.drawable.smallloading, R.drawable.smallloadfail, size, size);
		nameText.setText(item.getGoodname());
		priceText.setText(item.getOrderprice());
		countText.setText(item.getQuantity());
		// 订单状态随当前支付方式标签而定
		statusText.setText(activity.getStatusText(Integer.parseInt(item.getFlag()), item.getGoodtype(),
				item.getDelivertype()));
		return convertView;
	}
}
