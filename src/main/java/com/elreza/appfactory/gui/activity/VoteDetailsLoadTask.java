/*
 * Loads one vote's details in the background for VoteDetailsActivity and fills in each option's
 * count, percentage and bar width before handing the data to bindVote. onPreExecute shows the
 * loading view, and doInBackground requests the details with the activity's voteId and the session
 * id. onPostExecute then either shows the reload view with a toast, or computes the display values
 * and binds them. errorMessage carries an API failure from the background step to the UI step.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestVoteDetailsDto;
import com.elreza.appfactory.dto.VoteDetailsDto;
import com.elreza.appfactory.dto.VoteItemDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 投票加载异步操作
 */
class VoteDetailsLoadTask extends AsyncTask<Void, Void, VoteDetailsDto> {

    private String errorMessage;

    final VoteDetailsActivity activity;

    VoteDetailsLoadTask(VoteDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected VoteDetailsDto doInBackground(Void... params) {

        VoteDetailsDto voteDetailsDto = null;
        ApiService webService = new WebServiceImpl();

        try {
            // 获取投票详情
            if (!TextUtils.isEmpty(SessionManager.getSessionId())) {
                RequestVoteDetailsDto request = new RequestVoteDetailsDto();
                request.setMerchantid(activity.resources.getString(R.string.merchantid));
                request.setPid(activity.resources.getString(R.string.pid));
                request.setSessionid(SessionManager.getSessionId());
                request.setVoteid(activity.voteId);

                voteDetailsDto = webService.getVoteDetails(request);

            }

        } catch (ApiException e) {
            e.printStackTrace();
            // Read later in onPostExecute, which runs on the UI thread and shows it as a toast.
            errorMessage = e.getMessage();
        }

        return voteDetailsDto;
    }

    @Override
    protected void onPostExecute(VoteDetailsDto result) {
        super.onPostExecute(result);

        activity.loadingView.setVisibility(View.GONE);
        if (result == null) {
            activity.reloadView.setVisibility(View.VISIBLE);
            if (errorMessage != null)
                AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            else
                AppUtils.showCenteredToast(activity.context, "获取信息失败，请重试", Toast.LENGTH_SHORT);
        } else {
            if (result.getResult() != null && result.getResult().size() > 0) {
                WindowManager manage = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                Display dis = manage.getDefaultDisplay();
                // Full bar length in pixels is half the display width less 20, e.g. a
                // 720-pixel-wide display gives 340.
                int all = (dis.getWidth() / 2) - 20;// 图片的全长
                double sum = 0;// 总数
                // First pass totals every non-empty result value that parses; a value that fails
                // to parse is skipped and adds nothing.
                for (int i = 0; i < result.getResult().size(); i++) {
                    try {
                        VoteItemDto resultItem = result.getResult().get(i);
                        if (resultItem.getValue() != null && !resultItem.getValue().equals(""))
                            sum += (Double.valueOf(resultItem.getValue()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Second pass copies each result value onto the vote option with the same key.
                // When the total is non-zero it also sets the option's share; with a zero total
                // only the count is set.
                for (int i = 0; i < result.getResult().size(); i++) {
                    VoteItemDto resultItem = result.getResult().get(i);
                    if (resultItem.getValue() != null && !resultItem.getValue().equals("")) {
                        for (int q = 0; q < result.getVotes().size(); q++) {
                            VoteItemDto voteItem = result.getVotes().get(q);
                            if (resultItem.getKey().equals(voteItem.getKey())) {
                                voteItem.setNumber(resultItem.getValue());
                                if (sum != 0) {
                                    try {
                                        // Share of the total, e.g. a value of 5 out of 20 gives
                                        // 0.25.
                                        double b = Double.valueOf(resultItem.getValue()) / sum;
                                        NumberFormat percentFormat = new DecimalFormat("#0.0%");
                                        String twoBit = percentFormat.format(b);
                                        StringBuffer str = new StringBuffer(twoBit);
                                        // 去掉百分比 的0
                                        if (str.charAt(str.length() - 2) == '0') {
                                            str.deleteCharAt(str.length() - 2);
                                            str.deleteCharAt(str.length() - 2);
                                        }
                                        voteItem.setPercent(str.toString());
                                        // Bar width scales the full length by the share, e.g. 0.25
                                        // of 340 gives 85 pixels.
                                        voteItem.setWidth((int) (b * all));
                                        // Stops at the first option whose key matches.
                                        break;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }
                }
            }
            // bindVote also runs when the result list is null or empty, with no computed fields
            // set.
            activity.bindVote(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The reload view is hidden while the request runs, so it reappears only if this attempt
        // fails.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.reloadView.setVisibility(View.GONE);
    }
}
