/*
 * Walks the app the way a user would, inside Robolectric, from the launcher activity to the home
 * screen that the loaded configuration's style names. A free local port is saved in the
 * appfactory.port system property before MerchantServer starts, and the server is stopped in
 * finally even when the walk fails. Each loop pumps the main looper with settle(), prints the
 * visible texts, then follows the next started intent. If the screen has started nothing, actOn()
 * swipes or taps to make it do so. The final screen is drawn to a PNG.
 */
package com.elreza.appfactory.example;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.host.RealTabs;
import com.elreza.appfactory.malayouhuo.R;

import server.MerchantServer;

/**
 * 像手机那样启动应用：运行替身服务器，在 Robolectric 中启动桌面图标对应的 Activity，再依次启动每个界面所启动的界面，
 * 走完首次运行（启动页、引导页、首次选城市并点一个城市）直到配置风格的首页；打印所到的每个界面及其可见文字，
 * 并把最后一个界面存为 target/start-home.png。只由 README 的启动命令运行（mvn -Pstart test）。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = { RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class,
		RealTabs.RealTabActivity.class, RealTabs.RealActivityGroup.class, RealTabs.HostedTabActivities.class })
public class StartExample {

	@Test
	public void startLikeAPhone() throws Exception {
		// Binding port 0 lets the OS choose a free port. The socket is closed right away so the
		// server can bind that same number.
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("appfactory.port", String.valueOf(socket.getLocalPort()));
		socket.close();
		MerchantServer server = MerchantServer.start();
		try {
			Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			Activity screen = launch(launcher);
			while (true) {
				settle();
				print(screen);
				// Until a configuration is loaded, home is null, so no screen class can match it
				// and the loop keeps going.
				Class<?> home = APPFactoryApplication.getInstance().getConfiguration() == null ? null
						: APPFactoryApplication.getInstance().getConfiguration().getStyle().getTargetModel();
				if (screen.getClass() == home) {
					break;
				}
				// Robolectric hands back and consumes the oldest intent that has not yet been
				// read, so each launched intent is followed once.
				Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				// Nothing was started by the screen itself (for example, the guide pages wait for
				// a tap), so a user action is simulated and the queue is checked again.
				if (next == null) {
					actOn(screen);
					next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				}
				// Failing here stops the walk on a screen that leads nowhere instead of looping
				// forever on it.
				if (next == null) {
					throw new AssertionError(screen.getClass().getSimpleName() + " 没有打开下一个界面");
				}
				screen = launch(next);
			}
			save(screen, new File("target/start-home.png"));
		} finally {
			server.stop();
		}
	}

	static Activity launch(Intent intent) throws ClassNotFoundException {
		// The intent must name an explicit component, or getComponent() returns null. asSubclass
		// throws if the named class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("\n=== " + type.getSimpleName());
		// setup() drives the activity through create, start, resume and visible, so the views are
		// laid out before texts are read or drawn.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 让后台任务的结果回到主线程并显示 */
	static void settle() throws InterruptedException {
		// 80 rounds of 25 ms give background threads about 2 seconds. Each idle() runs whatever
		// results they have posted to the main thread by then.
		for (int i = 0; i < 80; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	/** 用户在界面上的动作：引导页翻到最后一页并点一下；首次选城市点“上海” */
	static void actOn(Activity screen) throws InterruptedException {
		// findViewById returns null when the current layout has no such view. That is how the
		// screen type is told apart.
		ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
		ListView cities = (ListView) screen.findViewById(R.id.firstcitychoice_lv);
		if (pager != null) {
			// Page 0 is already showing, so the loop starts at 1. With 4 pages it prints pages 2
			// to 4 and ends on the last one.
			for (int page = 1; page < pager.getAdapter().getCount(); page++) {
				System.out.println("  [滑到第 " + (page + 1) + " 页]");
				pager.setCurrentItem(page);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("  [点击]");
			// A tap is a DOWN and then an UP 50 ms later at (100, 100), dispatched straight to the
			// pager.
			long now = SystemClock.uptimeMillis();
			pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
			pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		} else if (cities != null) {
			// The city rows may arrive from the server later, so this retries up to 400 times at
			// 25 ms, about 10 seconds, stopping as soon as a row is tapped.
			for (int wait = 0; wait < 400 && !tapCity(cities, "上海"); wait++) {
				Thread.sleep(25);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		// Lets the response to the tap run, so any activity it starts is queued before the caller
		// checks.
		settle();
	}

	// Only rows that currently exist as children are searched. The adapter position is the first
	// visible position plus the child index, for example 3 + 2 = 5.
	static boolean tapCity(ListView cities, String name) {
		for (int i = 0; i < cities.getChildCount(); i++) {
			View row = cities.getChildAt(i);
			if (texts(row).contains(name)) {
				System.out.println("  [点击 " + name + "]");
				cities.performItemClick(row, cities.getFirstVisiblePosition() + i, 0);
				return true;
			}
		}
		return false;
	}

	static void print(Activity screen) {
		System.out.println(String.join(" | ", texts(screen.getWindow().getDecorView())));
	}

	// Collects texts depth first, parent before children, keeping only non-empty TextViews that
	// are shown.
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	static void save(Activity screen, File file) throws Exception {
		View root = screen.getWindow().getDecorView();
		// The decor view must already be laid out, since createBitmap rejects a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("\n截图：" + file.getAbsolutePath());
	}
}
