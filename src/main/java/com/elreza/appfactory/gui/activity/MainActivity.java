/*
 * Hosts the main tab screen, where each configured tab-bar entry becomes one tab whose content is
 * an Intent for that entry's target class. onCreate checks for updates when the network is up and
 * builds the tabs, first restoring the configuration from saved JSON if the application holds
 * none. It then starts push work unless "bindState" is set and runs InitConfigTask with the
 * merchant id and pid. onStart registers the broadcast receiver and onStop unregisters it. Back
 * must be pressed twice within a second to finish.
 */
package com.elreza.appfactory.gui.activity;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.image.loader.ImageLoader;
import com.elreza.appfactory.bean.ModelConfigurationBean;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;

import java.util.ArrayList;

/**
 * 主Activity，标签页界面
 */
public class MainActivity extends TabActivity
{
    TabHost tabHost;
    private LayoutInflater inflater;
    Resources resources;
    Context context;
    private ImageLoader imageManager;
    // 退出时间
    private long lastBackPressTime = 0;
    // 网络监听
    boolean updateDialogShown = false;
    /**
     * Built with this activity when the activity is constructed; registered in onStart and
     * unregistered in onStop.
     */
    private BroadcastReceiver connectivityReceiver = new MainBroadcastReceiver(this);

    /**
     * 创建标签View
     */
    private View createTabView(String title, int resourceId) {
        // The tab view is inflated without a parent and shows the given icon resource above or
        // beside the title, as the layout places them.
        View tabView = inflater.inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) tabView.findViewById(R.id.imageview);
        imageView.setImageResource(resourceId);
        TextView textView = (TextView) tabView.findViewById(R.id.textview);
        textView.setText(title);
        return tabView;
    }

    /**
     * 初始化主目录
     */
    private void initTabs() {
        // 初始化配置配置
        if (APPFactoryApplication.getInstance().getConfiguration() == null) {
            // An empty string means no configuration was saved, so nothing is restored.
            String configJson = AppHelper.getString(this, "configs", "");
            if (!configJson.equals("")) {
                Gson gson = new Gson();
                ConfigDto configDto = gson.fromJson(configJson, ConfigDto.class);
                AppHelper.applyConfiguration(getResources(), configDto);
            }
        }
        imageManager = ImageLoader.getInstance(getApplicationContext());
        tabHost = getTabHost();
        // With no tab entries a toast is shown and the activity finishes; otherwise one tab is
        // added per entry.
        if (APPFactoryApplication.getInstance().getConfiguration().getTabBar().size() < 1) {
            AppUtils.showCenteredToast(context, "\u6807\u51c6\u98ce\u683c\u8bf7\u81f3\u5c11\u52fe\u9009\u4e00\u4e2a\u529f\u80fd\u9879", Toast.LENGTH_SHORT);
            finish();
        } else {
            for (int i = 0; i < APPFactoryApplication.getInstance().getConfiguration().getTabBar().size(); i++) {
                // 一个Tab页面对应一个Activity
                ModelConfigurationBean modelBean = APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i);
                TabHost.TabSpec tabSpec = tabHost.newTabSpec(modelBean.getTargetName());
                // An icon URL containing ":" is treated as remote: the tab first shows the local
                // icon, then TabIconLoadTask gets the tab index and the URL, e.g. ["2", url] for
                // the third tab.
                if (modelBean != null && modelBean.getIconUrl() != null && modelBean.getIconUrl().contains(":")) {
                    tabSpec.setIndicator(createTabView(modelBean.getName(), modelBean.getIcon()));
                    // 网络加载图片以及从本地加载
                    ArrayList<String> info = new ArrayList<String>();
                    info.add(String.valueOf(i));
                    info.add(modelBean.getIconUrl());
                    new TabIconLoadTask(this).execute(info);
                } else {
                    tabSpec.setIndicator(createTabView(modelBean.getName(), modelBean.getIcon()));
                }
                // Selecting the tab shows the activity of the entry's target class.
                tabSpec.setContent(new Intent(this, modelBean.getTargetModel()));
                tabHost.addTab(tabSpec);
                // 设置Indicator高度
                int indicatorHeight = AppHelper.dpToPx(this, 50.0F);
                tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.selector_tab_background);
                tabHost.getTabWidget().getChildAt(i).getLayoutParams().height = indicatorHeight;
            }
        }
    }

    /**
     * The location action is always registered; the connectivity action is added only when the
     * network is down at registration time, so a device that is online at onStart does not hear
     * connectivity changes until the next onStart.
     */
    public void registerReceivers() {
        // 注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        // 获取地理位置
        intentFilter.addAction("com.elreza.appfactory.broadcast.location");
        // 启动网络广播监听
        if (!AppUtils.isNetworkAvailable(context)) {
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Same double-press rule as on the home screen: back within 1000 ms of the last prompt
     * finishes, and every back event, including key-up, is consumed.
     */
    @Override
    public boolean dispatchKeyEvent(android.view.KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                    AppUtils.showCenteredToast(context, resources.getString(R.string.exitprompt), Toast.LENGTH_SHORT);
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    finish();
                }
                return true;
            }
        }
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        inflater = LayoutInflater.from(this);
        resources = getResources();
        context = this;
        // 客户端版本更新
        if (AppUtils.isNetworkAvailable(context)) {
            new ClientUpdateTask(this).execute();
        }
        initTabs();
        // "bindState" defaults to false, so push work starts unless that flag has been saved as
        // true.
        if (!AppHelper.getBooleanPref(getApplicationContext(), "bindState", false)) {
            PushManager.startWork(getApplicationContext(), 0, getResources().getString(R.string.pushKey));
        }
        RequestConfigDto configDto = new RequestConfigDto();
        configDto.setMerchantid(getResources().getString(R.string.merchantid));
        configDto.setPid(getResources().getString(R.string.pid));
        // The configuration request carries the merchant id and pid string resources and runs as a
        // task given this activity.
        new InitConfigTask(this, configDto).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceivers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (connectivityReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered; any exception is
            // swallowed so that onStop completes.
            try {
                unregisterReceiver(connectivityReceiver);
            } catch (Exception e) {
            }
        }
    }
}
