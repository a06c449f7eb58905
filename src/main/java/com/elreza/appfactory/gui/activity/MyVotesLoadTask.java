/*
 * Loads one page of the user's votes for MyVoteListActivity in the background and merges it into
 * the activity's list. The page token in activity.page is sent with the request and replaced by
 * the token the server returns. That token also turns pull-to-load on or off. On failure the
 * loading view gives way to the reload view and a toast.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.MyVotesDto;
import com.elreza.appfactory.dto.RequestMyVotesDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

/**
 * 加载我的投票
 */
class MyVotesLoadTask extends AsyncTask<Void, Integer, MyVotesDto> {
	/**
	 * Set on the worker thread when the service throws; onPostExecute shows it in preference to
	 * the generic failure message.
	 */
	String errorMessage;

	final MyVoteListActivity activity;

	MyVotesLoadTask(MyVoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected MyVotesDto doInBackground(Void... params) {
		MyVotesDto dto = null;
		ApiService service = new WebServiceImpl();
		try {
			// Without a session id nothing is requested and null comes back, which leads to the
			// generic toast.
			if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
				RequestMyVotesDto requestDto = new RequestMyVotesDto();
				requestDto.setP(activity.page);
				requestDto.setMerchantid(activity.resources
						.getString(R.string.merchantid));
				requestDto.setPid(activity.resources.getString(R.string.pid));
				requestDto.setSessionid(SessionManager.getSessionId());
				dto = service.getMyVotes(requestDto);
			}

		} catch (ApiException e) {
			this.errorMessage = e.getMessage();
			e.printStackTrace();
		}
		return dto;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.reloadView.setVisibility(View.GONE);
	}

	@Override
	protected void onPostExecute(MyVotesDto result) {
		super.onPostExecute(result);

		activity.loadingView.setVisibility(View.GONE);

		if (result == null) {
			activity.reloadView.setVisibility(View.VISIBLE);
			if (this.errorMessage != null) {
				AppUtils.showCenteredToast(activity.context, this.errorMessage,
						Toast.LENGTH_SHORT);
			} else {
				AppUtils.showCenteredToast(activity.context, "获取信息失败，请重试",
						Toast.LENGTH_SHORT);
			}
		} else {
			// The first page's list becomes voteItems itself; later non-null pages are appended to
			// it.
			if (activity.voteItems == null) {
				activity.voteItems = result.getVotes();
			} else if (result.getVotes() != null) {
				activity.voteItems.addAll(result.getVotes());
			}
			activity.page = result.getP();

			// A null, "0" or empty token disables pull-to-load; a returned token such as "3" keeps
			// it enabled.
			if (activity.page == null || activity.page.equals("0")
					|| activity.page.equals("")) {
				activity.voteList.setPullLoadEnable(false);
			} else {
				activity.voteList.setPullLoadEnable(true);
			}

			// An empty result shows the empty view instead of the list, and the adapter is
			// refreshed only when there is something to show.
			if (activity.voteItems == null || activity.voteItems.size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.voteList.setVisibility(View.GONE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.voteList.setVisibility(View.VISIBLE);
				activity.refreshAdapter();
			}
		}

	}
}
