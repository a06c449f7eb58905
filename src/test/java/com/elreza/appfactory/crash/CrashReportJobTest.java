/*
 * Checks the app's uncaught-exception handling end to end against a test server that is started
 * before and stopped after each test. An exception thrown on a plain worker thread must produce an
 * error report on the server, tied to a session the server knows, and a toast for the user.
 */
package com.elreza.appfactory.crash;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.elreza.appfactory.host.TestServer;
import com.google.gson.JsonObject;

import server.MerchantServer;

// 崩溃报告：任一线程上未捕获的异常连同机型与堆栈报给服务器，并提示用户
@RunWith(RobolectricTestRunner.class)
public class CrashReportJobTest {

	MerchantServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void uncaughtExceptionIsReported() throws Exception {
		Thread worker = new Thread(() -> {
			throw new IllegalStateException("测试崩溃");
		});
		worker.start();
		// join returns only after the thread has died, and so after its uncaught-exception handler
		// has run. The report is sent asynchronously, so the main looper is idled until the server
		// has one.
		worker.join();
		idleUntil("错误报告送到服务器", () -> !server.errors.isEmpty());
		JsonObject report = server.errors.get(0);
		assertTrue(report.get("errormessage").getAsString().contains("IllegalStateException: 测试崩溃"));
		assertTrue(server.sessions.containsKey(report.get("sessionid").getAsString()));
		assertEquals("提交错误信息到服务器！", ShadowToast.getTextOfLatestToast());
	}
}
