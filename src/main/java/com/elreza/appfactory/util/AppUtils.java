/*
 * Static helpers called from across the app, mostly independent of each other. The two toast
 * methods re-post themselves to the main thread through CenteredToastRunnable and ToastRunnable.
 * dpToPx reads Logger.density, SmsCountDownTimer calls resetVerifyButton when it finishes, and
 * readImeiFile and writeImeiFile share one file name within the given folder. The file, package
 * and network helpers print errors and fall back to an empty string or null instead of throwing.
 */
package com.elreza.appfactory.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.elreza.appfactory.dto.ClientUpdateDto;
import com.elreza.appfactory.gui.widget.VersionUpdateDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

/**
 * 通用工具方法：提示、尺寸换算、版本、网络、键盘、设备标识文件、图片下载等
 */
public class AppUtils {

	// 保存设备标识的文件名
	private static final String IMEI_FILE_NAME = "imei";

	// 手机号码：1 开头的 11 位数字
	private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 在屏幕中间显示提示；不在主线程时转到主线程显示
	 */
	public static void showCenteredToast(Context context, String text, int duration) {
		// Comparing loopers tells the main thread apart from others. Off the main thread, the
		// runnable posted below calls this method again on the main looper, where this first
		// branch runs.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast toast = Toast.makeText(context, text, duration);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			new Handler(Looper.getMainLooper()).post(new CenteredToastRunnable(context, text, duration));
		}
	}

	/**
	 * 显示普通提示；不在主线程时转到主线程显示
	 */
	public static void showToast(Context context, String text, int duration) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, duration).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new ToastRunnable(context, text, duration));
		}
	}

	/**
	 * 支付方式名称：1 在线支付，2 货到付款，4 到店付款
	 */
	public static String getPayTypeName(int payType) {
		switch (payType) {
		case 1:
			return "在线支付";
		case 2:
			return "货到付款";
		case 4:
			return "到店付款";
		default:
			// Any other code, such as 0 or 3, gives an empty string.
			return "";
		}
	}

	/**
	 * dp 转像素（用 Logger.density，尚未取得时用系统的屏幕密度）
	 */
	public static int dpToPx(float dp) {
		// Logger.density stays 0 until something writes it, so early calls fall back to the system
		// display density.
		float density = Logger.density > 0 ? Logger.density : Resources.getSystem().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: 11 dp at
		// density 1.5 is 16.5, plus 0.5 is 17.0, giving 17.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 当前客户端的版本名
	 */
	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the package lookup fails, the caller gets an empty version name.
			return "";
		}
	}

	/**
	 * 显示版本更新对话框
	 */
	public static void showUpdateDialog(Context context, ClientUpdateDto clientUpdateDto) {
		new VersionUpdateDialog(context, clientUpdateDto).show();
	}

	/**
	 * 停止验证码倒计时，按钮恢复为“获取验证码”
	 */
	public static void resetVerifyButton(SmsCountDownTimer timer, Button button, Resources resources) {
		// Cancelling first stops a pending onTick from disabling the button again after it has
		// been restored.
		timer.cancel();
		button.setEnabled(true);
		button.setText("获取验证码");
	}

	public static boolean isValidPhone(String phone) {
		// The pattern needs exactly 11 digits, starting with 1 and with a second digit from 3 to
		// 9. 13812345678 matches, while 12812345678 and 1381234567 do not. A null phone throws a
		// NullPointerException from matcher.
		return PHONE_PATTERN.matcher(phone).matches();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// When there is no active network, getActiveNetworkInfo returns null, which counts as
		// unavailable.
		return info != null && info.isConnected();
	}

	/**
	 * 触摸点是否落在当前获得焦点的输入框之外
	 */
	public static boolean isOutsideEditText(View v, MotionEvent event) {
		if (v instanceof EditText) {
			int[] location = { 0, 0 };
			// The bounds are in window coordinates, so the event's x and y must be in that same
			// frame.
			v.getLocationInWindow(location);
			int left = location[0];
			int top = location[1];
			int right = left + v.getWidth();
			int bottom = top + v.getHeight();
			// The tests are strict, so the edges count as outside: a touch with x equal to left
			// returns true.
			return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
		}
		// Views that are not an EditText always give false, so focus on any other view never
		// counts as outside.
		return false;
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyboard(Context context, View v) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * 手机型号
	 */
	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * 从目录 dir 下的文件读取保存的设备标识，没有时返回 ""
	 */
	public static String readImeiFile(String dir) {
		File file = new File(dir, IMEI_FILE_NAME);
		// A missing file gives an empty string, the same as a failed read.
		if (!file.exists()) {
			return "";
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			// Only the first line is read, trimmed of surrounding whitespace; an empty file yields
			// null here and so an empty string.
			String id = reader.readLine();
			return id == null ? "" : id.trim();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 把设备标识写入目录 dir 下的文件
	 */
	public static void writeImeiFile(String id, String dir) {
		File folder = new File(dir);
		if (!folder.exists()) {
			// mkdirs also creates missing parents, and its result is not checked. If the folder
			// still cannot be made, opening the file below raises an IOException, which is
			// printed.
			folder.mkdirs();
		}
		FileOutputStream out = null;
		try {
			// The file is overwritten, not appended, so the last id written is the one read back.
			out = new FileOutputStream(new File(folder, IMEI_FILE_NAME));
			out.write(id.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 下载图片，失败时返回 null（在后台线程调用）
	 */
	public static Bitmap downloadBitmap(String url) {
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			is = conn.getInputStream();
			// decodeStream returns null for data it cannot decode, so a null result can mean
			// either a failed connection or undecodable data.
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// The stream and the connection are released here on both success and failure.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
