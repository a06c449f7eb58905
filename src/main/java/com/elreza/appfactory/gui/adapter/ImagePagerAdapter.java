/*
 * Supplies a view pager with one ImageFragment per image, handing each page its own index and a
 * copy of the whole list so that the page can open the full-size viewer.
 */
package com.elreza.appfactory.gui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elreza.appfactory.dto.ImageDto;
import com.elreza.appfactory.gui.fragment.ImageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播适配器：每页一张网络图片
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

	private List<ImageDto> images;

	public ImagePagerAdapter(FragmentManager fm, List<ImageDto> images) {
		super(fm);
		this.images = images;
	}

	@Override
	public Fragment getItem(int position) {
		// A new ArrayList is built on each call because newInstance needs an ArrayList, while the
		// adapter is given any List.
		return ImageFragment.newInstance(new ArrayList<ImageDto>(images), position);
	}

	@Override
	public int getCount() {
		return images.size();
	}
}
