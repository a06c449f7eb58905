/*
 * Binds NormalGoodsDto items into goods_item rows for GoodsActivity: a square thumbnail loaded
 * through the given ImageLoader, the goods name, the display price and the original price struck
 * through. Rows are recycled, and every field is set again on each bind.
 */
package com.elreza.appfactory.gui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.NormalGoodsDto;
import com.elreza.appfactory.gui.activity.GoodsActivity;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

/**
 * 商品列表：图片、名称、现价与划线原价
 */
public class NormalGoodsAdapter extends BaseAdapter {

	private GoodsActivity activity;
	private List<NormalGoodsDto> goods;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;

	public NormalGoodsAdapter(GoodsActivity activity, List<NormalGoodsDto> goods, ImageLoader imageLoader) {
		this.activity = activity;
		this.goods = goods;
		this.imageLoader = imageLoader;
		this.inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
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
			convertView = inflater.inflate(R.layout.goods_item, parent, false);
		}
		NormalGoodsDto item = goods.get(position);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.goods_item_image);
		TextView nameText = (TextView) convertView.findViewById(R.id.goods_item_name);
		TextView priceText = (TextView) convertView.findViewById(R.id.goods_item_price);
		TextView oldPriceText = (TextView) convertView.findViewById(R.id.goods_item_oldprice);

		// The thumbnail is decoded for an 80 dp square, about 160 px on a density-2 screen, with
		// placeholder and failure drawables shown while loading or on error.
		int size = AppHelper.dpToPx(activity, 80.0f);
		imageLoader.displayImage(item.getImg(), imageView, R.drawable.smallloading, R.drawable.smallloadfail, size, size);
		nameText.setText(item.getGoodsname());
		priceText.setText(item.getShowprice());
		// 原价划线显示
		oldPriceText.setText(item.getPrice());
		// setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is set
		// again together with strike-through; applying this on every bind keeps recycled rows
		// looking the same.
		oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		return convertView;
	}
}
