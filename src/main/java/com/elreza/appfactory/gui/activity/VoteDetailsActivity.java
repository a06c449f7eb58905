/*
 * Shows one vote's details: title, count, image pager, description, options list, and either a
 * live countdown or the end time. onCreate reads the vote id, builds the views with a header and
 * footer around the options list, and starts a load task; bindVote then fills the screen from the
 * loaded vote. The flag, the user's result and the options list are shared with the adapter and
 * are changed in place by refreshVote after a vote, so the adapter sees new values without being
 * rebuilt. A Timer drives the countdown every second until cancelTimers stops it, which onDestroy
 * also calls.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.dto.VoteDetailsDto;
import com.elreza.appfactory.dto.VoteItemDto;
import com.elreza.appfactory.gui.adapter.VoteItemAdapter;
import com.elreza.appfactory.gui.adapter.ImagePagerAdapter;
import com.elreza.appfactory.gui.widget.CirclePageIndicator;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.LinkSpan;
import com.elreza.appfactory.util.AppHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

public class VoteDetailsActivity extends FragmentActivity {
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	private PullLoadListView voteListView;
	View loadingView;
	View reloadView;
	Button voteButton;
	private TextView countView;
	private TextView nameView;
	private View timeLayout;
	TextView secondsView;
	TextView hoursView;
	TextView minutesView;
	private View endTimeLayout;
	private TextView endTimeView;
	private View galleryView;
	TextView descLongView;
	LinearLayout moreLayout;
	private Button moreButton;
	private ViewPager imagePager;
	private CirclePageIndicator pageIndicator;
	private FrameLayout descFrame;
	boolean descMeasured = false;
	TextView descShortView;
	String voteId;
	private View promotionView;
	private View verifyCodeView;
	EditText verifyCodeInput;
	/**
	 * Shared with the adapter so edits made in refreshVote show up in the list.
	 */
	StringBuffer myResult;
	private StringBuffer flag;
	private ArrayList<VoteItemDto> votes;
	VoteItemAdapter adapter;
	Resources resources;
	private Timer timer;
	private CountdownTask countdownTask;
	String code;
	Context context;
	VoteDetailsLoadTask loadTask;
	private final int MSG_COUNTDOWN = 0;
	private final int MSG_COUNTDOWN_END = 1;
	/**
	 * Fills the screen from a freshly loaded vote and creates the adapter over the mutable flag,
	 * result and list; the vote button starts disabled and grey.
	 */
	void bindVote(VoteDetailsDto vote) {
		flag = new StringBuffer();
		flag.append(vote.getFlag());
		myResult = new StringBuffer();
		voteButton.setEnabled(false);
		voteButton.setBackgroundColor(Color.parseColor("#a8a8a8"));
		myResult.append(vote.getMyresult());
		votes = vote.getVotes();
		adapter = new VoteItemAdapter(this, votes, myResult, flag);

		adapter.setSelectionListener(new VoteSelectionListener(this));

		voteListView.setAdapter(adapter);
		nameView.setText(vote.getName());
		countView.setText(vote.getCount());
		code = vote.getCode();
		// Flag "0" shows a countdown and keeps the verify-code row only when the vote has a code;
		// any other flag shows the end time, with "1" labelling the button as already voted and
		// others as ended.
		if (flag.toString().equals("0")) {
			endTimeLayout.setVisibility(View.GONE);
			timeLayout.setVisibility(View.VISIBLE);
			if (code == null || code.equals("")) {
				verifyCodeView.setVisibility(View.GONE);
			}
			Calendar calendar = Calendar.getInstance();
			// The end date is parsed with a four-digit year, month, day, hour and minute; the task
			// is given that moment in milliseconds and fires at once and then every 1000 ms.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				calendar.setTime(df.parse(vote.getEnddate()));
				long time = calendar.getTimeInMillis();
				timer = new Timer();
				countdownTask = new CountdownTask(this, time);
				timer.scheduleAtFixedRate(countdownTask, 0, 1000);
			} catch (ParseException e) {
				endTimeLayout.setVisibility(View.VISIBLE);
				endTimeView.setText(vote.getEnddate());
				timeLayout.setVisibility(View.GONE);
				e.printStackTrace();
			}
		} else {
			verifyCodeView.setVisibility(View.GONE);
			promotionView.setVisibility(View.GONE);
			endTimeLayout.setVisibility(View.VISIBLE);
			endTimeView.setText(vote.getEnddate());
			timeLayout.setVisibility(View.GONE);

			if (flag.toString().equals("1")) {
				voteButton.setText("已投票");
			} else {
				voteButton.setText("已结束");
			}
		}
		// The gallery is hidden with no images, and the dots are hidden when there is exactly one
		// image.
		if (vote.getImgs() == null || vote.getImgs().size() < 1) {
			galleryView.setVisibility(View.GONE);
		} else {
			imagePager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), vote
					.getImgs()));
			pageIndicator.setViewPager(imagePager);
			if (vote.getImgs().size() == 1) {
				pageIndicator.setVisibility(View.GONE);
			}
		}
		if (vote.getDesc() == null || vote.getDesc().equals("")) {
			moreLayout.setVisibility(View.GONE);
			descFrame.setVisibility(View.GONE);
		} else {

			descShortView.setText(vote.getDesc().trim());
			descLongView.setText(vote.getDesc().trim());
			LinkSpan.linkify(this, descShortView);
			LinkSpan.linkify(this, descLongView);

			// Line counts are only known after layout, so the choice between short and long text
			// waits for the pre-draw pass.
			descFrame.getViewTreeObserver().addOnPreDrawListener(
					new VoteDetailsPreDrawListener(this));
		}
	}

	/**
	 * Shows the short text and returns true when the full text takes more lines than the short
	 * one, for example 5 lines against 3; otherwise it shows the full text and returns false.
	 */
	final boolean toggleDescription(TextView shortTextView,
			TextView longTextView) {
		int lines = shortTextView.getLineCount();
		int fullLines = longTextView.getLineCount();
		boolean result = false;
		if (fullLines > lines) {
			shortTextView.setVisibility(View.VISIBLE);
			longTextView.setVisibility(View.GONE);
			result = true;
		} else {
			shortTextView.setVisibility(View.GONE);
			longTextView.setVisibility(View.VISIBLE);
		}
		return result;
	}

	/**
	 * Updates the shared buffers and list in place so the existing adapter redraws with the new
	 * data, then switches the screen to its voted, ended state and stops the countdown.
	 */
	final void refreshVote(VoteDetailsDto newData) {
		flag.delete(0, flag.length());
		flag.append(newData.getFlag());
		myResult.delete(0, myResult.length());
		myResult.append(newData.getMyresult());
		votes.clear();
		votes.addAll(newData.getVotes());
		adapter.notifyDataSetChanged();
		countView.setText(newData.getCount());
		voteButton.setText("已投票");
		voteButton.setEnabled(false);
		voteButton.setBackgroundColor(Color.parseColor("#a8a8a8"));
		cancelTimers();
		timeLayout.setVisibility(View.GONE);
		endTimeLayout.setVisibility(View.VISIBLE);
		endTimeView.setText(newData.getEnddate());
		verifyCodeView.setVisibility(View.GONE);
		promotionView.setVisibility(View.GONE);
	}

	Handler handler = new CountdownHandler(this);

	/**
	 * Finds the views, inflates the list header and footer, and attaches click listeners;
	 * resources must already be set.
	 */
	private void initViews() {
		topLayout = (RelativeLayout) findViewById(R.id.votedetails_top);
		topLayout.setBackgroundColor(APPFactoryApplication
				.getInstance().getConfiguration().getColor());
		returnButton = (ImageButton) findViewById(R.id.votedetails_return);
		returnButton.setBackgroundDrawable(resources
				.getDrawable(APPFactoryApplication.getInstance()
						.getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new VoteDetailsCloseListener(this));
		voteListView = (PullLoadListView) findViewById(R.id.votedetails_choice);
		voteListView.setPullLoadEnable(false);
		voteListView.setPullRefreshEnable(false);

		loadingView = findViewById(R.id.votedetails_loading);
		reloadView = findViewById(R.id.votedetails_reload);
		reloadView.setOnClickListener(new VoteRefreshClickListener(this));

		View header = getLayoutInflater().inflate(R.layout.votedetails_header,
				null);
		nameView = (TextView) header.findViewById(R.id.votedetails_name);
		timeLayout = header.findViewById(R.id.votedetails_ll_time);
		hoursView = (TextView) header.findViewById(R.id.votedetails_hours);
		minutesView = (TextView) header.findViewById(R.id.votedetails_minutes);
		secondsView = (TextView) header.findViewById(R.id.votedetails_seconds);
		endTimeLayout = header.findViewById(R.id.votedetails_ll_endtime);
		endTimeView = (TextView) header.findViewById(R.id.votedetails_endtime);

		countView = (TextView) header.findViewById(R.id.votedetails_number);
		galleryView = header.findViewById(R.id.votedetails_gallery);
		imagePager = (ViewPager) header.findViewById(R.id.pager);
		// Keeps up to three pages on each side of the current one alive.
		imagePager.setOffscreenPageLimit(3);
		pageIndicator = (CirclePageIndicator) header
				.findViewById(R.id.indicator);
		descFrame = (FrameLayout) header.findViewById(R.id.fl_desc);
		descShortView = (TextView) header
				.findViewById(R.id.votedetails_desc_short);
		descLongView = (TextView) header
				.findViewById(R.id.votedetails_desc_long);

		moreLayout = (LinearLayout) header.findViewById(R.id.votedetails_ll_more);
		moreButton = (Button) header.findViewById(R.id.votedetails_more);
		moreButton.setOnClickListener(new VoteToggleClickListener(this));

		View footer = getLayoutInflater().inflate(R.layout.votedetails_footer,
				null);
		promotionView = footer.findViewById(R.id.votedetails_ll_promotion);
		verifyCodeView = footer.findViewById(R.id.votedetails_ll_verifycode);
		verifyCodeInput = (EditText) footer
				.findViewById(R.id.votedetails_verifycode);

		// Header and footer are added here, before bindVote sets the adapter.
		voteListView.addHeaderView(header);
		voteListView.addFooterView(footer);
		// A transparent selector keeps list rows from highlighting on touch.
		voteListView.setSelector(new ColorDrawable(0));
		voteButton = (Button) findViewById(R.id.vote);
		voteButton.setOnClickListener(new VoteSubmitClickListener(this));
	}

	/**
	 * Cancels the task and timer and clears both fields, so a second call does nothing.
	 */
	final void cancelTimers() {
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 40 returns from a screen that can log the user in; the vote is submitted
		// only if the login flag is now set.
		if (requestCode == 40) {
			boolean loginSuccess = AppHelper.getBooleanPref(this,
					"isUserLoginSuccess", false);
			if (loginSuccess) {
				VoteSubmitTask task = new VoteSubmitTask(this);
				task.execute();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.votedetails);
		resources = getResources();
		context = this;
		// The vote id must be read before the load task runs.
		voteId = getIntent().getStringExtra("voteId");
		initViews();
		VoteDetailsLoadTask task = new VoteDetailsLoadTask(this);
		task.execute();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown before the activity is torn down so it does not keep firing.
		cancelTimers();
		super.onDestroy();
	}

}
