/*
 * Closes HomePageActivity by calling finish on it when the attached view is clicked.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;

class HomePageCloseClickListener implements View.OnClickListener {
    final HomePageActivity activity;

    HomePageCloseClickListener(HomePageActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
