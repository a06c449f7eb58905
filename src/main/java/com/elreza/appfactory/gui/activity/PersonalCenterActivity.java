/*
 * Builds the personal center screen: a themed title bar, a list of member functions picked from
 * the app configuration, a header with the user's avatar and names, and an optional invite-friend
 * row. onCreate runs initViews, then setupMemberFunctions, then refreshUserInfo, in that order.
 * The title shows either a city chooser or a return button. Which one depends on the configured
 * style and on where the "usercenter" tab sits in the tab bar. User info is re-read from
 * preferences on each resume, and activity results are split between city choices and the share
 * dialog.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.image.loader.CachedBitmapDrawable;
import com.image.loader.ImageLoader;
import com.elreza.appfactory.bean.PersonalItemBean;
import com.elreza.appfactory.bean.ShareConfigurationBean;
import com.elreza.appfactory.malayouhuo.wxapi.WXEntryActivity;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.gui.adapter.PersonalItemAdapter;
import com.elreza.appfactory.gui.widget.CircularImage;
import com.elreza.appfactory.gui.widget.ShareDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.CityListLoader;

import java.util.ArrayList;

public class PersonalCenterActivity extends WXEntryActivity {

	private ListView itemList;
	private TextView nicknameView;
	private TextView accountView;

	private ImageButton returnButton;
	private Button cityButton;
	private RelativeLayout titleLayout, contentLayout;
	RelativeLayout inviteLayout;
	private TextView inviteName;
	private ImageView inviteIcon;
	private ImageView nologinIcon;
	private CircularImage headView;
	/**
	 * Only a bitmap decoded from a local file is stored here, and onDestroy recycles it; avatars
	 * from an address are drawn by imageLoader instead.
	 */
	private Bitmap headBitmap;
	private ImageLoader imageLoader;
	CityDto selectedCity;
	Resources resources;
	ArrayList<PersonalItemBean> memberItems;
	/**
	 * Set from the "isUserLoginSuccess" preference on every refreshUserInfo call; false until the
	 * first one.
	 */
	boolean loggedIn = false;
    /**
     * Compared with each tab bar entry's target name to learn whether this screen is the first
     * tab, a later tab, or absent from the tab bar.
     */
    private String tabTargetName = "usercenter";
    com.weibo.sdk.android.sso.SsoHandler weiboShare;
	/**
	 * Consulted only in onActivityResult: when it and its resultListener are non-null, results
	 * that are not city choices are passed to that listener.
	 */
	ShareDialog shareDialog;
	/**
	 * The city on the title button: read from AppHelper.getChoiceCity in setupCityTitle, then
	 * replaced when a city with a different id comes back in onActivityResult.
	 */
	CityDto currentCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center);

		resources = getResources();
		imageLoader = ImageLoader.getInstance(getApplicationContext());

		initViews();
		setupMemberFunctions();
		refreshUserInfo();
	}

	/**
	 * Looks up the title and list views, picks the title mode from the configured style name ("1"
	 * means city title, anything else a return button), and inflates the personal_top header.
	 */
	private void initViews() {

		returnButton = (ImageButton) findViewById(R.id.personal_return);
		// Hidden by default; only setupReturnButton makes it visible.
		returnButton.setVisibility(ImageButton.GONE);
		cityButton = (Button) findViewById(R.id.homepage_city);
		if (APPFactoryApplication.getInstance().getConfiguration().getStyle().getName().equals("1")) {
			setupCityTitle();
		} else {
			setupReturnButton();
		}

		itemList = (ListView) findViewById(R.id.personal_list);

		titleLayout = (RelativeLayout) findViewById(R.id.personal_rl_title);
		titleLayout.setBackgroundColor(APPFactoryApplication
				.getInstance().getConfiguration().getColor());

		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.personal_top, null);

		headView = (CircularImage) view.findViewById(R.id.personal_head);
		contentLayout = (RelativeLayout) view
				.findViewById(R.id.personal_content);
		contentLayout
				.setOnClickListener(new PersonalAccountClickListener(this));

		// The header goes in before setupMemberFunctions calls setAdapter, because older Android
		// releases reject addHeaderView once an adapter is set. The header takes list position 0,
		// so clicks on member rows arrive at positions 1 and up.
		itemList.addHeaderView(view);
		itemList.setOnItemClickListener(new PersonalItemClickListener(this));

		nologinIcon = (ImageView) view.findViewById(R.id.personal_nologin);
		nicknameView = (TextView) view.findViewById(R.id.personal_nickname);
		accountView = (TextView) view.findViewById(R.id.personal_account);
	}
	
	/**
	 * first is true when tab 0 targets "usercenter". Otherwise other ends true only when no tab
	 * matches, since a match resets it to false and stops the loop. Example: tabs [home,
	 * usercenter] give first=false and other=false, so neither branch runs and the buttons keep
	 * the state initViews left. Tabs [home, shop] give other=true and a return button.
	 */
	private void setupCityTitle() {

			currentCity = AppHelper.getChoiceCity(this);
			boolean first = false;
			boolean other = false;
			
			if(tabTargetName.equals(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(0).getTargetName())){
				first = true;
			}else{
				for(int i=0;i<APPFactoryApplication.getInstance().getConfiguration().getTabBar().size();i++){
					
					if(APPFactoryApplication.getInstance().getConfiguration().getTabBar().get(i).getTargetName().equals(tabTargetName)){
						other = false;
						break;
					}else{
						other = true;
					}
				}
			}
		
           
			if (first) {
				
				returnButton.setVisibility(ImageButton.GONE);
				
				
				
			if(currentCity!=null){
				
				cityButton.setText(currentCity.getName());
				
			}
			
			// "isSingle" defaults to true, so unless it was stored as false the button only shows
			// the city name, is disabled, and gets neither the pull arrow nor the configured
			// background.
			if(AppHelper.getBooleanPref(this, "isSingle", true)){
				
				cityButton.setEnabled(false);
				
			}else{
				
				cityButton.setEnabled(true);
				
			Drawable rightdrawble = getResources().getDrawable(
					R.drawable.pull);
			rightdrawble.setBounds(0, 0,
					rightdrawble.getMinimumWidth(),
					rightdrawble.getMinimumHeight());// 这一步必须要做,否则不会显示.
			cityButton.setCompoundDrawables(null, null,
					rightdrawble, null);
			
			cityButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
			}
			
			// Attached in both cases; a disabled button does not deliver the click.
			cityButton.setOnClickListener(new PersonalCenterCityClickListener(this));
			
			// The request carries the merchantid and pid string resources; the loader is also
			// given the button and the current city.
			RequestCityListDto requestCityListDto = new RequestCityListDto();
			requestCityListDto.setMerchantid(resources.getString(R.string.merchantid));
			requestCityListDto.setPid(resources.getString(R.string.pid));
			
			CityListLoader task = new CityListLoader(getApplicationContext() ,resources, currentCity,cityButton, this);
			task.load(requestCityListDto);
		}
			// other is true only when "usercenter" is nowhere in the tab bar, and then the return
			// button replaces the city chooser.
			if(other){
			
			setupReturnButton();
		}

	}

	/**
	 * Hides the city button and shows the return button with the configured top-button background
	 * and a close listener.
	 */
	private void setupReturnButton() {
	
			cityButton.setVisibility(Button.GONE);
			returnButton.setVisibility(ImageButton.VISIBLE);
			returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
			returnButton
					.setOnClickListener(new PersonalCenterCloseListener(this));
		
	}

	/**
	 * Creates the four possible entries, then adds them in the order the configuration's
	 * memberFunctions list names them. Example: ["order", "membercard"] yields order then member.
	 * Unrecognised names are skipped, and a repeated name adds the same bean twice.
	 */
	private void setupMemberFunctions() {

		memberItems = new ArrayList<PersonalItemBean>();
		PersonalItemBean member = new PersonalItemBean();
		member.setImageId(R.drawable.membercard);
		member.setName("会员卡");
		member.setIntent(new Intent(this, MemberActivity.class));

		PersonalItemBean order = new PersonalItemBean();
		order.setImageId(R.drawable.myorder);
		order.setName("我的订单");
		order.setIntent(new Intent(this, MyOrderListActivity.class));

		PersonalItemBean myvote = new PersonalItemBean();
		myvote.setImageId(R.drawable.vote);
		myvote.setIntent(new Intent(this, MyVoteListActivity.class));
		myvote.setName("我的投票");

		PersonalItemBean myvoucher = new PersonalItemBean();
		myvoucher.setImageId(R.drawable.voucher);
		myvoucher.setName("我的代金券");
		myvoucher.setIntent(new Intent(this, MyVoucherListActivity.class));

		for (int i = 0; i < APPFactoryApplication
				.getInstance().getConfiguration().getMemberFunctions().size(); i++) {
			if (APPFactoryApplication
					.getInstance().getConfiguration().getMemberFunctions().get(i)
					.equals("membercard")) {
				memberItems.add(member);
			} else if (APPFactoryApplication
					.getInstance().getConfiguration().getMemberFunctions().get(i)
					.equals("myvote")) {
				memberItems.add(myvote);
			} else if (APPFactoryApplication
					.getInstance().getConfiguration().getMemberFunctions().get(i)
					.equals("order")) {
				memberItems.add(order);
			} else if (APPFactoryApplication
					.getInstance().getConfiguration().getMemberFunctions().get(i)
					.equals("voucher")) {
				memberItems.add(myvoucher);
			}
		}

		// The invite row is looked up on the activity layout, not in the list header, and starts
		// hidden.
		inviteLayout = (RelativeLayout) findViewById(R.id.invitefriend);
		inviteLayout.setVisibility(View.GONE);
		
		// The row becomes visible only when the share list is non-empty and at least one entry has
		// flag "1"; the loop stops at the first such entry.
		if(APPFactoryApplication.getInstance().getConfiguration().getShareList()!=null&&APPFactoryApplication.getInstance().getConfiguration().getShareList().size()!=0){

			ArrayList<ShareConfigurationBean> list = new ArrayList<ShareConfigurationBean>();
			
			list.addAll(APPFactoryApplication.getInstance().getConfiguration().getShareList());
			
			for(int i=0; i<list.size();i++){
				
				if(list.get(i).getFlag().equals("1")){
					
					inviteLayout.setVisibility(View.VISIBLE);
				 
					break;
					
				}
				
			}
		
		}else{
			
			inviteLayout.setVisibility(View.GONE);
			
		}

		inviteName = (TextView) inviteLayout.findViewById(R.id.personal_name);
		inviteIcon = (ImageView) inviteLayout.findViewById(R.id.personal_icon);
		inviteName.setText("邀请朋友下载客户端");
		inviteIcon.setBackgroundResource(R.drawable.invitefriend);
		inviteLayout.setOnClickListener(new InviteFriendClickListener(this));
		itemList.setAdapter(new PersonalItemAdapter(this, memberItems));

	}

	/**
	 * When logged in, the avatar comes from the local headPortraitPath file first, then the
	 * headportraiturl address through imageLoader, then the default drawable; both sources are
	 * sized to a 70dp square. When logged out, only the default avatar and the not-logged-in icon
	 * show.
	 */
	private void refreshUserInfo() {

		loggedIn = AppHelper.getBooleanPref(getApplicationContext(),
				"isUserLoginSuccess", false);
		if (loggedIn) {
			String headPortraitPath = AppHelper.getString(
					getApplicationContext(), "headPortraitPath", "");
			String strUrlPath = AppHelper.getString(getApplicationContext(),
					"headportraiturl", "");
			if (!headPortraitPath.equals("")) {

				headBitmap = AppHelper
						.decodeSampledBitmap(
								headPortraitPath,
								AppHelper.dpToPx(
										getApplicationContext(), 70.0F),
								AppHelper.dpToPx(
										getApplicationContext(), 70.0F));

				// A null decode falls back to the default avatar and does not try the address.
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

			nologinIcon.setVisibility(View.GONE);
			nicknameView.setVisibility(View.VISIBLE);
			String nickname = AppHelper.getString(getApplicationContext(),
					"nickname", "");
			// An empty nickname shows the noleft string resource instead of blank text.
			if (nickname == null || "".equals(nickname)) {
				nicknameView.setText(R.string.noleft);
			} else {
				nicknameView.setText(nickname);
			}
			String name = AppHelper.getString(getApplicationContext(),
					"username", "");
			accountView.setVisibility(View.VISIBLE);
			accountView.setText(name);

		} else {
			headView.setImageResource(R.drawable.headportrait);
			nologinIcon.setVisibility(View.VISIBLE);
			nicknameView.setVisibility(View.GONE);
			accountView.setVisibility(View.GONE);
		}

	}

	/**
	 * A choiceCity extra whose id differs from currentCity updates the button text and
	 * currentCity. Any exception raised here, such as a null city when the extra is absent, sends
	 * the result to the share dialog's listener instead. A null data intent is ignored entirely.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    try{
	    	if (data != null) {
	    		CityDto city = (CityDto) data.getSerializableExtra("choiceCity");
	    		if (currentCity == null || !city.getId().equals(currentCity.getId())) {
	    			cityButton.setText(city.getName());
	    			currentCity = city;
	    		}
	    	}
	    }catch (Exception e){
	    	// 不是选城市的返回结果时，交给分享回调处理
	    	if(shareDialog != null && shareDialog.resultListener != null){
	    		shareDialog.resultListener.onActivityResult(requestCode, resultCode, data);
	    	}
	    }
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The drawable is cleared before recycling so the view never draws a recycled bitmap,
		// which would throw.
		headView.setImageDrawable(null);
		if (headBitmap != null && !headBitmap.isRecycled()) {
			headBitmap.recycle();
			headBitmap = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate, so on first start user info is loaded twice. Later calls
		// pick up preference changes made while the activity was paused.
		refreshUserInfo();
	}

}
