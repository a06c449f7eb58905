/*
 * Loads the about content off the main thread and shows it in the owning AboutActivity.
 * onPreExecute shows the loading view and hides the reload layout, doInBackground passes the
 * request to fetchAbout, and onPostExecute hands the result to showAbout. A failed call leaves the
 * result null and keeps the exception message in errorMessage, so showAbout shows the reload
 * layout and a toast instead of the content.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.AboutDto;
import com.elreza.appfactory.dto.RequestAboutDto;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.service.impl.WebServiceImpl;
import com.elreza.appfactory.util.AppUtils;

class AboutLoadTask extends AsyncTask<RequestAboutDto, Void, AboutDto> {
    /**
     * Set on the background thread only when the call fails, and read later on the main thread in
     * showAbout; it stays null after a successful call.
     */
    private String errorMessage;
    final AboutActivity activity;

    AboutLoadTask(AboutActivity activity) {
        super();
        this.activity = activity;
    }

    protected AboutDto fetchAbout(RequestAboutDto[] params) {
        ApiService api = new WebServiceImpl();
        AboutDto ad = null;

        try {
            // Only params[0] is used, and the activity is passed along with it.
            ad = api.getAbout(params[0], this.activity);
        }
        catch(ApiException e) {
            this.errorMessage = e.getMessage();
            e.printStackTrace();
        }

        return ad;
    }

    protected void showAbout(AboutDto aboutDto) {
        super.onPostExecute(aboutDto);
        if(aboutDto == null) {
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.reloadLayout.setVisibility(View.VISIBLE);
            if(this.errorMessage != null) {
                AppUtils.showCenteredToast(this.activity.context, this.errorMessage, Toast.LENGTH_SHORT);
            }
        }
        else {
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.reloadLayout.setVisibility(View.GONE);
            this.activity.aboutDto = aboutDto;
            this.activity.populateAbout();
        }
    }

    protected AboutDto doInBackground(RequestAboutDto... params) {
        return this.fetchAbout(params);
    }

    protected void onPostExecute(AboutDto result) {
        this.showAbout(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.loadingView.setVisibility(View.VISIBLE);
        this.activity.reloadLayout.setVisibility(View.GONE);
    }
}
