/*
 * Lets the user edit a share message, with an optional cached picture, and post it to Sina Weibo.
 * onCreate reads the intent extras and styles the title bar and send button. Each onResume calls
 * refreshView, which builds the text, wires the views and, for the Sina share type, calls
 * initSina. initSina reuses a stored token or starts SSO login, and asks for the user's name.
 * Clicks on send go through postToWeibo. sendCount, which the post tasks share, blocks a second
 * post until the first result arrives.
 */
package com.elreza.appfactory.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.image.loader.ImageLoader;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.api.UsersAPI;
import com.weibo.sdk.android.keep.AccessTokenKeeper;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.Utility;
import com.elreza.appfactory.bean.ShareContentBean;
import com.elreza.appfactory.util.AppUtils;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import java.io.File;

// 分享到新浪微博

public class ShareActivity extends Activity implements View.OnClickListener {
	private ImageButton returnButton;
	Button sendButton;// 发送按钮
	private TextView nameText;// 标题栏文字
	TextView limitText;// 限制字数
	EditText contentEdit;// 内容编辑框
	private ImageView shareImage;// 要分享的图片
	private ImageView paperClip;
	private RelativeLayout topLayout;// 标题bar

	/**
	 * Set by initSina or SinaAuthListener once a valid token exists. This class enables send only
	 * while it is true.
	 */
	boolean sinaAuthorized = false;// 用户已经授权新浪微博
	private String shareContent;
	private String shareType;
	private ShareContentBean contentBean;
	private Bitmap picBitmap;
	private String picturePath;
	private Boolean isInvite;
	/**
	 * Set only in refreshView when shareType is "9996". It gates initSina, posting and the
	 * forwarding of SSO results.
	 */
	private boolean useSina;// true:分享新浪微博
	
	// 此处变量声明是给新浪微博分享
	StatusesAPI weiboApi; 
	private Weibo weiboAuth;
	SsoHandler ssoHandler;
	Oauth2AccessToken accessToken;
	

