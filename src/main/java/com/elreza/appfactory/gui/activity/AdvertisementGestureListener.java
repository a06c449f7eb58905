/*
 * Turns gestures into navigation off the last advertisement page: when pageIndex equals the last
 * index of imageResIds, a tap or a leftward fling past a size threshold calls openFirstCityChoice,
 * and on other pages gestures do nothing.
 */
package com.elreza.appfactory.gui.activity;

import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;

import com.elreza.appfactory.util.AppHelper;

class AdvertisementGestureListener extends SimpleOnGestureListener {

    final AdvertisementActivity activity;

    AdvertisementGestureListener(AdvertisementActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                    float velocityY) {
        handleSwipe(e1, e2);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (activity.pageIndex == activity.imageResIds.length - 1) {
            activity.openFirstCityChoice();
        }
        return super.onSingleTapUp(e);
    }

    private void handleSwipe(MotionEvent e1, MotionEvent e2) {
        if (activity.pageIndex == activity.imageResIds.length - 1) {
            // A right-to-left move gives a positive difference; start x 600 and end x 300 give
            // 300, which must exceed the AppHelper.dpToPx(activity, 70) pixel threshold.
            if (e1.getX() - e2.getX() > AppHelper.dpToPx(activity, 70.0F)) {
                activity.openFirstCityChoice();
            }
        }
    }

}
