/*
 * Pins down small utility rules: mobile number validation, the names for pay type codes, and a
 * stored device id that stays the same across calls.
 */
package com.elreza.appfactory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

// 各业务依赖的规则：手机号校验、支付方式名称、设备标识只生成一次并存在文件中
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	@Test
	public void phoneNumbersAreChineseMobiles() {
		// Only the 11-digit number starting with 13 is accepted here. The prefix 12 and the
		// lengths 10 and 12 are refused.
		assertTrue(AppUtils.isValidPhone("13912345678"));
		assertFalse(AppUtils.isValidPhone("12912345678"));
		assertFalse(AppUtils.isValidPhone("1391234567"));
		assertFalse(AppUtils.isValidPhone("139123456789"));
	}

	@Test
	public void payTypesHaveTheirNames() {
		assertEquals("在线支付", AppUtils.getPayTypeName(1));
		assertEquals("货到付款", AppUtils.getPayTypeName(2));
		assertEquals("到店付款", AppUtils.getPayTypeName(4));
		// An unknown code such as 3 gives an empty name rather than an exception.
		assertEquals("", AppUtils.getPayTypeName(3));
	}

	@Test
	public void deviceIdIsMadeOnceAndKept() {
		Context context = RuntimeEnvironment.getApplication();
		String id = AppHelper.getDefaultStoredId(context);
		assertFalse(id.isEmpty());
		assertEquals(id, AppHelper.getDefaultStoredId(context));
	}
}
