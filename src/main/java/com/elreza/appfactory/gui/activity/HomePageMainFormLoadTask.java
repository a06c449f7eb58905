/*
 * Loads one section of the home page content list per run and, after the last pending section,
 * merges all sections into the list shown by HomePageActivity. The activity's tabCommands list
 * acts as a queue: each successful run stores its result in the collection matching the head
 * command and then removes that command. When the queue is empty, the four collections are joined
 * into mainFormItems, cached as JSON, and the views are updated. A failure keeps the exception
 * message for a toast, and listLoaded decides whether the full-screen loading and reload views are
 * touched.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.MainContentListDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

class HomePageMainFormLoadTask extends AsyncTask<RequestMainFormDto, Void, MainContentListDto> {
    /**
     * Written on the background thread only when the call fails, and read in showMainForm to show
     * a toast.
     */
    private String errorMessage;
    final HomePageActivity activity;

    HomePageMainFormLoadTask(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    protected MainContentListDto fetchMainForm(RequestMainFormDto[] params) {
        ApiService api = new WebServiceImpl();
        MainContentListDto contentList = null;

        try {
            contentList = api.getMainContentList(params[0]);
        }
        catch(ApiException e) {
            this.errorMessage = e.getMessage();
            e.printStackTrace();
        }

        return contentList;
    }

    protected void showMainForm(MainContentListDto contentList) {
        super.onPostExecute(contentList);
        // The refresh state is reset on every result, so a failed pull refresh can be started
        // again.
        this.activity.listView.stopRefresh();
        this.activity.pullRefreshing = false;
        if(contentList == null) {
           // Once the list has been shown (listLoaded), a failure leaves the current list in place
           // and only shows the toast.
           if(!this.activity.listLoaded) {
                this.activity.loadingView.setVisibility(View.GONE);
                this.activity.reloadView.setVisibility(View.VISIBLE);
            }

            if(this.errorMessage != null) {
                AppUtils.showCenteredToast(this.activity.context, this.errorMessage, Toast.LENGTH_SHORT);
            }
        }
        else {
            if(!this.activity.listLoaded) {
                this.activity.loadingView.setVisibility(View.GONE);
                this.activity.reloadView.setVisibility(View.GONE);
            }

            // Shares the "mainformRefreshTime" key with HomePageAdLoadTask; it is written only
            // while empty, so later loads show the first stored time.
            String mFormRefreshTime = AppHelper.getString(this.activity, "mainformRefreshTime", "");
            if("".equals(mFormRefreshTime)) {
                mFormRefreshTime = AppHelper.getCurrentTime();
                AppHelper.saveString(this.activity, "mainformRefreshTime", mFormRefreshTime);
                this.activity.listView.setRefreshTime(mFormRefreshTime);
            }
            else {
                this.activity.listView.setRefreshTime(mFormRefreshTime);
            }

            // The head command decides which section this result fills; an unknown type discards
            // the result but still removes the command.
            switch(MainFormType.parseType(this.activity.tabCommands.get(0))) {
                case MainPreferen: {
                    this.activity.preferenGoods.clear();
                    this.activity.preferenGoods.addAll(contentList.getList());
                    break;
                }
                case MainVote: {
                    this.activity.voteGoods.clear();
                    this.activity.voteGoods.addAll(contentList.getList());
                    break;
                }
                case MainPromotion: {
                    this.activity.promotionGoods.clear();
                    this.activity.promotionGoods.addAll(contentList.getList());
                    break;
                }
                case MainBoutique: {
                    this.activity.boutiqueGoods.clear();
                    this.activity.boutiqueGoods.addAll(contentList.getList());
                    break;
                }
                default:
                    break;
            }

            // On failure this line is not reached, so the head command stays queued.
            this.activity.tabCommands.remove(0);
            if(this.activity.tabCommands == null || this.activity.tabCommands.size() <= 0) {
                this.activity.pullRefreshing = false;
                this.activity.mainFormItems.clear();
                // The order of these joins sets the index that HomePageGoodsItemClickListener uses
                // for each tapped row.
                this.activity.mainFormItems.addAll(this.activity.preferenGoods);
                this.activity.mainFormItems.addAll(this.activity.voteGoods);
                this.activity.mainFormItems.addAll(this.activity.promotionGoods);
                this.activity.mainFormItems.addAll(this.activity.boutiqueGoods);
                String json = this.activity.jsonMapper.toJson(this.activity.mainFormItems);
                // The JSON array is wrapped as {"list": [...]} before it is saved under
                // "mainform".
                AppHelper.saveString(this.activity, "mainform", "{\"list\":" + json + "}");
                this.activity.updateViews();
            }
        }
    }

    protected MainContentListDto doInBackground(RequestMainFormDto... params) {
        return this.fetchMainForm(params);
    }

    protected void onPostExecute(MainContentListDto result) {
        this.showMainForm(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        if(!this.activity.listLoaded) {
            this.activity.loadingView.setVisibility(View.VISIBLE);
            this.activity.reloadView.setVisibility(View.GONE);
        }
    }
}
