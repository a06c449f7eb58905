/*
 * Drives an app update in three steps. show asks the user with the server's description, and the
 * positive button calls startDownload. startDownload opens a non-cancellable progress dialog and
 * starts ApkDownloadRunnable on a new thread. The runnable, UpdateMessageHandler and the button
 * listeners all receive this object and can reach its package-visible fields. installApk closes
 * the progress dialog and hands the downloaded file to the system installer.
 */
package com.elreza.appfactory.gui.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elreza.appfactory.dto.ClientUpdateDto;
import com.elreza.appfactory.malayouhuo.R;

import java.io.File;

/**
 * 版本更新：提示新版本的更新说明，确认后下载安装包（显示下载进度），下载完成后安装
 */
public class VersionUpdateDialog {

	Context context;

	// 安装包下载地址
	String downloadUrl;

	// 更新说明
	private String description;

	// 安装包大小（字节）
	int fileSize;

	// 下载进度（百分比）
	int progress;

	// 是否取消下载
	boolean cancelled;

	// 下载进度对话框
	Dialog dialog;

	ProgressBar progressBar;

	TextView progressText;

	// 下载线程通过它更新进度、安装或重新提示
	Handler handler;

	public VersionUpdateDialog(Context context, ClientUpdateDto clientUpdateDto) {
		this.context = context;
		this.downloadUrl = clientUpdateDto.getUrl();
		this.description = clientUpdateDto.getDescription();
		this.handler = new UpdateMessageHandler(this);
	}

	/**
	 * 显示更新提示
	 */
	public void show() {
		new AlertDialog.Builder(context).setTitle("发现新版本").setMessage(description)
				.setPositiveButton("立即更新", new UpdateNowClickListener(this)).setNegativeButton("以后再说", null)
				.show();
	}

	/**
	 * 显示下载进度并开始下载安装包
	 */
	void startDownload() {
		// Cleared before every start, so a cancel from an earlier attempt is not carried into this
		// one.
		cancelled = false;
		// The progress dialog's onCreate fills progressBar and progressText, so those fields are
		// set only once it has been shown.
		dialog = new UpdateVersionDialog(this);
		dialog.show();
		new Thread(new ApkDownloadRunnable(this)).start();
	}

	/**
	 * 安装下载好的安装包
	 */
	void installApk() {
		// Dismissed only if it exists and is still showing, so installApk also works when the
		// progress dialog was closed or never created.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The file is looked up at the external storage root plus "/" plus app_name plus ".apk";
		// the download has to save to that path for the installer to find it.
		File apkFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ context.getResources().getString(R.string.app_name) + ".apk");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because context may not be an Activity, and starting an activity from a
		// non-Activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 下载进度对话框：进度条、已下载/总大小，“取消下载”与“后台下载”按钮
	 */
	static class UpdateVersionDialog extends Dialog {

		final VersionUpdateDialog versionDialog;

		UpdateVersionDialog(VersionUpdateDialog versionDialog) {
			super(versionDialog.context);
			this.versionDialog = versionDialog;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setTitle("正在下载新版本");
			setContentView(R.layout.version_update_progress);
			// Blocks dismissal by the back key and by touches outside, which leaves the two
			// buttons wired below as the user's controls.
			setCancelable(false);
			// Stored on the outer object, which is where the other classes holding that object can
			// reach the views.
			versionDialog.progressBar = (ProgressBar) findViewById(R.id.update_progress);
			versionDialog.progressText = (TextView) findViewById(R.id.update_progress_text);
			findViewById(R.id.update_cancel).setOnClickListener(new CancelClickListener(this));
			findViewById(R.id.update_confirm).setOnClickListener(new ConfirmClickListener(this));
		}
	}
}
