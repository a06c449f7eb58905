/*
 * Draws a single marker at the activity's latitude and longitude and anchors the activity's popup
 * view to it. The constructor builds the one OverlayItem, populates the overlay, positions the
 * popup and fills it with the address and a phone button, then makes it visible. Tapping the
 * marker afterwards toggles the popup between shown and hidden.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapView;
import com.elreza.appfactory.malayouhuo.R;

class MyMapOverlay extends ItemizedOverlay<OverlayItem> {
    final MyMapActivity activity;
    private Drawable icon;
    private double latitude;
    private double longitude;
    OverlayItem item;
    private int offsetX = 0;
    private int offsetY = 0;

    public MyMapOverlay(MyMapActivity activity, Drawable icon) {
        super(boundCenterBottom(icon));
        this.activity = activity;
        latitude = activity.latitude;
        longitude = activity.longitude;
        this.icon = icon;
         /*
         * 由经纬度构造出要在MapView 上显示的OverlayItem，将用于显示定位结果
         */
        GeoPoint point = new GeoPoint((int) (1E6D * latitude),
                (int) (1E6D * longitude));
        // The point above is in microdegrees: a latitude of 39.9 becomes 39900000, and the int
        // cast drops any remaining fraction.
        item = new OverlayItem(point, "P1", "point1");

        // populate() reads items through size() and createItem(), so item must be assigned first.
        populate();

        offsetX = icon.getBounds().centerX();
        // The negative height lifts the popup above the point: a 40-pixel-tall icon gives y = -40.
        offsetY = -icon.getBounds().height();
        // 设置弹出框偏移量

        MapView.LayoutParams para = (MapView.LayoutParams) activity.popupView.getLayoutParams();
        para.point = item.getPoint();
        para.x = offsetX;
        para.y = offsetY;
        activity.mapView.updateViewLayout(activity.popupView, para);

        // 设置弹出对话框内容
        TextView tView = (TextView) activity.popupView.findViewById(R.id.map_add);
        tView.setText(activity.address);

        // Looked up in the activity's layout rather than inside popupView; its image is the phone
        // drawable resource taken from the configuration.
        ImageButton imageBtn = (ImageButton) activity.findViewById(R.id.map_tel);
        imageBtn.setImageDrawable(activity.getResources().getDrawable(APPFactoryApplication.getInstance().getConfiguration().getPhone2()));
        imageBtn.setOnClickListener(new MyMapCallListener(this, activity));

        activity.popupView.setVisibility(View.VISIBLE);
    }

    @Override
    public int size() {
        // The overlay holds exactly one item, and createItem returns that same item for any index.
        return 1;
    }

    @Override
    protected OverlayItem createItem(int index) {
        return item;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, shadow);
    }

    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        return super.onTap(point, mapView);
    }

    @Override
    protected boolean onTap(int index) {
        setFocus(item);
        // 处理弹出框
        if (activity.popupView.getVisibility() == View.GONE) {
            activity.popupView.setVisibility(View.VISIBLE);
        } else {
            activity.popupView.setVisibility(View.GONE);
        }
        // Returning true marks the tap as handled.
        return true;
    }
}
