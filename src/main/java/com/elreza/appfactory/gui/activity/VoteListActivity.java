/*
 * Lists votes in a pull-to-load list with two tabs, one for current votes and one for finished
 * votes. onCreate gets the image loader and resources, builds the views and starts a load task
 * that works on this activity's fields. refreshList creates the adapter once over the votes list
 * and later only notifies it, so later loads must change that same list in place.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.VoteDto;
import com.elreza.appfactory.gui.adapter.VoteListAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;

public class VoteListActivity extends Activity {
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	PullLoadListView voteListView;
	View loadingView;
	View reloadView;
	Button votingButton;
	Button overVoteButton;
	ArrayList<VoteDto> votes;
	Resources resources;
	private VoteListAdapter adapter;
	com.image.loader.ImageLoader imageLoader;
	TextView emptyView;
	Context context;
	/**
	 * Paging and tab state kept as strings: loading starts at page "1" with status "0".
	 */
	String page = "1";
	String overStatus = "0";

	/**
	 * Styles the top bar and the two tabs with the current-votes tab shown as selected, and
	 * attaches the list, reload and tab listeners; resources must be set first.
	 */
	private void initViews() {
		topLayout = (RelativeLayout) findViewById(R.id.voteactivitylist_top);
		topLayout.setBackgroundColor(APPFactoryApplication
				.getInstance().getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.voteactivitylist_return);
		returnButton.setBackgroundDrawable(resources
				.getDrawable(APPFactoryApplication.getInstance()
						.getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new VoteListBackClickListener(this));
		emptyView = (TextView) findViewById(R.id.voteactivitylist_empty);
		voteListView = (PullLoadListView) findViewById(R.id.voteactivitylist);
		// Only loading more at the bottom is enabled; pull-to-refresh is off.
		voteListView.setPullRefreshEnable(false);
		voteListView.setOnScrollListener(new VoteListScrollListener(this));
		voteListView.setXListViewListener(new VoteListPullLoadListener(this));

		voteListView.setOnItemClickListener(new VoteListItemClickListener(this));

		votingButton = (Button) findViewById(R.id.voteactivitylist_voting);
		overVoteButton = (Button) findViewById(R.id.voteactivitylist_overvote);
		votingButton.setBackgroundDrawable(resources
				.getDrawable(APPFactoryApplication.getInstance()
						.getConfiguration().getVotingBtn().getSelectedBackground()));
		overVoteButton.setBackgroundDrawable(resources
				.getDrawable(APPFactoryApplication.getInstance()
						.getConfiguration().getOverVoteBtn().getBackground()));
		votingButton.setTextColor(resources
				.getColor(R.color.white));
		overVoteButton.setTextColor(resources
				.getColor(R.color.first_base_text_color));
		loadingView = findViewById(R.id.voteactivitylist_loading);
		reloadView = findViewById(R.id.voteactivitylist_reload);
		reloadView.setOnClickListener(new VoteListLoadClickListener(this));
		votingButton.setOnClickListener(new VotingTabClickListener(this));
		overVoteButton.setOnClickListener(new OverVoteTabClickListener(this));
	}

	/**
	 * The adapter holds the votes list itself, so notifying it after that list changes is enough
	 * to redraw.
	 */
	final void refreshList() {
		if (adapter == null) {
			adapter = new VoteListAdapter(this, votes, imageLoader);
			voteListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voteactivitylist);
		// The image loader is fetched before initViews so the adapter created later can use it.
		imageLoader = com.image.loader.ImageLoader
				.getInstance(getApplicationContext());
		resources = getResources();
		context = this;
		initViews();
		VoteListLoadTask task = new VoteListLoadTask(this);
		task.execute();
	}
}
