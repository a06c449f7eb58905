/*
 * Robolectric tests for choosing a city against a MerchantServer that is started and stopped for
 * each test. One test picks Beijing in the city list and checks the result returned to the caller
 * and the saved city id. A helper opens each city-dependent screen with no stored city and
 * delivers Shanghai as an activity result, checking that the city button shows it. The last test
 * trims the server's city list to one and checks that the first-run picker goes straight to the
 * main screen.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.google.gson.JsonArray;

import server.MerchantServer;

// 城市：更换城市把所选的城市交回打开它的界面；只有一个城市的商户首次运行时不显示列表，直接进入
@RunWith(RobolectricTestRunner.class)
public class CityJobTest {

	MerchantServer server;
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// Unlike the other tests, this one does not load the config, so each test stores whatever
		// config it needs itself.
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void changeCityReturnsTheChosenCity() throws Exception {
		// Stores the merchant config straight into preferences, which the city list reads.
		AppHelper.saveString(context, "configs", TestServer.merchantConfig().toString());
		CityChoiceActivity choice = Robolectric.buildActivity(CityChoiceActivity.class).setup().get();
		// filteredCities is null until the list has loaded, hence the null check before its size.
		idleUntil("城市列表", () -> choice.filteredCities != null && choice.filteredCities.size() == 3);
		// The list has one header at position 0, so a city's position is its index plus 1.
		int beijing = 1 + choice.filteredCities.indexOf(choice.filteredCities.stream()
				.filter(city -> city.getName().equals("北京")).findFirst().get());
		// The view argument is null; the list reacts to the position alone.
		choice.listView.performItemClick(null, beijing, beijing);
		assertTrue(choice.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
		assertEquals("北京", ((CityDto) shadowOf(choice).getResultIntent().getSerializableExtra("choiceCity")).getName());
		// Besides returning the city, the picker saves its id under "choicecityid"; Beijing's id
		// is "1".
		assertEquals("1", AppHelper.getString(context, "choicecityid", ""));
	}

	/** 未存城市时打开 type，像选城市界面那样交回上海，返回城市按钮上的字 */
	String shanghaiChosenWhereNoneWasStored(Class<? extends Activity> type, int cityButton) throws Exception {
		// Clears the stored city so that each screen starts with none chosen.
		AppHelper.saveString(context, "choiceCity", "");
		Activity screen = Robolectric.buildActivity(type).setup().get();
		idleUntil("城市按钮", () -> screen.findViewById(cityButton) != null);
		CityDto shanghai = AppHelper.parseCity("{\"id\":\"2\",\"name\":\"上海\"}");
		// Request code 1 with RESULT_OK is the reply the screen expects from the city picker; the
		// city is passed as a serializable CityDto.
		shadowOf(screen).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("choiceCity", shanghai));
		return ((TextView) screen.findViewById(cityButton)).getText().toString();
	}

	@Test
	public void aCityChosenWhereNoneWasStoredShowsOnTheScreen() throws Exception {
		TestServer.loadConfig();
		for (Class<? extends Activity> type : Arrays.asList(AppointmentServiceAtvity.class, MemberServiceActivity.class,
				MerchantIntroduceActivity.class, MerchantJoinActivity.class, VisitingSericeActivity.class, AboutActivity.class,
				SubbranchActivity.class, PersonalCenterActivity.class)) {
			// The class name is the failure message, so a failing screen can be told apart from
			// the others.
			assertEquals(type.getSimpleName(), "上海", shanghaiChosenWhereNoneWasStored(type, R.id.homepage_city));
		}
		// The home pager uses a different view id for its city button.
		assertEquals("上海", shanghaiChosenWhereNoneWasStored(HomeViewPagerActivity.class, R.id.city));
	}

	@Test
	public void singleCityMerchantSkipsTheList() throws Exception {
		JsonArray cities = server.catalogue.getAsJsonArray("cities");
		// Removes index 1 until one city is left, e.g. 3 → 2 → 1; the first city, Beijing, stays.
		while (cities.size() > 1) {
			cities.remove(1);
		}
		Robolectric.buildActivity(FirstCityChoiceActivity.class).setup();
		// An array is used so the lambda can store the intent it finds; the local variable itself
		// has to stay effectively final.
		Intent[] next = new Intent[1];
		idleUntil("直接进入首页", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
		// The single-city case is recorded in a preference, and the only city is saved as the
		// chosen one.
		assertTrue(AppHelper.getBooleanPref(context, "isSingle", false));
		assertEquals("北京", AppHelper.getChoiceCity(context).getName());
	}
}