	// 记录分享次数的计数器
	int sendCount = 0;
	/**
	 * Both are assigned in refreshView before initSina runs. The listeners read the saved uid and
	 * write sina_name through them.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Created with the activity on the main thread. Message 0, sent by SinaProfileListener, puts
	 * the saved sina_name into the title there.
	 */
	@SuppressLint("NewApi")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				nameText.setText(prefs.getString("sina_name", ""));
				break;
			default:
					break;
			}
		}
	};

	// 刷新界面
	private void refreshView() {
		// Runs on every resume and relies on onCreate having set contentBean, isInvite and
		// sendButton.
		String url = contentBean.getUrl();
		String shopname = contentBean.getShopname();
		String title = contentBean.getTitle();
		String picPath = contentBean.getPicPath();
		String weiboname = contentBean.getWeiboname();

		String shareText = "我正在使用【" + shopname + "】手机客户端，【" + title
				+ "】很给力，你也来看看！";
		// A null or empty url adds no download part. A null weiboname adds no mention, but an
		// empty one still appends a bare @.
		if (url != null && !url.equals("")) {
			shareText += "下载地址" + url + "   ";
		}
		
		
		if (weiboname != null) {
			shareText += "@" + weiboname;
		}
		// Invite mode throws away the text built above.
		if (isInvite) {
			shareText = "【" + shopname + "】手机客户端非常不错，你也下载一起来试试吧" + url;
		}

		// The picture is read from the image loader's disk cache under "pictures", named by
		// hashKeyForDisk(picPath) plus a ".0" suffix. If the file is absent, decodeFile returns
		// null and the picture views are hidden below.
		if (picPath != null && !picPath.equals("")) {// 有图片需要设置图片
			String fileName;
			File cacheDir = ImageLoader.getDiskCacheDir(getApplicationContext(),"pictures");
			fileName = ImageLoader.hashKeyForDisk(picPath);
			picturePath = cacheDir.getPath() + File.separator + fileName + ".0";

			picBitmap = BitmapFactory.decodeFile(picturePath);
		}

		// Only these two types set shareContent. Any other type keeps its previous value and
		// leaves useSina false.
		if ("9996".equals(shareType)) {
			useSina = true;
			shareContent = shareText;
		} else if ("9992".equals(shareType)) {
			shareContent = shareText;
		}
		weiboAuth = Weibo.getInstance(getResources().getString(R.string.consumer_key),
				getResources().getString(R.string.consumer_secret), 
				getResources().getString(R.string.consumer_url));

		prefs = getSharedPreferences("wowoPrefs", MODE_PRIVATE);

		prefsEditor = prefs.edit();
		
		limitText = (TextView) findViewById(R.id.text_limit);

		shareImage = (ImageView) findViewById(R.id.share_img);

		paperClip = (ImageView) findViewById(R.id.share_paper_clip);

		// sendButton comes from onCreate, so onCreate must have run. The activity itself handles
		// the click.
		sendButton.setOnClickListener(this);
		
		contentEdit = (EditText) findViewById(R.id.share_text);
		contentEdit.setText(shareContent);

		returnButton = (ImageButton) findViewById(R.id.share_return);
		
		// 让用户能够返回上一个商家的界面
		returnButton.setBackgroundDrawable(getResources().getDrawable(
				APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		nameText = (TextView) findViewById(R.id.share_name);

		returnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ShareActivity.this.finish();
			}
		});

		int max;

		// For example, 120 characters give max 20, shown in gray, and 150 characters disable send
		// and show 0. sinaAuthorized here is its value before initSina runs below.
		int length = contentEdit.length();
		if (length <= 140) {
			max = 140 - length;
			limitText.setTextColor(getResources().getColor(R.color.gray2));
			if (!sendButton.isEnabled() && sinaAuthorized) {
				sendButton.setEnabled(true);
			}
		} else {
			if (sendButton.isEnabled()) {
				sendButton.setEnabled(false);
			}
			max = 0;
		}

		limitText.setText("您还可以输入" + String.valueOf(max) + "字");

		// After each edit the remaining count is recomputed. Over 140 characters, send is disabled
		// and a toast appears. Within the limit, send is re-enabled only once Sina is authorized.
		contentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() <= 140) {
					limitText.setText("您还可以输入"
							+ String.valueOf(140 - s.length()) + "字");
					if (sinaAuthorized) {
						sendButton.setEnabled(true);
					}
				} else {
					sendButton.setEnabled(false);
					limitText.setText("您还可以输入0字");
					AppUtils.showCenteredToast(getApplicationContext(),
							getResources().getString(R.string.share_toomany), Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});

		// 没有传入图片，隐藏图片
		if (picBitmap == null) {
			// Without a picture, both the image and the paper-clip icon are hidden.
			shareImage.setVisibility(View.GONE);
			paperClip.setVisibility(View.GONE);
		} else {
			shareImage.setVisibility(View.VISIBLE);
			shareImage.setImageBitmap(picBitmap);
		}
		
		contentEdit.requestFocus();
		
		contentEdit.setSelection(contentEdit.length());// 将光标移动到文末
		
		// 以下的代码是要授权过后再设置界面
		if (useSina) {
			// Must come after the nameText lookup, because initSina sets the title through it.
			initSina();
		}
	}

	// 初始化新浪微博分享
	private void initSina() {
		nameText.setText(getResources().getString(R.string.title_share_sina));

		// 检查 SSO 类是否存在
		try {
			Class.forName("com.weibo.sdk.android.sso.SsoHandler");
		} catch (ClassNotFoundException e) {
			Log.i("sinasdk", "com.weibo.sdk.android.sso.SsoHandler not found");
		}
		
		
		accessToken = AccessTokenKeeper.readAccessToken(this);


		prefs = getSharedPreferences("wowoPrefs", MODE_PRIVATE);

		// A stored valid token builds the status API at once. Otherwise SSO login starts, and
		// SinaAuthListener fills in weiboApi and sinaAuthorized later.
		if (accessToken.isSessionValid()) {
			// 已经授权，直接构造微博接口
			Weibo.isWifi = Utility.isWifi(this);

			try {
				Class.forName("com.weibo.sdk.android.api.WeiboAPI");
			} catch (ClassNotFoundException e) {
				Log.i("sinasdk", "com.weibo.sdk.android.api.WeiboAPI not found");
			}

			weiboApi = new StatusesAPI(accessToken);
			sinaAuthorized = true;
			
			
		} else {
			sinaAuthorized = false;
			startSsoLogin();
		}

		prefs.getString("sina_name", "");

		// 获取用户信息
		String uid = prefs.getString("uid", "");
		// An empty uid, as before any login has saved one, or a non-numeric uid throws
		// NumberFormatException and skips the profile request.
		accessToken = AccessTokenKeeper.readAccessToken(ShareActivity.this);
		try {
			long userId = Long.parseLong(uid);
			UsersAPI weiboAPI = new UsersAPI(accessToken);
			weiboAPI.show(userId, new SinaProfileListener(ShareActivity.this));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	// 启动 SSO 授权
	private void startSsoLogin() {
		// Kept in a field because onActivityResult passes the login result to it.
		ssoHandler = new SsoHandler(ShareActivity.this, weiboAuth);
		ssoHandler.authorize(new SinaAuthListener(ShareActivity.this));
	}
	
	// 发布新浪微博
	private void postToWeibo() {
		
		// Posts the edited text from onClick with the cache path set in refreshView. The result
		// arrives in SinaPostListener.
		weiboApi.upload(shareContent, picturePath, "", "", new SinaPostListener(ShareActivity.this));
		
	}

	// SSO 授权结果交给 SSO 处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// ssoHandler is null unless SSO login was started, so the result is forwarded only then.
		if (useSina&&ssoHandler!=null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == sendButton) {
			// The edit box text replaces the prepared message, so the user's edits are what gets
			// posted. Empty text does nothing.
			shareContent = contentEdit.getText().toString();

			if (TextUtils.isEmpty(shareContent)) {
				return;
			} else {
                if(useSina){
                	//使用发布新浪微博
                	if (sendCount < 1) {
                		// sendCount 0 means no post is in progress. Posting raises it to 1, so
                		// further clicks only show a wait toast until PostSuccessTask or
                		// PostFailureTask resets it to 0.
                		postToWeibo();
                		sendCount++;
                    } else {
						AppUtils.showCenteredToast(getApplicationContext(),"正在发布请稍后...",Toast.LENGTH_SHORT);
					}
                }
				
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_mblog_view);
		
		// refreshView reads contentBean and isInvite on every resume.
		Intent data=getIntent();
		shareType = data.getStringExtra("com.elreza.sharetype");
		contentBean = (ShareContentBean) data
				.getParcelableExtra("com.elreza.groupbuydetail");
		isInvite = data.getBooleanExtra("isinvite", false);
		
		topLayout = (RelativeLayout) findViewById(R.id.share_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		sendButton = (Button) findViewById(R.id.share_send);
		sendButton.setBackgroundDrawable(getResources().getDrawable(
				APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		shareImage = null;

		// Recycles the bitmap only if it exists and is not already recycled.
		if (picBitmap != null && !picBitmap.isRecycled()) {
			picBitmap.recycle();
			picBitmap = null;
		}
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		refreshView();
	}
}
