/*
 * One page of the home ad carousel. newInstance stores the AdItemDto in the fragment arguments,
 * onCreate reads it back, and onCreateView loads its image at screen width and attaches a
 * HomeItemClickListener that receives this fragment. That listener can start pages through
 * startIntent, which uses the context captured in onCreateView.
 */
package com.elreza.appfactory.gui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.AdItemDto;
import com.elreza.appfactory.malayouhuo.R;

/**
 * 首页广告轮播的一页：显示广告图片，点击按广告类型打开对应页面
 */
public class HomeAdFragment extends Fragment {

	AdItemDto item;
	Context context;

	public static HomeAdFragment newInstance(AdItemDto item) {
		HomeAdFragment fragment = new HomeAdFragment();
		Bundle args = new Bundle();
		// The framework keeps arguments when it recreates the fragment, so the item survives where
		// a constructor parameter would not.
		args.putSerializable("item", item);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		item = (AdItemDto) getArguments().getSerializable("item");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.imagepager_item, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.imagepager_image);
		// 按屏幕宽度解码
		int width = getResources().getDisplayMetrics().widthPixels;
		ImageLoader.getInstance(context).displayImage(item.getImg(), imageView, R.drawable.loading,
				R.drawable.loadfail, width, 0);
		imageView.setOnClickListener(new HomeItemClickListener(this));
		return view;
	}

	/**
	 * context is set only in onCreateView, so this works only after the view has been created.
	 */
	void startIntent(Intent intent) {
		context.startActivity(intent);
	}
}
