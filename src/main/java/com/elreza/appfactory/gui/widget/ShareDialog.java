/*
 * A bottom-sheet dialog offers share channels for one ShareContentBean. onCreate wires each
 * channel button, initButton shows only the channels whose key is switched on in the
 * configuration's share list, and each click dismisses the dialog before sharing. Sina Weibo may
 * first go through SSO authorization, whose result the host Activity must pass into
 * resultListener, and then opens ShareActivity. WeChat sends a webpage message with a thumbnail
 * read from the image loader's disk cache, and SMS opens the messaging app. isInvite switches the
 * texts between inviting someone to the app and recommending the content's title.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.elreza.appfactory.bean.ButtonStyleBean;
import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.bean.ShareConfigurationBean;
import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.share.ShareActivity;
import com.elreza.appfactory.util.AppUtils;
import com.image.loader.ImageLoader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.keep.AccessTokenKeeper;
import com.weibo.sdk.android.sso.SsoHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 分享对话框：配置里打开（flag 为 "1"）的分享渠道各有一个按钮：新浪微博、微信好友、微信朋友圈、短信
 */
public class ShareDialog extends Dialog {

	// 新浪微博授权的返回结果由宿主 Activity 的 onActivityResult 转给它
	public ShareResultListener resultListener;

	/**
	 * Package-private so that ShareAuthListener can use it for toasts, preferences, the token
	 * store and starting the share page.
	 */
	final Activity activity;
	private ShareContentBean content;
	private boolean isInvite;
	private Resources resources;

