// 替身：百度 Frontia SDK 的 FrontiaApplication（应用的 Application 基类）。不初始化百度云服务，
// 只是一个普通的 android.app.Application，让 APPFactoryApplication 照常作为应用的 Application 运行。
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
