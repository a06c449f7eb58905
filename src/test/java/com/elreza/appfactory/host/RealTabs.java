/*
 * The four shadows for TabHost, TabSpec, TabActivity and ActivityGroup carry no @Implementation
 * methods, so the framework's own tab code runs. Only LocalActivityManager is replaced: it keeps
 * one Robolectric-built activity per tab id and hands that activity's window to the TabHost.
 */
package com.elreza.appfactory.host;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

/**
 * Robolectric 默认用假的 TabHost（不建标签视图、不启动标签页的 Activity）。没有替换方法的影子类让框架自己的
 * TabHost、TabActivity 与 ActivityGroup 代码照常运行；标签页的 Activity 由 Robolectric 建立（宿主没有
 * ActivityThread 来启动嵌入的 Activity），其窗口交给 TabHost 显示。
 */
public final class RealTabs {

	/**
	 * Collects all five shadow classes of this file in one array.
	 */
	public static final Class<?>[] SHADOWS = { RealTabHost.class, RealTabSpec.class, RealTabActivity.class,
			RealActivityGroup.class, HostedTabActivities.class };

	private RealTabs() {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(LocalActivityManager.class)
	public static class HostedTabActivities {
		/**
		 * Holds activities by tab id. startActivity fills it and getActivity reads it, so an id
		 * that was never started gives null.
		 */
		private final Map<String, Activity> activities = new HashMap<String, Activity>();
		/**
		 * The activity from the most recent startActivity call, or null before the first call.
		 */
		private Activity current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			// A tab id seen before reuses its existing activity and window, and the new intent is
			// not looked at.
			current = activities.get(id);
			if (current == null) {
				// The intent must name a component, because its class name is loaded and must be
				// an Activity subclass.
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				current = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get();
				activities.put(id, current);
			}
			return current.getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current;
		}

		@Implementation
		protected Activity getActivity(String id) {
			return activities.get(id);
		}
	}
}