	public ShareDialog(Activity activity, ShareContentBean content, boolean isInvite) {
		super(activity, R.style.share);
		this.activity = activity;
		this.content = content;
		this.isInvite = isInvite;
		this.resources = activity.getResources();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sharedialog);
		// 宽度铺满，显示在底部
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);

		ConfigurationBean config = APPFactoryApplication.getInstance().getConfiguration();
		// initButton may hide the button; the click listener is attached either way.
		Button sinaButton = initButton(R.id.sharedialog_sina, "sina", config.getSina());
		sinaButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each action dismisses the dialog first, so it is not left on screen behind the
				// Activity or authorization that the share opens.
				dismiss();
				shareToSina();
			}
		});
		Button wechatButton = initButton(R.id.sharedialog_wechat, "wechat", config.getWechat());
		wechatButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				shareToWechat(SendMessageToWX.Req.WXSceneSession);
			}
		});
		Button wechatFriendButton = initButton(R.id.sharedialog_wechatfriend, "wechatfriend",
				config.getWechatFriend());
		wechatFriendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
			}
		});
		Button messageButton = initButton(R.id.sharedialog_message, "message", config.getMessage());
		messageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				shareBySms();
			}
		});
		Button cancelButton = (Button) findViewById(R.id.sharedialog_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 渠道按钮：配置的图标，配置里没有打开的渠道隐藏
	 */
	private Button initButton(int id, String key, ButtonStyleBean style) {
		Button button = (Button) findViewById(id);
		// The configured drawable goes above the text; the four arguments are left, top, right and
		// bottom.
		button.setCompoundDrawablesWithIntrinsicBounds(0, style.getLeftDrawable(), 0, 0);
		// The button is hidden by default. A key missing from the share list, or present only with
		// a flag other than "1", leaves it GONE. Any one matching entry with "1" shows it, even if
		// duplicate entries disagree.
		button.setVisibility(View.GONE);
		for (ShareConfigurationBean share : APPFactoryApplication.getInstance().getConfiguration().getShareList()) {
			if (key.equals(share.getKey()) && "1".equals(share.getFlag())) {
				button.setVisibility(View.VISIBLE);
			}
		}
		return button;
	}

	/**
	 * 分享的文字
	 */
	private String getShareText() {
		String url = content.getUrl();
		// The invite text appends url directly. The recommend text adds 下载地址 plus url only when
		// url is non-null and non-empty. For example, shop A, title B and url "" give
		// 我正在使用【A】手机客户端，【B】很给力，你也来看看！ with no suffix.
		if (isInvite) {
			return "【" + content.getShopname() + "】手机客户端非常不错，你也下载一起来试试吧" + url;
		}
		String text = "我正在使用【" + content.getShopname() + "】手机客户端，【" + content.getTitle() + "】很给力，你也来看看！";
		if (url != null && !url.equals("")) {
			text += "下载地址" + url;
		}
		return text;
	}

	/**
	 * 新浪微博：已授权直接打开分享页，否则先授权
	 */
	private void shareToSina() {
		// A stored token that is still valid skips authorization entirely.
		if (AccessTokenKeeper.readAccessToken(activity).isSessionValid()) {
			startSinaShare();
			return;
		}
		Weibo weibo = Weibo.getInstance(resources.getString(R.string.consumer_key), resources.getString(R.string.consumer_secret),
				resources.getString(R.string.consumer_url));
		final SsoHandler ssoHandler = new SsoHandler(activity, weibo);
		// A new resultListener replaces the old one on each unauthorized attempt. The SSO result
		// arrives through the host Activity's onActivityResult, which has to call this listener so
		// that authorizeCallBack reaches ShareAuthListener.
		resultListener = new ShareResultListener() {
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		};
		// On success, ShareAuthListener stores the token and uid and then calls startSinaShare.
		ssoHandler.authorize(new ShareAuthListener(this));
	}

	/**
	 * 打开新浪微博分享页
	 */
	final void startSinaShare() {
		// This is reached both directly and from ShareAuthListener after authorization;
		// ShareActivity receives the content bean, the invite flag and a share type value.
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("com.elreza.sharetype", "9996");
		intent.putExtra("com.elreza.groupbuydetail", content);
		intent.putExtra("isinvite", isInvite);
		activity.startActivity(intent);
	}

	/**
	 * 微信：scene 为 WXSceneSession 发给好友，WXSceneTimeline 发到朋友圈
	 */
	private void shareToWechat(int scene) {
		String appId = resources.getString(R.string.weixin_appid);
		IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
		// The app id is registered before the install check. If WeChat is not installed, a toast
		// is shown and nothing is sent.
		api.registerApp(appId);
		if (!api.isWXAppInstalled()) {
			AppUtils.showCenteredToast(activity, resources.getString(R.string.wxerror), Toast.LENGTH_SHORT);
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject(content.getUrl());
		WXMediaMessage message = new WXMediaMessage(webpage);
		if (isInvite) {
			message.title = "【" + content.getShopname() + "】手机客户端";
		} else {
			message.title = content.getTitle();
		}
		message.description = getShareText();
		message.thumbData = getThumbData();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The timestamp gives each request a distinct transaction string.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = scene;
		api.sendReq(req);
	}

	/**
	 * 缩略图：图片加载器磁盘缓存里分享的图片缩成 100x100 的 JPEG，没有图片时为 null
	 */
	private byte[] getThumbData() {
		// Returns null for a missing or empty picture path, or when the cached file is absent or
		// cannot be decoded; the message then carries no thumbData.
		String picPath = content.getPicPath();
		if (picPath == null || picPath.equals("")) {
			return null;
		}
		File cacheDir = ImageLoader.getDiskCacheDir(activity.getApplicationContext(), "pictures");
		// The file name is the loader's hashed key for the path plus ".0", inside its "pictures"
		// cache directory, so only a picture that was loaded and cached before can be used.
		Bitmap bitmap = BitmapFactory.decodeFile(cacheDir.getPath() + File.separator
				+ ImageLoader.hashKeyForDisk(picPath) + ".0");
		if (bitmap == null) {
			return null;
		}
		// The image is scaled to exactly 100x100 whatever its aspect ratio, so a 400x200 source is
		// squeezed more horizontally. It is then JPEG-compressed at quality 80.
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}

	/**
	 * 短信：打开手机的短信应用，正文为分享的文字
	 */
	private void shareBySms() {
		// smsto: with no number leaves the recipient to the user; the body is the same text used
		// as the WeChat description.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", getShareText());
		activity.startActivity(intent);
	}
}
