/*
 * Runs before every draw but works only once, guarded by the activity's descMeasured flag.
 * selectDescView picks the short or long description and reports whether text was cut, which sets
 * the more layout's visibility.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 计算商家描述区域布局，初始化后会进行一次绘制，此时计算控件的有效区域，依据此区域，
 * 决定是否显示详情展开图标点
 */
class SubbranchDetailsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final SubbranchDetailsActivity activity;

    SubbranchDetailsPreDrawListener(SubbranchDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if (!activity.descMeasured) {
            // 判断选择长文本还是短文本描述
            boolean truncated = activity.selectDescView(activity.descShort,activity.descLong);
            if (truncated) {
                activity.moreLayout.setVisibility(View.VISIBLE); // 设置更多图标
            } else {
                activity.moreLayout.setVisibility(View.GONE);
            }

            activity.descMeasured = true;
        }
        // Returning true lets every draw go ahead.
        return true;
    }
}
