/*
 * Shows and edits the user's profile: portrait, nickname, gender and birthday. onCreate binds the
 * views and colours the header from the application configuration, then loadSavedProfile fills the
 * fields from values stored through AppHelper. Clicks go to separate listener classes built with
 * this activity, which can reach its package-private fields such as gender, birthDate, nickname
 * and popedGenderWin. A new portrait arrives through onActivityResult: a gallery or camera result
 * is sent on to CutHeadPortraitActivity, and the crop result is read back from the stored
 * "headPortraitPath". commitProfile packs the fields into a RequestChangeUserInfoDto and hands it
 * to UpdateUserInfoTask.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.CachedBitmapDrawable;
import com.image.loader.ImageLoader;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.gui.widget.CircularImage;
import com.elreza.appfactory.gui.widget.GetPictureDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.io.File;

public class ApplyMemberActivity extends Activity {

	// sign 1调起照相机 2调起图片选择 3调转裁剪页面
	private final int requestCamera = 1;
	private final int requestGallery = 2;
	private final int requestCrop = 3;
	// 生日选择回调
	DatePickerDialog.OnDateSetListener dateSetListener = new BirthdayDateSetListener(this);
	Resources mResources;
	Context mContext;
	/**
	 * Set from the gallery result; the camera branch of onActivityResult forwards this field
	 * unchanged, so there it holds whatever was stored before the camera was launched.
	 */
	Uri pictureUri;
	// 调起拍照照片保存位置
	File pictureFile;

	// 更换头像对话框
	GetPictureDialog pictureDialog;
	// 性别选择弹出框
	PopupWindow popedGenderWin;
	// 头部区域
	private RelativeLayout topLayout;
	private ImageButton returnButton;
	ImageButton commitButton;
	// 内容区域
	private RelativeLayout contentLayout;
	// 用户头像
	private CircularImage userPortrait;

	private RelativeLayout genderLayout;
	TextView genderHint;
	// 性別
	TextView gender;

	private RelativeLayout changeBirthdayLayout;
	TextView birthdayHint;
	// 生日
	TextView birthday;
	// 提交的生日
	String birthDate;

	// 昵称编辑框
	EditText nicknameEdit;

	private RelativeLayout changePwdLayout;
	// 手机号变更区域
	private RelativeLayout changeMobLayout;
	// 我的地址区域
	private RelativeLayout addressLayout;

	private LinearLayout maskLayout;

	private TextView tvMan;
	private TextView tvWoman;
	private TextView tvNeutral;

	private Button exitButton;
	// 异步图片加载器
	private ImageLoader imageLoader;
	/**
	 * Holds only the bitmap decoded in loadSavedProfile, so onDestroy can recycle it; the bitmap
	 * decoded after cropping is not kept here.
	 */
	private Bitmap portraitBitmap;
	// 保存的昵称
	String nickname;
	private String savedGender;
	private String savedBirthday;

	ApplyMemberLogoutTask logoutTask;

	/**
	 * Portrait order: a stored local path wins and is decoded to a 70dp square; if decoding fails
	 * the default drawable is shown and the URL is not tried. The URL is used only when no local
	 * path is stored, and the default drawable is shown when neither is stored.
	 */
	private void loadSavedProfile() {
		String portraitURI = AppHelper.getString(this.getApplicationContext(), "headPortraitPath", "");
		String portraitUrl = AppHelper.getString(this.getApplicationContext(), "headportraiturl", "");
		if (!portraitURI.equals("")) {
			portraitBitmap = AppHelper.decodeSampledBitmap(portraitURI, AppHelper.dpToPx(this.getApplicationContext(), 70.0F), AppHelper
					.dpToPx(this.getApplicationContext(), 70.0F));// 封装方法压缩图像大小
			if (portraitBitmap != null) {
				CachedBitmapDrawable roundedBitmapDrawable = new CachedBitmapDrawable(this.getResources(), portraitBitmap);
				userPortrait.setImageDrawable(roundedBitmapDrawable);
			} else {
				userPortrait.setImageResource(R.drawable.headportrait);
			}
		} else if (!portraitUrl.equals("")) {
			this.imageLoader.displayImage(portraitUrl, userPortrait, R.drawable.headportrait, R.drawable.headportrait, AppHelper.dpToPx(this
					.getApplicationContext(), 70.0F), AppHelper.dpToPx(this.getApplicationContext(), 70.0F));
		} else {
			userPortrait.setImageResource(R.drawable.headportrait);
		}
		// 显示保存的昵称
		nickname = AppHelper.getString(this.getApplicationContext(), "nickname", "");
		// The check trims, but the field keeps the untrimmed value, so "  " counts as empty and "
		// Ann" is shown and sent with its space.
		if (!"".equals(nickname.trim())) {
			nicknameEdit.setText(nickname);
		}
		// 显示保存的生日
		savedBirthday = AppHelper.getString(this.getApplicationContext(), "birth", "");
		if (!"".equals(savedBirthday)) {
			// The hint and the value view swap places only when a value is stored; otherwise the
			// layout's hint stays visible.
			birthdayHint.setVisibility(View.GONE);
			this.birthday.setVisibility(View.VISIBLE);
			birthday.setText(savedBirthday);
			birthDate = savedBirthday;
		}

		// 显示保存的性别
		savedGender = AppHelper.getString(this.getApplicationContext(), "gender", "");
		if (!"".equals(savedGender)) {
			genderHint.setVisibility(View.GONE);
			this.gender.setVisibility(View.VISIBLE);
			gender.setText(savedGender);
		}

	}

	/**
	 * 通过UI进行的所有初始化操作
	 */
	private void bindViews() {
		exitButton = (Button) findViewById(R.id.personal_data_exit);
		exitButton.setVisibility(View.GONE);
		exitButton.setOnClickListener(new ApplyMemberExitListener(this));
		topLayout = (RelativeLayout) findViewById(R.id.personaldata_top);
		topLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());// 从模板中读取的数值
		returnButton = (ImageButton) findViewById(R.id.personaldata_return);// 设置返回按钮的选择效果
		returnButton.setBackgroundDrawable(mResources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new ApplyMemberCloseListener(this));
		userPortrait = (CircularImage) findViewById(R.id.personal_head);
		contentLayout = (RelativeLayout) findViewById(R.id.personaldata_content);
		// A tap anywhere in the content area opens the picture dialog.
		contentLayout.setOnClickListener(new ApplyMemberPhotoListener(this));// 调起获取照片的框

		commitButton = (ImageButton) findViewById(R.id.personaldata_commit);
		commitButton.setBackgroundDrawable(mResources.getDrawable(APPFactoryApplication
				.getInstance().getConfiguration().getTopBtn().getBackground()));
		commitButton.setOnClickListener(new ApplyMemberValidateListener(this));

		nicknameEdit = (EditText) findViewById(R.id.changenickname_nickname);

		genderLayout = (RelativeLayout) findViewById(R.id.gender);
		genderLayout.setOnClickListener(new GenderClickListener(this));
		genderHint = (TextView) findViewById(R.id.gender_no);
		gender = (TextView) findViewById(R.id.personaldata_gender);

		changeBirthdayLayout = (RelativeLayout) findViewById(R.id.birthday);
		changeBirthdayLayout.setOnClickListener(new BirthdayClickListener(this));
		birthday = (TextView) findViewById(R.id.personaldata_birthday);
		birthdayHint = (TextView) findViewById(R.id.birthday_no);

		changePwdLayout = (RelativeLayout) findViewById(R.id.changepwd);
		changeMobLayout = (RelativeLayout) findViewById(R.id.changemob);
		changeMobLayout.setVisibility(View.GONE);
		changePwdLayout.setVisibility(View.GONE);
		changePwdLayout.setOnClickListener(new ChangePwdClickListener(this));
		addressLayout = (RelativeLayout) findViewById(R.id.useraddress);
		addressLayout.setVisibility(View.GONE);
		addressLayout.setOnClickListener(new AddressClickListener(this));

	}

	/**
	 * Sex is read from the gender TextView's text, so with no gender chosen it sends whatever that
	 * view holds from the layout. pid and merchantid come from string resources.
	 */
	final void commitProfile() {
		RequestChangeUserInfoDto requestDto = new RequestChangeUserInfoDto();
		requestDto.setPid(mResources.getString(R.string.pid));
		requestDto.setMerchantid(mResources.getString(R.string.merchantid));
		requestDto.setNickname(nickname);
		requestDto.setBirthday(birthDate);
		requestDto.setSex(gender.getText().toString());
		// 设置头像上传的标志位
		requestDto.setFlag("2");

		new UpdateUserInfoTask(this).execute(requestDto);
	}

	/**
	 * 弹出性别选择框
	 */
	final void showGenderPopup() {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 获取一个inflater对象，用于加载布局文件
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.gender_pop_bottom, null, true);

		maskLayout = (LinearLayout) root.findViewById(R.id.zhemu);

		tvMan = (TextView) root.findViewById(R.id.man);
		tvWoman = (TextView) root.findViewById(R.id.woman);
		tvNeutral = (TextView) root.findViewById(R.id.neutral);
		// 触摸透明部分取消弹框操作
		maskLayout.setOnClickListener(new ApplyMemberDismissListener(this));
		// 男
		tvMan.setOnClickListener(new ApplyMemberMaleListener(this));
		// 女
		tvWoman.setOnClickListener(new ApplyMemberFemaleListener(this));
		// 中性
		tvNeutral.setOnClickListener(new ApplyMemberNeutralListener(this));

		// Stores the gender shown before the popup opens, not the one about to be chosen.
		String nowGender = gender.getText().toString();
		AppHelper.saveString(getApplicationContext(), "gender", nowGender);

		// Full-screen and focusable, so the mask layout covers the rest of the screen and a tap on
		// it dismisses the popup.
		popedGenderWin = new PopupWindow(root, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		// A non-null background lets the window handle outside touches and the back key; older
		// platform versions do not dismiss it without one.
		popedGenderWin.setBackgroundDrawable(new BitmapDrawable());
		popedGenderWin.showAtLocation((View) this.findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
		popedGenderWin.update();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; the gallery branch relies on data being null when nothing was
		// picked, and the camera branch relies on the file existing.
		if (requestCode == requestGallery) {
			if (data != null) {
				pictureUri = data.getData();
				Intent intent = new Intent(ApplyMemberActivity.this, CutHeadPortraitActivity.class);
				intent.putExtra("pictureURI", pictureUri);
				// 传入uri抓取图片到切图界面并且在切图界面已经回传了本地图片路径
				startActivityForResult(intent, requestCrop);
			}
		} else if (requestCode == requestCamera) {
			if ((pictureFile != null) && pictureFile.exists()) {
				Intent intent = new Intent(ApplyMemberActivity.this, CutHeadPortraitActivity.class);
				intent.putExtra("pictureURI", pictureUri);
				// 传入uri抓取图片到切图界面并且在切图界面已经回传了本地图片路径
				startActivityForResult(intent, requestCrop);
			}
		} else if (requestCode == requestCrop) {
			// 处理使用新的方法获取图片的到切图界面回传的本地地址
			String portraitURI = AppHelper.getString(this.getApplicationContext(), "headPortraitPath", "");
			String portraitUrl = AppHelper.getString(this.getApplicationContext(), "headportraiturl", "");
			// If no local path is stored the portrait is left as it is; the URL is tried only when
			// a stored path fails to decode.
			if (!portraitURI.equals("")) {
				Bitmap bitmap = AppHelper.decodeSampledBitmap(portraitURI, AppHelper
						.dpToPx(this.getApplicationContext(), 70.0F), AppHelper.dpToPx(this.getApplicationContext(), 70.0F));// 封装方法压缩图像大小
				if (bitmap != null) {
					CachedBitmapDrawable roundedBitmapDrawable = new CachedBitmapDrawable(mResources, bitmap);
					userPortrait.setImageDrawable(roundedBitmapDrawable);
				} else {
					if (!portraitUrl.equals("")) {
						this.imageLoader.displayImage(portraitUrl, userPortrait, R.drawable.headportrait, R.drawable.headportrait, AppHelper
								.dpToPx(this.getApplicationContext(), 70.0F), AppHelper.dpToPx(this.getApplicationContext(), 70.0F));
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * The order matters: loadSavedProfile uses the views from bindViews and the imageLoader set
	 * just before.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data);
		// 获取setContentView之后的资源以便设置一些定制需求
		mResources = this.getResources();
		mContext = ApplyMemberActivity.this;
		imageLoader = ImageLoader.getInstance(mContext.getApplicationContext());

		bindViews();
		loadSavedProfile();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The drawable is removed before the bitmap is recycled so the view never draws a recycled
		// bitmap.
		this.userPortrait.setImageDrawable(null);
		if ((portraitBitmap != null) && !portraitBitmap.isRecycled()) {
			portraitBitmap.recycle();
			portraitBitmap = null;
		}
	}

	/**
	 * 返回键关闭正在显示的性别选择框
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only hides the popup; the event still goes to super, so the default back handling also
		// runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (popedGenderWin != null) {
				if (popedGenderWin.isShowing()) {
					// 关闭展示的对话框
					popedGenderWin.dismiss();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
