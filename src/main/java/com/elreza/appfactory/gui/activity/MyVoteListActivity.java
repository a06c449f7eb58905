/*
 * Shows the user's votes in a pull-to-load list whose pull-refresh is turned off, with separate
 * empty, loading and reload views. onCreate sets up the image loader and resources, wires listener
 * objects that each receive this activity, and starts MyVotesLoadTask. refreshAdapter is how
 * loaded items reach the list.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.MyVoteItemDto;
import com.elreza.appfactory.gui.adapter.VoteListAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

public class MyVoteListActivity extends Activity {
	private RelativeLayout titleBar;
	Resources resources;
	private ImageButton returnButton;
	PullLoadListView voteList;
	TextView emptyView;
	View reloadView;
	View loadingView;
	ImageLoader imageLoader;
	/**
	 * The page number is kept as a string, starting at "1".
	 */
	String page = "1";
	ArrayList<MyVoteItemDto> voteItems;
	private VoteListAdapter voteAdapter;
	Context context;

	private void initViews() {
		emptyView = (TextView) findViewById(R.id.myvotelist_empty);
		titleBar = (RelativeLayout) findViewById(R.id.myvotelist_top);
		titleBar.setBackgroundColor(APPFactoryApplication.getInstance()
				.getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.myvotelist_return);
		returnButton
				.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication
						.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new MyVoteCloseListener(this));
		voteList = (PullLoadListView) findViewById(R.id.myvotelist);
		voteList.setPullRefreshEnable(false);
		voteList.setOnScrollListener(new MyVoteScrollListener(this));
		voteList.setXListViewListener(new MyVotePullListener(this));
		voteList.setOnItemClickListener(new MyVoteItemClickListener(this));
		loadingView = findViewById(R.id.myvotelist_loading);
		reloadView = findViewById(R.id.myvotelist_reload);
		reloadView.setOnClickListener(new MyVoteReloadClickListener(this));
	}

	/**
	 * The first call creates the adapter around the voteItems list held at that moment. Later
	 * calls only notify that adapter, so a different list assigned to voteItems afterwards is not
	 * handed to it.
	 */
	final void refreshAdapter() {
		if (voteAdapter == null) {
			voteAdapter = new VoteListAdapter(this, voteItems, imageLoader);
			voteList.setAdapter(voteAdapter);
		} else {
			voteAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myvotelist);
		imageLoader = ImageLoader.getInstance(getApplicationContext());
		// resources must be set before initViews, which uses it for the return button background.
		resources = getResources();
		context = this;
		initViews();
		new MyVotesLoadTask(this).execute();
	}
}
