/*
 * Submits the user's choice for a vote, then fetches the updated details for VoteDetailsActivity.
 * A progress dialog is shown from onPreExecute until onPostExecute. The background step sends
 * activity.myResult as the vote key, reads back the details and attaches the vote call's response
 * as ret. onPostExecute toasts the outcome, computes each option's count, percentage and bar
 * width, and passes the result to refreshVote.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestVoteDetailsDto;
import com.elreza.appfactory.dto.RequestVoteDto;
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
 * 提交投票异步操作
 */
class VoteSubmitTask extends AsyncTask<Void, Void, VoteDetailsDto> {

    /**
     * Created in onPreExecute and dismissed in onPostExecute, so it exists only for the duration
     * of this task.
     */
    private ProgressDialog progressDialog;

    private String errorMessage;

    final VoteDetailsActivity activity;

    VoteSubmitTask(VoteDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected VoteDetailsDto doInBackground(Void... params) {

        VoteDetailsDto voteDetailsDto = null;
        ApiService webService = new WebServiceImpl();

        try {
            if (!TextUtils.isEmpty(SessionManager.getSessionId())) {

                // 投票请求
                RequestVoteDto requestVoteDto = new RequestVoteDto();
                requestVoteDto.setKey(activity.myResult.toString());
                requestVoteDto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestVoteDto.setPid(activity.resources.getString(R.string.pid));
                requestVoteDto.setSessionid(SessionManager.getSessionId());
                requestVoteDto.setVoteid(activity.voteId);

                // The vote response is kept so it can be attached to the details fetched next.
                String result = webService.vote(requestVoteDto);

                // 投票结果请求
                RequestVoteDetailsDto requestVoteDetailsDto = new RequestVoteDetailsDto();
                requestVoteDetailsDto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestVoteDetailsDto.setPid(activity.resources.getString(R.string.pid));
                requestVoteDetailsDto.setSessionid(SessionManager.getSessionId());
                requestVoteDetailsDto.setVoteid(activity.voteId);

                // Details are fetched after the vote so the counts can include it. If vote throws,
                // this call is skipped and the result stays null.
                voteDetailsDto = webService.getVoteDetails(requestVoteDetailsDto);
                if (voteDetailsDto != null) {
                    voteDetailsDto.setRet(result);
                }
            }

        } catch (ApiException e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
        }

        return voteDetailsDto;
    }

    @Override
    protected void onPostExecute(VoteDetailsDto result) {
        super.onPostExecute(result);

        // Dismissed first, on both the failure path and the success path.
        progressDialog.dismiss();
        if (result == null) {
            if (errorMessage != null)
                AppUtils.showCenteredToast(activity.context, errorMessage, Toast.LENGTH_SHORT);
            else
                AppUtils.showCenteredToast(activity.context, "投票失败，请重试", Toast.LENGTH_SHORT);
        } else {

            // ret 为 -2：已经投票
            if (result.getRet().equals("-2")) {
                AppUtils.showCenteredToast(activity.context, "您已经投过了票", Toast.LENGTH_SHORT);
            } else {
                // Any ret other than "-2" is announced as success; the counts below are refreshed
                // in both cases.
                AppUtils.showCenteredToast(activity.context, "投票成功", Toast.LENGTH_SHORT);
            }

            if (result.getResult() != null && result.getResult().size() > 0) {

                WindowManager manage = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                Display dis = manage.getDefaultDisplay();
                // Full bar length is half the display width minus 20 pixels, e.g. a width of 1080
                // gives 520.
                int all = (dis.getWidth() / 2) - 20;// 图片的全长
                double sum = 0;// 总数
                // Totals every non-empty value that parses; one that fails to parse is skipped.
                for (int i = 0; i < result.getResult().size(); i++) {

                    try {
                        VoteItemDto resultItem = result.getResult().get(i);
                        if (resultItem.getValue() != null && !resultItem.getValue().equals(""))
                            sum += (Double.valueOf(resultItem.getValue()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < result.getResult().size(); i++) {
                    VoteItemDto resultItem = result.getResult().get(i);
                    if (resultItem.getValue() != null && !resultItem.getValue().equals("")) {
                        // Matches each result to the vote option with the same key and writes its
                        // count. Percent and width are set only when the total is non-zero.
                        for (int q = 0; q < result.getVotes().size(); q++) {
                            VoteItemDto voteItem = result.getVotes().get(q);
                            if (resultItem.getKey().equals(voteItem.getKey())) {
                                voteItem.setNumber(resultItem.getValue());
                                if (sum != 0) {
                                    try {
                                        // Each option's share, e.g. 3 of 12 votes gives 0.25,
                                        // shown as "25%", and with 520 as full length a width of
                                        // 130.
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
                                        voteItem.setWidth((int) (b * all));
                                        // Leaves the option loop after the first key match.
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
            // refreshVote receives the result with the computed fields, or with none of them set
            // when there are no result entries.
            activity.refreshVote(result);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity, "提示", "正在提交，请稍候...", true);
        // Back can dismiss the dialog, which does not stop the task, while touches outside the
        // dialog are ignored.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
