/*
 * Test helpers that turn an activity launch recorded by Robolectric into the next live screen, so
 * a test can walk from one screen to the next.
 */
package com.elreza.appfactory.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.gui.activity.MoreActivity;
import com.elreza.appfactory.malayouhuo.R;

/** 界面之间的跳转：startActivity 只记下意图，由测试照它建立下一个界面 */
public final class Screens {

	private Screens() {
	}

	public static Intent nextStarted() {
		// Takes the next recorded launch off Robolectric's queue, so each intent comes back only
		// once, and gives null when nothing was launched.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** 照意图建立并显示界面（意图须指向 type） */
	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		// Fails early if the intent targets a class other than the one about to be built.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 上一个界面所打开的界面 */
	public static <T extends Activity> T opened(Class<T> type) {
		return start(type, nextStarted());
	}

	/** 在“更多”页点名为 name 的一行，返回它所打开界面的意图 */
	public static Intent fromMore(String name) {
		ListView list = (ListView) Robolectric.buildActivity(MoreActivity.class).setup().get().findViewById(R.id.more_list);
		// Every row whose name matches is clicked. If no row matches, nothing new is started, and
		// the returned intent may be null or an earlier launch.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.more_item_name)).getText().toString())) {
				list.performItemClick(row, i, i);
			}
		}
		return nextStarted();
	}
}
