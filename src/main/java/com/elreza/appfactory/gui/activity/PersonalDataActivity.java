/*
 * Shows and edits the user's profile. Avatar, nickname, birthday and gender are read from
 * preferences, and each row opens its own flow through a listener class. Results return to
 * onActivityResult keyed by five request codes. A gallery or camera pick leads on to the crop
 * screen, whose result re-reads the stored avatar. onCreate must set resources before initViews,
 * which uses it for the return button background.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.CachedBitmapDrawable;
import com.image.loader.ImageLoader;
import com.elreza.appfactory.gui.widget.CircularImage;
import com.elreza.appfactory.gui.widget.GetPictureDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.io.File;

public class PersonalDataActivity extends Activity {

	LogoutTask logoutTask;

	private RelativeLayout genderLayout;
	private TextView genderHint;
	private TextView genderView;
	/**
	 * Read from the "gender" preference in loadUserInfo and again after a gender result.
	 */
	String gender;

	private RelativeLayout birthdayLayout;
	TextView birthdayHint;
	TextView birthdayView;
	private String birthday;
	private RelativeLayout passwordLayout;
	private RelativeLayout mobileLayout;
	private RelativeLayout addressLayout;
	private CircularImage headView;
	private RelativeLayout headLayout;
	private Bitmap headBitmap;
	private ImageLoader imageLoader;
	private Button exitButton;
	Context context;
	GetPictureDialog pictureDialog;
	private RelativeLayout topLayout, nicknameLayout, nicknameApplyLayout;
	private TextView nicknameView, nicknameHint;
	private ImageButton returnButton, commitButton;
	Resources resources;
	/**
	 * Passed to the crop screen as "pictureURI". It is set from a gallery result, and it must
	 * already hold a value when a camera result arrives.
	 */
	Uri photoUri;
	File photoFile;

	/**
	 * Request codes matched in onActivityResult: camera 1, gallery 2, crop 3, gender 4, nickname
	 * 5. They must stay distinct or results reach the wrong branch.
	 */
	private final int cameraRequest = 1;
	private final int galleryRequest = 2;
	private final int cropRequest = 3;
	private final int genderRequest = 4;
	private final int nicknameRequest = 5;
	String nickname;
	
	/**
	 * The avatar comes from the local headPortraitPath file first, then the headportraiturl
	 * address through imageLoader, then the default drawable, all sized to a 70dp square. Each
	 * text field swaps its hint for the value only when the stored string is non-empty; an empty
	 * value leaves the layout's default visibility.
	 */
	private void loadUserInfo() {

		String headPortraitPath = AppHelper.getString(
				getApplicationContext(), "headPortraitPath", "");
		String strUrlPath = AppHelper.getString(getApplicationContext(),
				"headportraiturl", "");
		if (!headPortraitPath.equals("")) {

			headBitmap = AppHelper
					.decodeSampledBitmap(
							headPortraitPath,
							AppHelper.dpToPx(getApplicationContext(),
									70.0F),
							AppHelper.dpToPx(getApplicationContext(),
									70.0F));

			if (headBitmap != null) {
				CachedBitmapDrawable bd = new CachedBitmapDrawable(
						getResources(), headBitmap);
				headView.setImageDrawable(bd);
			} else {
				headView.setImageResource(R.drawable.headportrait);
			}

		} else if (!strUrlPath.equals("")) {

			imageLoader.displayImage(
					strUrlPath,
					headView,
					R.drawable.headportrait,
					R.drawable.headportrait,
					AppHelper.dpToPx(getApplicationContext(),
							70.0F),
					AppHelper.dpToPx(getApplicationContext(),
							70.0F));
		} else {

			headView.setImageResource(R.drawable.headportrait);
		}

		nickname = AppHelper.getString(getApplicationContext(), "nickname",
				"");
		if(!"".equals(nickname)){
			nicknameHint.setVisibility(View.GONE);
			nicknameView.setVisibility(View.VISIBLE);
			nicknameView.setText(nickname);
		}

		birthday = AppHelper.getString(getApplicationContext(), "birth", "");
		if(!"".equals(birthday)){
			birthdayHint.setVisibility(View.GONE);
			birthdayView.setVisibility(View.VISIBLE);
			birthdayView.setText(birthday);
		}

		gender = AppHelper.getString(getApplicationContext(), "gender", "");
		if(!"".equals(gender)){
			genderHint.setVisibility(View.GONE);
			genderView.setVisibility(View.VISIBLE);
			genderView.setText(gender);
		}
	}

	/**
	 * Wires every row to its listener. The address row starts hidden and is shown at the first
	 * "order" entry in memberFunctions. The nickname apply row and the commit button stay hidden.
	 */
	private void initViews() {
		
		exitButton = (Button) findViewById(R.id.personal_data_exit);
		exitButton.setOnClickListener(new LogoutClickListener(this));

		topLayout = (RelativeLayout) findViewById(R.id.personaldata_top);
		topLayout.setBackgroundColor(APPFactoryApplication
				.getInstance().getConfiguration().getColor());

		returnButton = (ImageButton) findViewById(R.id.personaldata_return);
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		returnButton.setOnClickListener(new PersonalDataCloseListener(this));

		headView = (CircularImage) findViewById(R.id.personal_head);
		headLayout = (RelativeLayout) findViewById(R.id.personaldata_content);
		headLayout.setOnClickListener(new PictureDialogClickListener(this));
		
		nicknameApplyLayout = (RelativeLayout) findViewById(R.id.nickname_apply);
		nicknameApplyLayout.setVisibility(View.GONE);
		
		commitButton = (ImageButton) findViewById(R.id.personaldata_commit);
		commitButton.setVisibility(View.GONE);
		
		nicknameLayout = (RelativeLayout) findViewById(R.id.nickname);
		nicknameLayout.setOnClickListener(new NicknameClickListener(this));
		nicknameHint = (TextView) findViewById(R.id.nickname_no);
		nicknameView = (TextView) findViewById(R.id.personaldata_nickname);
		
		
		genderLayout = (RelativeLayout) findViewById(R.id.gender);
		genderLayout.setOnClickListener(new PersonalDataGenderClickListener(this));
		genderHint = (TextView) findViewById(R.id.gender_no);
		genderView = (TextView) findViewById(R.id.personaldata_gender);

		birthdayLayout = (RelativeLayout) findViewById(R.id.birthday);
		birthdayLayout.setOnClickListener(new PersonalDataBirthdayClickListener(this));
		birthdayView = (TextView) findViewById(R.id.personaldata_birthday);
		birthdayHint = (TextView) findViewById(R.id.birthday_no);

		passwordLayout = (RelativeLayout) findViewById(R.id.changepwd);
		passwordLayout.setOnClickListener(new PersonalDataChangePwdClickListener(this));

		mobileLayout = (RelativeLayout) findViewById(R.id.changemob);
		mobileLayout.setOnClickListener(new ChangeMobileClickListener(this));

		addressLayout = (RelativeLayout) findViewById(R.id.useraddress);
		addressLayout.setOnClickListener(new AddressListClickListener(this));

		addressLayout.setVisibility(View.GONE);
		for (int i = 0; i < APPFactoryApplication
				.getInstance().getConfiguration().getMemberFunctions().size(); i++) {
			if (APPFactoryApplication
					.getInstance().getConfiguration().getMemberFunctions().get(i)
					.equals("order")) {
				addressLayout.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	/**
	 * Created by the field initializers, before onCreate runs, and bound to this activity.
	 */
	DatePickerDialog.OnDateSetListener birthDateListener= new PersonalDataBirthdaySetListener(this);

	
	

	/**
	 * No branch checks resultCode; each acts only on whether data or the photo file is present.
	 * Gallery and camera both forward to CutHeadPortraitActivity with cropRequest, so the crop
	 * result comes back through this same method.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == galleryRequest) {
			if (data != null) {
				photoUri = data.getData();

				Intent intent = new Intent(this, CutHeadPortraitActivity.class);
				intent.putExtra("pictureURI", photoUri);
				startActivityForResult(intent, cropRequest);

			}

		} else if (requestCode == cameraRequest) {

			// A camera result is used only when photoFile was set and the file now exists;
			// photoUri, not the file, is forwarded.
			if (photoFile != null && photoFile.exists()) {
				Intent intent = new Intent(this, CutHeadPortraitActivity.class);
				intent.putExtra("pictureURI", photoUri);
				startActivityForResult(intent, cropRequest);
			}
			

		} else if (requestCode == cropRequest) {
			// Nothing from the crop result's data is used; the avatar is re-read from preferences.
			// The address is tried only when a local path exists but decodes to null. With no
			// local path, the current avatar stays.
			String headPortraitPath = AppHelper.getString(
					getApplicationContext(), "headPortraitPath", "");
			String strUrlPath = AppHelper.getString(getApplicationContext(),
					"headportraiturl", "");
			if (!headPortraitPath.equals("")) {

				Bitmap bitmap = AppHelper
						.decodeSampledBitmap(
								headPortraitPath,
								AppHelper.dpToPx(getApplicationContext(),
										70.0F),
								AppHelper.dpToPx(getApplicationContext(),
										70.0F));

				if (bitmap != null) {
					CachedBitmapDrawable bd = new CachedBitmapDrawable(resources, bitmap);
					headView.setImageDrawable(bd);
				} else if (!strUrlPath.equals("")) {

					imageLoader.displayImage(strUrlPath, headView,
							R.drawable.headportrait, R.drawable.headportrait,
							AppHelper.dpToPx(getApplicationContext(), 70.0F),
							AppHelper.dpToPx(getApplicationContext(), 70.0F));
				} 

			}
		} else if (requestCode == genderRequest) {
			if (data != null) {
				String newGender = data.getStringExtra("gender");
				// The text shown is the returned extra, while the gender field is refreshed from
				// the stored preference.
				gender = AppHelper.getString(getApplicationContext(), "gender",
						"");
				genderHint.setVisibility(View.GONE);
				genderView.setVisibility(View.VISIBLE);
				genderView.setText(newGender);
			}
			
		}else if(requestCode == nicknameRequest){
			if(data != null){
				String newNickname = data.getStringExtra("nickname");
				nicknameHint.setVisibility(View.GONE);
				nicknameView.setVisibility(View.VISIBLE);
				nicknameView.setText(newNickname);
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data);
		resources = getResources();
		context = this;
		imageLoader = ImageLoader.getInstance(getApplicationContext());
		initViews();
		loadUserInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The drawable is cleared before recycling so the view does not draw a recycled bitmap.
		headView.setImageDrawable(null);
		if (headBitmap != null && !headBitmap.isRecycled()) {
			headBitmap.recycle();
			headBitmap = null;
		}
	}
}
