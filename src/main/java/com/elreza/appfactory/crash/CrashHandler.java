/*
 * Installs itself as the process-wide default handler for uncaught exceptions and turns each crash
 * into an error report. The stack trace gets three extra entries for device model, OS release and
 * build fingerprint, then is rendered to text. That text goes with device, merchant and session
 * details to SendErrorTask. Call init after getInstance and before any crash, because
 * uncaughtException uses the stored application.
 */
package com.elreza.appfactory.crash;

import android.os.Build;
import android.widget.Toast;

import com.elreza.appfactory.dto.RequestSendErrorMessageDto;
import com.elreza.appfactory.text.SessionManager;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误报告.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = null;
	APPFactoryApplication application;

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * The application is stored before the handler is registered, so a crash right after
	 * registration still finds a context. Any earlier default handler is replaced, not kept.
	 */
	public void init(APPFactoryApplication application) {
		this.application = application;
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);

		// System Information
		StackTraceElement[] stackTrace = ex.getStackTrace();
		// Three slots are added after the real frames. For example, a 10-frame trace becomes 13
		// entries, and the device details go in positions 10 to 12.
		StackTraceElement[] trace = new StackTraceElement[stackTrace.length + 3];
		System.arraycopy(stackTrace, 0, trace, 0, stackTrace.length);

		int position = stackTrace.length;
		trace[position + 0] = new StackTraceElement("Android", "MODEL", Build.MODEL, -1);
		trace[position + 1] = new StackTraceElement("Android", "VERSION", Build.VERSION.RELEASE, -1);
		trace[position + 2] = new StackTraceElement("Android", "FINGERPRINT", Build.FINGERPRINT, -1);

		// Setting the longer trace on the exception itself is what makes printStackTrace include
		// the device lines. The exception stays changed afterwards.
		ex.setStackTrace(trace);

		// Stack Trace
		ex.printStackTrace(printWriter);
		String stackTraceString = writer.toString();
		printWriter.close();

		AppUtils.showToast(application, "提交错误信息到服务器！", Toast.LENGTH_SHORT);

		RequestSendErrorMessageDto requestSendErrorMessageDto = new RequestSendErrorMessageDto();
		requestSendErrorMessageDto.setImei(AppHelper.getDefaultStoredId(application));
		requestSendErrorMessageDto.setMerchantid(application.getApplicationContext().getResources().getString(R.string.merchantid));
		requestSendErrorMessageDto.setOsversion(Build.VERSION.RELEASE);
		requestSendErrorMessageDto.setPhonetype(Build.MODEL);
		requestSendErrorMessageDto.setSessionid(SessionManager.getSessionId());
		requestSendErrorMessageDto.setErrormessage(stackTraceString);
		new SendErrorTask(this).execute(requestSendErrorMessageDto);
	}
}
