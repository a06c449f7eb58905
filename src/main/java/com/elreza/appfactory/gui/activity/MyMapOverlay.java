package com.elreza.appfactory.gui.activity;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.MapView;
import com.elreza.appfactory.malayouhuo.R;

class MyMapOverlay extends com.amap.mapapi.map.a<com.amap.mapapi.core.OverlayItem> {
    final MyMapActivity activity;
    private Drawable icon;
    private double latitude;
    private double longitude;
    OverlayItem item;
    private int offsetX = 0;
    private int offsetY = 0;

    public MyMapOverlay(MyMapActivity activity, Drawable icon) {
        super(a(icon));
        this.activity = activity;
        latitude = activity.latitude;
        longitude = activity.longitude;
        this.icon = icon;
         /*
         * 由经纬度构造出要在MapView 上显示的OverlayItem，将用于显示定位结果
         */
        GeoPoint point = new GeoPoint((int) (1E6D * latitude),
                (int) (1E6D * longitude));
        item = new OverlayItem(point, "P1", "point1");

        b();

        offsetX = icon.getBounds().centerX();
        offsetY = -icon.getBounds().height();
        // 设置弹出框偏移量

        com.amap.mapapi.map.j para = (com.amap.mapapi.map.j) activity.popupView.getLayoutParams();
        para.b = item.b();
        para.c = offsetX;
        para.d = offsetY;
        activity.mapView.updateViewLayout(activity.popupView, para);

        // 设置弹出对话框内容
        TextView tView = (TextView) activity.popupView.findViewById(R.id.map_add);
        tView.setText(activity.address);

        ImageButton imageBtn = (ImageButton) activity.findViewById(R.id.map_tel);
        imageBtn.setImageDrawable(activity.getResources().getDrawable(APPFactoryApplication.getInstance().getConfiguration().getPhone2()));
        imageBtn.setOnClickListener(new MyMapCallListener(this, activity));

        activity.popupView.setVisibility(View.VISIBLE);
    }

    @Override
    public int a() {
        return 1;
    }

    @Override
    protected OverlayItem a(int index) {
        return item;
    }

    @Override
    public void a(Canvas canvas, MapView mapView, boolean shadow) {
        super.a(canvas, mapView, shadow);
    }

    @Override
    public boolean a(GeoPoint point, MapView mapView) {
        return super.a(point, mapView);
    }

    @Override
    protected boolean e(int index) {
        a(item);
        // 处理弹出框
        if (activity.popupView.getVisibility() == View.GONE) {
            activity.popupView.setVisibility(View.VISIBLE);
        } else {
            activity.popupView.setVisibility(View.GONE);
        }
        return true;
    }
}
