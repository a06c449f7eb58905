/*
 * Shows one local drawable resource in the shared imagepager_item layout. newInstance puts the
 * resource ID in the arguments under resId and onCreate reads it back, so the page keeps its image
 * when it is recreated.
 */
package com.elreza.appfactory.gui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elreza.appfactory.malayouhuo.R;

/**
 * 引导页的一页：显示一张本地图片
 */
public class ResImageFragment extends Fragment {

	private int imageResId;

	public static ResImageFragment newInstance(int imageResId) {
		ResImageFragment fragment = new ResImageFragment();
		Bundle args = new Bundle();
		args.putInt("resId", imageResId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getInt returns 0 when resId is missing, so fragments must be built through newInstance.
		imageResId = getArguments().getInt("resId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.imagepager_item, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.imagepager_image);
		imageView.setImageResource(imageResId);
		return view;
	}
}
