/*
 * Shows one carousel image loaded from the network and opens the big-image viewer on tap.
 * newInstance stores the full list and the page index in the fragment arguments, and onCreate
 * reads them back. onCreateView then loads the entry at that index and attaches an
 * ImageClickListener.
 */
package com.elreza.appfactory.gui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.ImageDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

/**
 * 图片轮播的一页：用图片加载器显示一张网络图片，点击进入大图模式
 */
public class ImageFragment extends Fragment {

	/**
	 * Package-private so that ImageClickListener can read them; both are filled in onCreate.
	 */
	ArrayList<ImageDto> images;
	int position;

	public static ImageFragment newInstance(ArrayList<ImageDto> images, int position) {
		ImageFragment fragment = new ImageFragment();
		Bundle args = new Bundle();
		args.putParcelableArrayList("list", images);
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reading from the arguments, not from fields set at construction, lets a fragment that
		// the system recreates get the same list and index back.
		images = getArguments().getParcelableArrayList("list");
		position = getArguments().getInt("position");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.imagepager_item, container, false);
		ImageView imageView = (ImageView) view.findViewById(R.id.imagepager_image);
		// 按屏幕宽度解码
		int width = getResources().getDisplayMetrics().widthPixels;
		// position must be a valid index into images, as ImagePagerAdapter passes it. The
		// full-size loading and loadfail drawables are used here, not the small ones.
		ImageLoader.getInstance(getActivity()).displayImage(images.get(position).getImg(), imageView,
				R.drawable.loading, R.drawable.loadfail, width, 0);
		imageView.setOnClickListener(new ImageClickListener(this));
		return view;
	}
}
