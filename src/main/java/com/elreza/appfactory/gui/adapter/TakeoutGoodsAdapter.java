/*
 * Binds SubbranchGoodsDto items into subbranch_goods_item rows showing a square image, the goods
 * name and its display price. The adapter builds its own LayoutInflater from the given context and
 * fetches the ImageLoader itself, so the caller supplies only the context and the list.
 */
package com.elreza.appfactory.gui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.SubbranchGoodsDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

/**
 * 上门服务（外卖）的商品列表：图片、名称、价格，电话下单
 */
public class TakeoutGoodsAdapter extends BaseAdapter {

	private Context context;
	private List<SubbranchGoodsDto> goods;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;

	public TakeoutGoodsAdapter(Context context, List<SubbranchGoodsDto> goods) {
		this.context = context;
		this.goods = goods;
		// The loader is requested with the application context, not with the context passed in.
		this.imageLoader = ImageLoader.getInstance(context.getApplicationContext());
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list shows zero rows.
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.subbranch_goods_item, parent, false);
		}
		SubbranchGoodsDto item = goods.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.subbranch_goods_image);
		TextView nameText = (TextView) convertView.findViewById(R.id.subbranch_goods_name);
		TextView priceText = (TextView) convertView.findViewById(R.id.subbranch_goods_price);

		// 60 dp is about 120 px on a density-2 screen; the image is decoded at that square size,
		// with loading and failure placeholders.
		int size = AppHelper.dpToPx(context, 60.0f);
		imageLoader.displayImage(item.getImg(), imageView, R.drawable.smallloading, R.drawable.smallloadfail, size, size);
		nameText.setText(item.getGoodsname());
		priceText.setText(item.getShowprice());
		return convertView;
	}
}
