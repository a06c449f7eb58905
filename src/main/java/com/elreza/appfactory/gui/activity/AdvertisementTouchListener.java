/*
 * Forwards each touch on its view to the activity's gestureDetector and returns the detector's
 * boolean, which tells Android whether the event was consumed.
 */
package com.elreza.appfactory.gui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class AdvertisementTouchListener implements OnTouchListener {

    final AdvertisementActivity activity;

    AdvertisementTouchListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }

}
