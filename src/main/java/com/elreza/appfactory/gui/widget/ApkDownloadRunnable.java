/*
 * Downloads the update APK on a background thread and reports to the dialog's handler. run() reads
 * the content length into dialog.fileSize, then copies 1 KB chunks into "<external storage
 * root>/<app name>.apk" until the stream ends or dialog.cancelled becomes true. Each chunk sends
 * message 1 with the byte count in arg1. End of stream sends message 0, while a malformed URL or
 * I/O error shows a toast, dismisses dialog.dialog and sends message 2.
 */
package com.elreza.appfactory.gui.widget;

import android.os.Environment;
import android.os.Message;
import android.widget.Toast;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadRunnable implements Runnable {
	final VersionUpdateDialog dialog;
	ApkDownloadRunnable(VersionUpdateDialog dialog){
		this.dialog=dialog;
	}
	@Override
	public void run() {
		try {
			URL url = new URL(dialog.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			dialog.fileSize = conn.getContentLength();
			InputStream is = conn.getInputStream();

			File dirs = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/");
			if (!dirs.exists()) {
				dirs.mkdirs();
			}
			String fileName = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/"
					+ dialog.context.getResources().getString(R.string.app_name)
					+ ".apk";
			File apkFile = new File(fileName);
			FileOutputStream fos = new FileOutputStream(apkFile);

			int count = 0;
			byte buf[] = new byte[1024];
			do {
				int numread = is.read(buf);
				// Clamping at zero keeps the -1 end-of-stream result from lowering the running
				// total.
				count += Math.max(numread, 0);
				// Percentage of the reported length: 512 of 2048 bytes gives 25.
				dialog.progress = (int) (((float) count / dialog.fileSize) * 100);
				// 更新进度
				Message msg = dialog.handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = count;
				dialog.handler.sendMessage(msg); // 发送消息
				// The last progress message goes out before this check, so the handler sees the
				// final count before message 0.
				if (numread <= 0) {
					// 下载完成
					dialog.handler.sendEmptyMessage(0);
					break;
				}
				// 写入文件
				fos.write(buf, 0, numread);

			} while (!dialog.cancelled);
			fos.close();
			is.close();

		} catch (MalformedURLException e) {
			e.printStackTrace();
			AppUtils.showCenteredToast(dialog.context, "网络异常，请检查网络连接",Toast.LENGTH_SHORT);
			dialog.dialog.dismiss();
			dialog.handler.sendEmptyMessage(2);
		} catch (IOException e) {
			e.printStackTrace();
			AppUtils.showCenteredToast(dialog.context, "下载失败，请检查网络连接",Toast.LENGTH_SHORT);
			dialog.dialog.dismiss();
			dialog.handler.sendEmptyMessage(2);
		}
	}
	
}
