package com.elreza.appfactory.gui.activity;

import android.support.v4.view.bm;

class AdvertisementPageListener implements bm {

    final AdvertisementActivity activity;

    AdvertisementPageListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int state) {}

    @Override
    public void a(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
        activity.pageIndex = position;
    }

}
