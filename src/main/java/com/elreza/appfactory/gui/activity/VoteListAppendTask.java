/*
 * Fetches the next page of votes for VoteListActivity and appends it to the list already shown.
 * The request uses the activity's current overStatus and page. onPostExecute stores the page value
 * returned by the server, so each run asks for the page the previous run reported.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestVoteListDto;
import com.elreza.appfactory.dto.VoteListDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

/**
 * 投票列表追加异步操作
 */
class VoteListAppendTask extends AsyncTask<Void, Void, VoteListDto> {

    private String errorMessage;

    final VoteListActivity activity;

    VoteListAppendTask(VoteListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected VoteListDto doInBackground(Void... params) {

        VoteListDto voteListDto = null;

        // With no session id no request is made; the null result then only ends the load-more
        // state, without a toast.
        if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
            RequestVoteListDto requestVoteListDto = new RequestVoteListDto();
            requestVoteListDto.setFlag(activity.overStatus);
            requestVoteListDto.setP(activity.page);
            requestVoteListDto.setMerchantid(activity.resources.getString(R.string.merchantid));
            requestVoteListDto.setPid(activity.resources.getString(R.string.pid));
            requestVoteListDto.setSessionid(SessionManager.getSessionId());
            ApiService webService = new WebServiceImpl();
            try {
                voteListDto = webService.getVoteList(requestVoteListDto);
            } catch (ApiException e) {
                errorMessage = e.getMessage();
                e.printStackTrace();
            }
        }

        return voteListDto;
    }

    @Override
    protected void onPostExecute(VoteListDto result) {
        super.onPostExecute(result);

        // Ends the list's load-more state whether or not the request succeeded.
        activity.voteListView.stopLoadMore();

        if (result == null) {
            if (errorMessage != null)
                AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
        } else {
            // Adds to the existing list rather than replacing it, so earlier pages stay visible.
            activity.votes.addAll(result.getVotes());

            activity.page = result.getP();

            // A null, "0" or empty page from the server turns pull-to-load off, so no further
            // append is triggered from the list.
            if (activity.page == null || activity.page.equals("0") || activity.page.equals(""))
                activity.voteListView.setPullLoadEnable(false);
            else
                activity.voteListView.setPullLoadEnable(true);

            activity.refreshList();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
