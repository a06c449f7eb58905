/*
 * Runs the account screens against a test server that is started, with its configuration loaded,
 * before each test and stopped after it. Tests drive views by clicks and typed text, and use
 * idleUntil to run the main looper until the server or a screen reaches the expected state. Static
 * helpers type into fields, read text, wait for a toast, log in and open the member tab, and
 * results from started screens are fed back by hand with receiveResult. SignIn.asRegisteredUser
 * sets up a logged-in user whose mobile and password the tests reuse.
 */
package com.elreza.appfactory.gui.activity;

import static com.elreza.appfactory.host.MainLooper.idleUntil;
import static com.elreza.appfactory.host.Screens.opened;
import static com.elreza.appfactory.host.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.UserAddressItemDto;
import com.elreza.appfactory.host.RealTabs;
import com.elreza.appfactory.host.SignIn;
import com.elreza.appfactory.host.TestServer;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.google.gson.JsonObject;
import com.image.loader.CachedBitmapDrawable;

import server.MerchantServer;

// 账户：登录、注册、找回密码、修改密码与手机号、个人中心、个人资料、头像、退出与收货地址
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

	MerchantServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
		TestServer.loadConfig();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void toast(String text) throws InterruptedException {
		// Waits until the latest toast has exactly this text; the text also serves as the wait's
		// description.
		idleUntil(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 在登录页登录，返回登录页（成功时已关闭） */
	static LoginActivity logIn(LoginActivity login, String mobile, String password) throws InterruptedException {
		type(login, R.id.login_account, mobile);
		type(login, R.id.login_password, password);
		// Toasts are cleared so that a toast from an earlier attempt cannot satisfy the wait. The
		// wait stops at the first new toast, or when a successful login finishes the screen.
		ShadowToast.reset();
		login.findViewById(R.id.personal_login).performClick();
		idleUntil("登录结果", () -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		return login;
	}

	static boolean logsIn(String mobile, String password) throws InterruptedException {
		// Builds a fresh LoginActivity on each call; the screen finishing means the server
		// accepted the mobile and password.
		return logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), mobile, password).isFinishing();
	}

	/** 短信验证码：点“获取验证码”，等服务器发出 */
	String smsCode(Activity activity, String mobile) throws InterruptedException {
		// The old code for this number is removed first, so the wait ends only once a new code has
		// been sent.
		server.smsCodes.remove(mobile);
		activity.findViewById(R.id.smsbutton).performClick();
		idleUntil("验证码", () -> server.smsCodes.containsKey(mobile));
		return server.smsCodes.get(mobile);
	}

	/** 启动主界面（所选城市上海），切到“会员”标签，返回它的个人中心（须有 RealTabs 的影子类） */
	static PersonalCenterActivity memberTab() {
		// The chosen city (id 2, 上海) is stored before MainActivity is built. Tab 2 is the member
		// tab, and its current activity is the personal center.
		AppHelper.saveString(RuntimeEnvironment.getApplication(), "choiceCity", "{\"id\":\"2\",\"name\":\"上海\"}");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getTabHost().setCurrentTab(2);
		PersonalCenterActivity center = (PersonalCenterActivity) main.getLocalActivityManager().getCurrentActivity();
		return center;
	}

	@Test
	public void loginFromThePersonalCenterHeaderShowsTheUser() throws Exception {
		ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
		PersonalCenterActivity center = controller.get();
		// Before login the header shows the not-logged-in view; tapping it opens LoginActivity.
		assertEquals(View.VISIBLE, center.findViewById(R.id.personal_nologin).getVisibility());
		center.findViewById(R.id.personal_content).performClick();
		LoginActivity login = opened(LoginActivity.class);

		// With both fields empty, the mobile check rejects the click before any request is made.
		login.findViewById(R.id.personal_login).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		logIn(login, SignIn.MOBILE, "654321");
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(logIn(login, SignIn.MOBILE, SignIn.PASSWORD).isFinishing());
		// After a full login, no log line may contain the password.
		assertFalse("密码不写进日志", ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(SignIn.PASSWORD)));

		// Pausing and resuming makes the header show the logged-in user: nickname 小马 and the
		// mobile.
		controller.pause().resume();
		assertEquals("小马", text(center, R.id.personal_nickname));
		assertEquals(SignIn.MOBILE, text(center, R.id.personal_account));
	}

	@Test
	public void registerWithAnSmsCodeLogsTheNewUserIn() throws Exception {
		Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.login_register).performClick();
		RegisterActivity register = opened(RegisterActivity.class);
		register.findViewById(R.id.register_agreement).performClick();
		assertEquals("会员协议", text(opened(UserAgreementActivity.class), R.id.useragreement));

		type(register, R.id.register_account, SignIn.MOBILE);
		// An already registered mobile is refused before any code is sent.
		register.findViewById(R.id.smsbutton).performClick();
		toast("该手机号已注册");
		type(register, R.id.register_account, "13900139000");
		String code = smsCode(register, "13900139000");
		// Picks a code that surely differs from the one sent: 000000, or 111111 if the server sent
		// exactly 000000.
		type(register, R.id.smscode, "000000".equals(code) ? "111111" : "000000");
		register.findViewById(R.id.register_ok).performClick();
		toast("验证码错误");
		type(register, R.id.smscode, code);
		// The agreement switch starts on. The first click turns it off and registering is refused;
		// the second click turns it back on.
		register.findViewById(R.id.register_switch).performClick();
		register.findViewById(R.id.register_ok).performClick();
		assertEquals("您还未同意商户用户协议", ShadowToast.getTextOfLatestToast());
		register.findViewById(R.id.register_switch).performClick();
		register.findViewById(R.id.register_ok).performClick();
		idleUntil("验证码通过", register::isFinishing);

		// Once the code passes, SetPasswordActivity opens. Two matching passwords finish
		// registration, set the isUserLoginSuccess flag and make the new pair usable for login.
		SetPasswordActivity setPassword = opened(SetPasswordActivity.class);
		type(setPassword, R.id.setpass_area, "abcdef");
		type(setPassword, R.id.resetpass_area, "abcdef");
		setPassword.findViewById(R.id.register_ok).performClick();
		idleUntil("注册", setPassword::isFinishing);
		assertTrue(AppHelper.getBooleanPref(setPassword, "isUserLoginSuccess", false));
		assertTrue(logsIn("13900139000", "abcdef"));
	}

	@Test
	public void findPasswordSetsANewOneToLogInWith() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_account, "13900139000");
		// 13900139000 is typed on the login page only; asking for a code on the find-password page
		// then gives 该手机号未注册.
		login.findViewById(R.id.personal_findpass).performClick();
		FindPasswordActivity find = opened(FindPasswordActivity.class);
		find.findViewById(R.id.smsbutton).performClick();
		toast("该手机号未注册");

		type(find, R.id.register_account, SignIn.MOBILE);
		type(find, R.id.smscode, smsCode(find, SignIn.MOBILE));
		find.findViewById(R.id.findpass_next).performClick();
		idleUntil("验证码通过", find::isFinishing);
		// After the code passes, the new password replaces the old one and LoginActivity reopens
		// with the mobile filled in. Only the new password works afterwards.
		SetNewPassActivity setNewPass = opened(SetNewPassActivity.class);
		type(setNewPass, R.id.setpass_area, "newpass");
		type(setNewPass, R.id.resetpass_area, "newpass");
		setNewPass.findViewById(R.id.setpass_ok).performClick();
		idleUntil("新密码", setNewPass::isFinishing);
		assertEquals(SignIn.MOBILE, text(opened(LoginActivity.class), R.id.login_account));
		assertFalse(logsIn(SignIn.MOBILE, SignIn.PASSWORD));
		assertTrue(logsIn(SignIn.MOBILE, "newpass"));
	}

	@Test
	public void changePasswordNeedsTheCurrentOne() throws Exception {
		SignIn.asRegisteredUser();
		Robolectric.buildActivity(PersonalDataActivity.class).setup().get().findViewById(R.id.changepwd).performClick();
		ChangePwd change = opened(ChangePwd.class);
		// A wrong current password is refused even when the new ones match; the new fields stay
		// filled for the retry.
		type(change, R.id.changepwd_currentpwd, "000000");
		type(change, R.id.changepwd_newpwd, "abc123");
		type(change, R.id.changepwd_configpwd, "abc123");
		change.findViewById(R.id.changepwd_config).performClick();
		toast("当前密码错误");
		type(change, R.id.changepwd_currentpwd, SignIn.PASSWORD);
		change.findViewById(R.id.changepwd_config).performClick();
		idleUntil("修改密码", change::isFinishing);
		assertFalse(logsIn(SignIn.MOBILE, SignIn.PASSWORD));
		assertTrue(logsIn(SignIn.MOBILE, "abc123"));
	}

	@Test
	public void changeMobileVerifiesBothNumbers() throws Exception {
		SignIn.asRegisteredUser();
		Robolectric.buildActivity(PersonalDataActivity.class).setup().get().findViewById(R.id.changemob).performClick();
		ChangeMobileActivity current = opened(ChangeMobileActivity.class);
		// The current number is verified by SMS first; FindPasswordActivity is then reused to
		// verify the new number.
		type(current, R.id.smscode, smsCode(current, SignIn.MOBILE));
		current.findViewById(R.id.changemob_next).performClick();
		idleUntil("当前号码验证", current::isFinishing);

		FindPasswordActivity change = opened(FindPasswordActivity.class);
		type(change, R.id.register_account, "13700137000");
		type(change, R.id.smscode, smsCode(change, "13700137000"));
		change.findViewById(R.id.findpass_next).performClick();
		idleUntil("更换手机号", change::isFinishing);
		// Both the stored username and the server login move to the new number, with the password
		// unchanged.
		assertEquals("13700137000", AppHelper.getString(change, "username", ""));
		assertFalse(logsIn(SignIn.MOBILE, SignIn.PASSWORD));
		assertTrue(logsIn("13700137000", SignIn.PASSWORD));
	}

	@Test
	@Config(shadows = { RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealTabActivity.class,
			RealTabs.RealActivityGroup.class, RealTabs.HostedTabActivities.class })
	public void memberRowsOpenTheirScreensBehindLogin() throws Exception {
		PersonalCenterActivity center = memberTab();
		ListView list = (ListView) center.findViewById(R.id.personal_list);
		// The adapter has one item more than the four member rows; the rows are clicked at
		// positions 1 to 4.
		assertEquals(4, list.getAdapter().getCount() - 1);
		// Without a logged-in user, a row opens LoginActivity instead of its own screen.
		list.performItemClick(null, 1, 1);
		opened(LoginActivity.class);

		SignIn.asRegisteredUser();
		Class<?>[] screens = { MemberActivity.class, MyVoteListActivity.class, MyOrderListActivity.class, MyVoucherListActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// After sign-in, row i + 1 must start screens[i], checked by the class name of the
			// next started Intent.
			list.performItemClick(null, i + 1, 0);
			assertEquals(screens[i].getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	@Config(shadows = { RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealTabActivity.class,
			RealTabs.RealActivityGroup.class, RealTabs.HostedTabActivities.class })
	public void loginIsKeptWhenTheMainScreenStartsAgain() throws Exception {
		SignIn.asRegisteredUser();
		// Starting the main screen replaces the session id but keeps the user logged in. The
		// member card must still load under the new session and show NO.88000001.
		String session = SessionManager.getSessionId();
		PersonalCenterActivity center = memberTab();
		idleUntil("新的会话", () -> !session.equals(SessionManager.getSessionId()));
		((ListView) center.findViewById(R.id.personal_list)).performItemClick(null, 1, 1);
		MemberActivity card = start(MemberActivity.class, shadowOf(center).getNextStartedActivity());
		idleUntil("会员卡", () -> "NO.88000001".equals(text(card, R.id.membercard_number)));
	}

	@Test
	public void personalDataSavesNicknameGenderAndBirthday() throws Exception {
		SignIn.asRegisteredUser();
		PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		data.findViewById(R.id.nickname).performClick();
		ChangeNickname nickname = opened(ChangeNickname.class);
		type(nickname, R.id.changenickname_nickname, "");
		nickname.findViewById(R.id.changenickname_config).performClick();
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
		type(nickname, R.id.changenickname_nickname, "大马");
		nickname.findViewById(R.id.changenickname_config).performClick();
		idleUntil("昵称", nickname::isFinishing);
		// The result is passed back by hand, using the request Intent the data screen started with
		// and the result Intent the nickname screen set.
		shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				shadowOf(nickname).getResultIntent());
		assertEquals("大马", text(data, R.id.personaldata_nickname));

		data.findViewById(R.id.gender).performClick();
		ChangeGender gender = opened(ChangeGender.class);
		gender.findViewById(R.id.gender_woman).performClick();
		gender.findViewById(R.id.changegender_config).performClick();
		idleUntil("性别", gender::isFinishing);
		shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				shadowOf(gender).getResultIntent());
		assertEquals("女", text(data, R.id.personaldata_gender));

		data.findViewById(R.id.birthday).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so month 5 is June. The date shows as 1995-6-7 without
		// zero padding, and the test waits for both the label and the stored birth preference.
		picker.updateDate(1995, 5, 7);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil("生日", () -> "1995-6-7".equals(text(data, R.id.personaldata_birthday)));
		idleUntil("生日", () -> "1995-6-7".equals(AppHelper.getString(data, "birth", "")));
		JsonObject user = server.users.get(SignIn.MOBILE);
		// The server's user record must hold all three changes.
		assertEquals("大马 女 1995-6-7", user.get("nickname").getAsString() + " " + user.get("sex").getAsString() + " " + user.get("birth").getAsString());
	}

	/** 图库里的一张 200×300 的图片 */
	static File galleryPicture() throws Exception {
		// Saves a 200x300 bitmap filled with one color as a PNG in the app cache directory.
		File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
		Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return picture;
	}

	/** 只给显示名、不给文件路径列的图库 */
	public static class Gallery extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query returns one row with only a _display_name column, so the provider gives
			// no file path.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_display_name" });
			cursor.addRow(new Object[] { "gallery.png" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void aGalleryPictureWithoutAFilePathIsShownForCutting() throws Exception {
		File picture = galleryPicture();
		// The uri's authority matches the name the provider is set up under, and the resolver
		// serves the picture file as that uri's stream.
		Uri uri = Uri.parse("content://gallery/1");
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
			try {
				return new FileInputStream(picture);
			} catch (FileNotFoundException e) {
				throw new UncheckedIOException(e);
			}
		});
		CutHeadPortraitActivity cut = start(CutHeadPortraitActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CutHeadPortraitActivity.class).putExtra("pictureURI", uri));
		// Staying open shows that the cut screen loaded the picture without a file path.
		assertFalse(cut.isFinishing());
	}

	@Test
	public void headPortraitFromTheGalleryIsCutUploadedAndShown() throws Exception {
		SignIn.asRegisteredUser();
		File picture = galleryPicture();
		PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		data.findViewById(R.id.personaldata_content).performClick();
		// The header click opens pictureDialog. Choosing the gallery starts a picker, whose result
		// is faked with a file uri of the test picture.
		data.pictureDialog.findViewById(R.id.getpicture_gallery).performClick();
		shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picture)));
		CutHeadPortraitActivity cut = opened(CutHeadPortraitActivity.class);
		// Using the cut uploads the picture. After the cut screen finishes, its result, with no
		// data, goes back to the data screen. The head then shows a cached bitmap, the server
		// stores a .jpg name, and the stored local path must exist.
		cut.findViewById(R.id.cutheadportrait_use).performClick();
		idleUntil("上传头像", cut::isFinishing);
		shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertTrue(((ImageView) data.findViewById(R.id.personal_head)).getDrawable() instanceof CachedBitmapDrawable);
		assertTrue(server.users.get(SignIn.MOBILE).get("img").getAsString().endsWith(".jpg"));
		assertTrue(new File(AppHelper.getString(data, "headPortraitPath", "")).exists());
	}

	@Test
	public void logoutClearsTheUser() throws Exception {
		SignIn.asRegisteredUser();
		ActivityController<PersonalCenterActivity> controller = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
		// The personal center is created before logout, so resuming it afterwards must show the
		// logged-out header with the account hidden.
		PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		data.findViewById(R.id.personal_data_exit).performClick();
		idleUntil("退出", data::isFinishing);
		assertEquals("", AppHelper.getString(data, "nickname", ""));
		controller.pause().resume();
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.personal_nologin).getVisibility());
		assertEquals(View.GONE, controller.get().findViewById(R.id.personal_account).getVisibility());
	}

	@Test
	public void addressesAreAddedEditedDeletedAndPicked() throws Exception {
		SignIn.asRegisteredUser();
		Robolectric.buildActivity(PersonalDataActivity.class).setup().get().findViewById(R.id.useraddress).performClick();
		AddressListActivity list = opened(AddressListActivity.class);
		// The adapter is set only after the list has loaded, so waiting on it avoids reading the
		// addresses too early; a new user has none.
		idleUntil("地址列表", () -> list.addressAdapter != null);
		assertEquals(0, list.addresses.size());

		list.findViewById(R.id.address_add).performClick();
		SaveAddressActivity add = opened(SaveAddressActivity.class);
		type(add, R.id.delivery_name, "张三");
		// A three-digit phone is refused with a toast; the other fields stay filled for the retry.
		type(add, R.id.delivery_phone, "123");
		type(add, R.id.delivery_address, "人民路 1 号");
		type(add, R.id.delivery_postcode, "100000");
		add.findViewById(R.id.delivery_save).performClick();
		assertEquals("请输入格式正确的电话号码", ShadowToast.getTextOfLatestToast());
		type(add, R.id.delivery_phone, "13800138000");
		add.findViewById(R.id.delivery_save).performClick();
		idleUntil("添加地址", add::isFinishing);
		// The result goes back by hand with result code 9, and the server then holds one address.
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 9, shadowOf(add).getResultIntent());
		ListView view = (ListView) list.findViewById(R.id.address_list);
		assertEquals(1, server.users.get(SignIn.MOBILE).getAsJsonArray("addresses").size());

		// The first address is at position 1. Position 2, just after it, is the footer, and
		// clicking it must do nothing.
		view.performItemClick(null, 1, 0);
		SaveAddressActivity edit = opened(SaveAddressActivity.class);
		assertEquals("人民路 1 号", text(edit, R.id.delivery_address));
		type(edit, R.id.delivery_address, "人民路 2 号");
		edit.findViewById(R.id.delivery_save).performClick();
		idleUntil("修改地址", edit::isFinishing);
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 9, shadowOf(edit).getResultIntent());
		assertEquals("人民路 2 号", list.addresses.get(0).getStreetaddress());
		// 点地址下面的尾部：不是地址，什么也不做
		view.performItemClick(null, 2, 0);

		// A long click asks for confirmation; the positive button deletes the address on the
		// server and from the list.
		view.getOnItemLongClickListener().onItemLongClick(view, null, 1, 0);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil("删除地址", () -> list.addresses.isEmpty());
		assertEquals(0, server.users.get(SignIn.MOBILE).getAsJsonArray("addresses").size());
	}

	@Test
	public void orderFormPicksAnAddress() throws Exception {
		ArrayList<UserAddressItemDto> addresses = new ArrayList<UserAddressItemDto>();
		UserAddressItemDto address = new UserAddressItemDto();
		address.setId("7");
		address.setName("李四");
		addresses.add(address);
		// Addresses arrive in the Intent with an empty addressId. Picking one must finish the
		// screen, with that address as the addressItem result.
		Intent intent = new Intent().putParcelableArrayListExtra("addressList", addresses).putExtra("addressId", "");
		AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
		ListView view = (ListView) list.findViewById(R.id.address_list);
		// populateItems lays out the rows so their views exist; the first address is the child at
		// index 1.
		shadowOf(view).populateItems();
		view.getChildAt(1).findViewById(R.id.addressitem_select).performClick();
		assertTrue(list.isFinishing());
		assertEquals("李四", ((UserAddressItemDto) shadowOf(list).getResultIntent().getParcelableExtra("addressItem")).getName());
	}
}
