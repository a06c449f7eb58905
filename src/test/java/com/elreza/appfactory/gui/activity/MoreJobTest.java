/*
 * Checks the more screen, which reads a config saved under "configs". It lists the named entries,
 * and a tap starts the matching screen with the entry's name as the "title" extra. Entries whose
 * names are empty are left out.
 */
package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

// “更多”：列出配置中显示的栏目，点一项打开它的界面并带上标题
@RunWith(RobolectricTestRunner.class)
public class MoreJobTest {

	@Test
	public void listsVisibleItemsAndOpensTheTappedOne() throws Exception {
		// The config must be saved before the activity is built, since setup() reads it.
		AppHelper.saveString(RuntimeEnvironment.getApplication(), "configs", TestServer.merchantConfig().toString());

		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		ListView list = (ListView) more.findViewById(R.id.more_list);
		// The unmodified merchant config yields ten rows.
		assertEquals(10, list.getAdapter().getCount());
		TextView name = (TextView) list.getChildAt(1).findViewById(R.id.more_item_name);
		assertEquals("会员服务", name.getText().toString());
		// Row 1 must open MemberServiceActivity with the same name that the row displays.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MemberServiceActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("会员服务", opened.getStringExtra("title"));
	}

	@Test
	public void itemsWithoutNamesAreLeftOut() throws Exception {
		JsonObject config = TestServer.merchantConfig();
		for (JsonElement item : config.getAsJsonArray("more")) {
			// Every "more" entry gets an empty name, so the row count drops from 10 to 0.
			item.getAsJsonObject().addProperty("name", "");
		}
		AppHelper.saveString(RuntimeEnvironment.getApplication(), "configs", config.toString());
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertEquals(0, ((ListView) more.findViewById(R.id.more_list)).getAdapter().getCount());
	}
}
