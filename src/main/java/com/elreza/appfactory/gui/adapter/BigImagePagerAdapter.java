/*
 * Pages a list of network images for full-screen viewing. instantiateItem inflates a new page for
 * each position, starts loading that image and adds the page to the pager. The page itself is
 * returned as the key. destroyItem removes it again, and isViewFromObject matches a page to its
 * key by identity.
 */
package com.elreza.appfactory.gui.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.ImageDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 大图模式的适配器：每页一张全屏显示的网络图片
 */
public class BigImagePagerAdapter extends PagerAdapter {

	private ImageLoader imageLoader;
	private ArrayList<ImageDto> images;
	private LayoutInflater inflater;

	public BigImagePagerAdapter(ImageLoader imageLoader, ArrayList<ImageDto> images, LayoutInflater inflater) {
		this.imageLoader = imageLoader;
		this.images = images;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.bigimage_item, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.bigimage_image);
		// 按屏幕大小解码
		DisplayMetrics dm = container.getResources().getDisplayMetrics();
		imageLoader.displayImage(images.get(position).getImg(), imageView, R.drawable.loading,
				R.drawable.loadfail, dm.widthPixels, dm.heightPixels);
		// The pager expects instantiateItem to add the page to the container itself.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the page view itself as its key.
		return view == object;
	}
}
