package com.elreza.appfactory.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.host.TestServer;

import server.MerchantServer;

// 接口客户端：读状态 ret，拒绝时带回服务器的原因，session 过期与网络失败成为 ApiException，配置的缓存
@RunWith(RobolectricTestRunner.class)
public class WebServiceImplTest {

	MerchantServer server;
	Context context = RuntimeEnvironment.getApplication();
	WebServiceImpl api = new WebServiceImpl();

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static RequestConfigDto config(String merchantid) {
		RequestConfigDto request = new RequestConfigDto();
		request.setMerchantid(merchantid);
		return request;
	}

	/**
	 * Passes only when call throws an ApiException with exactly this message. The AssertionError
	 * from fail is not an ApiException, so it escapes the catch and fails the test.
	 */
	static void assertRefused(String message, ThrowingCall call) {
		try {
			call.run();
			fail("应当被拒绝：" + message);
		} catch (ApiException e) {
			assertEquals(message, e.getMessage());
		}
	}

	/**
	 * Lets lambdas throw the checked ApiException, which Runnable cannot do.
	 */
	interface ThrowingCall {
		void run() throws ApiException;
	}

	@Test
	public void configIsCachedAfterTheFirstFetch() throws Exception {
		// With true and nothing cached yet, the call is refused. With false the client goes to the
		// server. After the server stops, true still answers from what that fetch stored.
		assertRefused("服务器已被外星人控制，攻城湿正在努力夺回之中", () -> api.getConfig(context, config("1001"), true));
		assertEquals("马拉优惠", api.getConfig(context, config("1001"), false).getBrandname());
		server.stop();
		assertEquals("马拉优惠", api.getConfig(context, config("1001"), true).getBrandname());
	}

	@Test
	public void refusalCarriesTheServerReason() {
		assertRefused("商户不存在", () -> api.getConfig(context, config("9999"), false));
	}

	@Test
	public void adsNeedTheSessionThatLoginGives() throws Exception {
		RequestGetAdListDto ads = new RequestGetAdListDto();
		ads.setSessionid("not-a-session");
		// A session the server never issued is refused with an empty message.
		assertRefused("", () -> api.getAdList(ads));
		RequestLoginDto login = new RequestLoginDto();
		login.setCityid("1");
		login.setImei("860000000000001");
		// Logging in with a city id and an IMEI yields the session that the ad list then accepts.
		// The server data holds two ads.
		ads.setSessionid(api.login(login).getSessionid());
		assertEquals(2, api.getAdList(ads).getList().size());
	}

	@Test
	public void unreachableServerIsANetworkFailure() {
		server.stop();
		assertRefused("网络连接失败", () -> api.login(new RequestLoginDto()));
	}
}
