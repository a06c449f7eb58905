/*
 * Repeatedly drains the paused Robolectric main looper and checks done, sleeping 25 ms between
 * tries so background threads can post their results; after 400 tries the test fails with the
 * message what.
 */
package com.elreza.appfactory.host;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import android.os.Looper;

/** 后台任务在真线程上运行，结果回到暂停的主线程：反复让主线程处理，直到条件成立（最多约十秒） */
public final class MainLooper {

	private MainLooper() {
	}

	public static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(25);
		}
		fail(what);
	}
}
