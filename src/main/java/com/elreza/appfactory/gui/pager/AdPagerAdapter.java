/*
 * Feeds fragments to a ViewPager in one of two modes fixed by the constructor: local image
 * resources through ResImageFragment, or ad items through HomeAdFragment. With more than one ad
 * the page count is effectively endless and positions wrap onto the list.
 */
package com.elreza.appfactory.gui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elreza.appfactory.dto.AdItemDto;
import com.elreza.appfactory.gui.fragment.ResImageFragment;
import com.elreza.appfactory.gui.home.HomeAdFragment;

import java.util.List;

/**
 * 广告轮播适配器：引导页（本地图片）或首页广告（网络图片，可点击）
 */
public class AdPagerAdapter extends FragmentStatePagerAdapter {

	private int[] imageResIds;
	private List<AdItemDto> adItems;

	/**
	 * 引导页：本地图片资源
	 */
	public AdPagerAdapter(FragmentManager fm, int[] imageResIds) {
		super(fm);
		this.imageResIds = imageResIds;
	}

	/**
	 * 首页广告：列表由页面持有，更新后调用 notifyDataSetChanged()
	 */
	public AdPagerAdapter(FragmentManager fm, List<AdItemDto> adItems) {
		super(fm);
		this.adItems = adItems;
	}

	@Override
	public Fragment getItem(int position) {
		// Resource mode takes precedence whenever the array was given.
		if (imageResIds != null) {
			return ResImageFragment.newInstance(imageResIds[position]);
		}
		// With 3 ads, position 7 gives 7 % 3 = 1, the second ad; for fewer than two ads getCount
		// equals the list size, so with no ads this is never reached.
		return HomeAdFragment.newInstance(adItems.get(position % adItems.size()));
	}

	@Override
	public int getCount() {
		if (imageResIds != null) {
			return imageResIds.length;
		}
		// 多于一个广告时循环滚动（页面从第 3000 页开始，按 position % 广告数 取广告）
		return adItems.size() > 1 ? Integer.MAX_VALUE : adItems.size();
	}

	/**
	 * Together with notifyDataSetChanged this makes FragmentStatePagerAdapter drop every current
	 * page and ask getItem again.
	 */
	@Override
	public int getItemPosition(Object object) {
		// 数据更新后重建所有页
		return POSITION_NONE;
	}
}
