/*
 * Static helpers for an Android app that turn a server-sent ConfigDto into a ConfigurationBean
 * held by the application, pick colour-themed drawable ids by colour name, read and write the
 * "data_file" shared preferences, post JSON over HTTP, decode down-sampled bitmaps and build a
 * persistent device id. applyConfiguration is the main path: it maps the first style entry to a
 * home activity and converts toolbar and more entries into beans, using getPictureResId for icons
 * and getTargetActivity for screens. It then fills colour-specific resources, calling
 * createSortButtons for the sort labels, and stores the result only if every step succeeded. The
 * city helpers round-trip a CityDto through Gson under the "choiceCity" preference key. The device
 * id is read from a file under external storage; when that yields an empty string it is generated
 * from the merchant id, telephony id, Wi-Fi MAC and current time, hashed with MD5 and written back
 * to the same path.
 */
package com.elreza.appfactory.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.elreza.appfactory.bean.ButtonStyleBean;
import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.bean.ModelConfigurationBean;
import com.elreza.appfactory.bean.MoreItemBean;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.CityDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.ModelConfigurationDto;
import com.elreza.appfactory.drawable.DrawableIds;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.gui.activity.AboutActivity;
import com.elreza.appfactory.gui.activity.AppointmentServiceAtvity;
import com.elreza.appfactory.gui.activity.FeedBackActivity;
import com.elreza.appfactory.gui.activity.GoodsActivity;
import com.elreza.appfactory.gui.activity.HomeGridViewActivity;
import com.elreza.appfactory.gui.activity.HomePageActivity;
import com.elreza.appfactory.gui.activity.HomeViewPagerActivity;
import com.elreza.appfactory.gui.activity.MainActivity;
import com.elreza.appfactory.gui.activity.MemberServiceActivity;
import com.elreza.appfactory.gui.activity.MerchantIntroduceActivity;
import com.elreza.appfactory.gui.activity.MerchantJoinActivity;
import com.elreza.appfactory.gui.activity.MoreActivity;
import com.elreza.appfactory.gui.activity.PersonalCenterActivity;
import com.elreza.appfactory.gui.activity.SubbranchActivity;
import com.elreza.appfactory.gui.activity.VisitingSericeActivity;
import com.elreza.appfactory.gui.activity.VoteListActivity;
import com.elreza.appfactory.gui.activity.VoucherListActivity;
import com.elreza.appfactory.malayouhuo.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Has only static methods and no fields, so any state lives in the shared preferences, the
 * external id file or the APPFactoryApplication instance.
 */
public class AppHelper {
	
	/**
	 * Multiplies by the display density and adds 0.5 before the int cast, which rounds positive
	 * values to the nearest pixel; 7 dp at density 1.5 gives 10.5 + 0.5 = 11.0, so 11.
	 */
	public static int dpToPx(Context context, float dp)
	{
	  float density = context.getResources().getDisplayMetrics().density;
	  float pixel = dp * density + 0.5f;
	  return (int)pixel;
	}
	
	/**
	 * Resolves an icon name plus a style index to a public int field of DrawableIds via
	 * reflection, returning -1 for a null or empty name or when no such field exists.
	 */
	public static int getPictureResId(String name,int type){
		int pictureId = -1;
		if (name != null && !"".equals(name)) {
			// A name whose text before the first ':' is exactly "http" is a remote URL; it is
			// swapped for the local "loading_icon" name, which then still gets the dot strip and
			// the style suffix below.
			if (name.contains(":")) {
				if (name.substring(0, name.indexOf(":")).equals("http")) {
					name = "loading_icon";
				}
			}
			// Cuts at the first '.', so "home.png" becomes "home" and "a.b.png" becomes "a"; a
			// name without a dot is kept whole.
			if (name.contains(".")) {
				name = name.substring(0, name.indexOf("."));
			}
			// Styles 4, 5 and 6 append "_white" and style 2 appends "_orange"; any other style
			// keeps the bare name. For example "home.png" with type 2 looks up the field
			// "home_orange".
			switch (type) {
			case 6:
				name += "_white";
				break;
			case 5:
				name += "_white";
				break;
			case 4:
				name += "_white";
				break;
			case 2:
				name += "_orange";
				break;
			default:
				break;
			}
			try {
				Field field = DrawableIds.class.getField(name);
				// For a static field the object argument is ignored, so passing the name string
				// just reads the constant; a non-static field throws here and ends in the catch,
				// leaving -1.
				pictureId = field.getInt(field.getName());
			} catch (Exception e) {
				Log.e("ERROR", "PICTURE NOT　FOUND！");
			}
		}
		return pictureId;
	}
	/**
	 * Picks a sort-button shape by position (type 0 left, 1 middle, 2 right, anything else orange
	 * middle), by colour, and by state: buttonSelect 0 gives the plain shape, any other value the
	 * selected one. For example ("blue", 3, 2) returns blue_goodssortrightbtnselshape.
	 */
	public static int getGoodsSortButtonBackground(String colorName,int buttonSelect,int type){
		// These three orange ids serve as the fallback for a colour outside the seven known names.
		int rightSelectedBackground = R.drawable.orange_goodssortrightbtnselshape;
		int leftBackground = R.drawable.orange_goodssortleftbtnshape;
		int middleBackground = R.drawable.orange_goodssortmiddlebtnshape;
		// Every branch of the switch assigns resId, so the -1 start is never returned.
		int resId = -1;
		switch (type) {
		case 1:
			if("red".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.red_goodssortmiddlebtnshape : R.drawable.red_goodssortmiddlebtnselshape;
			}
			else if("green".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.green_goodssortmiddlebtnshape : R.drawable.green_goodssortmiddlebtnselshape;
			}
			else if("blue".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.blue_goodssortmiddlebtnshape : R.drawable.blue_goodssortmiddlebtnselshape;
			}
			else if("black".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.black_goodssortmiddlebtnshape :  R.drawable.black_goodssortmiddlebtnselshape;
			}
			else if("purple".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.purple_goodssortmiddlebtnshape : R.drawable.purple_goodssortmiddlebtnselshape;
			}
			else if("gold".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.gold_goodssortmiddlebtnshape : R.drawable.gold_goodssortmiddlebtnselshape;
			}
			else if("orange".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.orange_goodssortmiddlebtnshape : R.drawable.orange_goodssortmiddlebtnselshape;
			}
			else{
				resId = buttonSelect == 0? middleBackground : R.drawable.orange_goodssortmiddlebtnselshape;
			}
			break;
		case 2:
			if("red".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.red_goodssortrightbtnshape : R.drawable.red_goodssortrightbtnselshape;
			}
			else if("green".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.green_goodssortrightbtnshape : R.drawable.green_goodssortrightbtnselshape;
			}
			else if("blue".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.blue_goodssortrightbtnshape : R.drawable.blue_goodssortrightbtnselshape;
			}
			else if("black".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.black_goodssortrightbtnshape :  R.drawable.black_goodssortrightbtnselshape;
			}
			else if("purple".equals(colorName)){
				resId = buttonSelect == 0?  R.drawable.purple_goodssortrightbtnshape : R.drawable.purple_goodssortrightbtnselshape;
			}
			else if("gold".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.gold_goodssortrightbtnshape : R.drawable.gold_goodssortrightbtnselshape;
			}
			else if("orange".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.orange_goodssortrightbtnshape : R.drawable.orange_goodssortrightbtnselshape;
			}
			else{
				resId = buttonSelect == 0? R.drawable.orange_goodssortrightbtnshape : rightSelectedBackground;
			}
			break;
		case 0:
			if("red".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.red_goodssortleftbtnshape : R.drawable.red_goodssortleftbtnselshape;
			}
			else if("green".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.green_goodssortleftbtnshape : R.drawable.green_goodssortleftbtnselshape;
			}
			else if("blue".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.blue_goodssortleftbtnshape : R.drawable.blue_goodssortleftbtnselshape;
			}
			else if("black".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.black_goodssortleftbtnshape :  R.drawable.black_goodssortleftbtnselshape;
			}
			else if("purple".equals(colorName)){
				resId = buttonSelect == 0?  R.drawable.purple_goodssortleftbtnshape : R.drawable.purple_goodssortleftbtnselshape;
			}
			else if("gold".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.gold_goodssortleftbtnshape : R.drawable.gold_goodssortleftbtnselshape;
			}
			else if("orange".equals(colorName)){
				resId = buttonSelect == 0? R.drawable.orange_goodssortleftbtnshape : R.drawable.orange_goodssortleftbtnselshape;
			}
			else{
				resId = buttonSelect == 0? leftBackground : R.drawable.orange_goodssortleftbtnselshape;
			}
			break;
		default:
			resId = buttonSelect == 0? middleBackground : R.drawable.orange_goodssortmiddlebtnselshape;
			break;
		}
		return resId;
	}
	/**
	 * Loads the JSON stored under "choiceCity" with "" as default, so a missing entry and
	 * malformed JSON both go through parseCity, which yields null on a syntax error.
	 */
	public static CityDto getChoiceCity(Context context) {
		String json = getString(context, "choiceCity", "");
		return parseCity(json);
	}

	/**
	 * Builds a new Gson per call; only JsonSyntaxException is swallowed (result null), other
	 * runtime exceptions reach the caller.
	 */
	public static CityDto parseCity(String jsonData) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		CityDto dto = null;
		try {
			dto = gson.fromJson(jsonData, CityDto.class);
		} catch (JsonSyntaxException e) {

		}
		return dto;
	}
	
	/**
	 * Returns false, leaving the application's current configuration untouched, for a null dto, an
	 * empty colour, an empty style list, a colour outside the seven known names, or any exception
	 * inside the try; only full success calls setConfiguration and returns true.
	 */
	public static Boolean applyConfiguration(Resources resources,ConfigDto configDto){
		Boolean result = true;
		if(configDto == null){
			return false;
		}
		// This read runs before the try, so configDto.getColor() must not be null or the exception
		// reaches the caller instead of producing false.
		String colorvalue = configDto.getColor().getAndroid();
		if(colorvalue == null || "".equals(colorvalue)){
			return false;
		}
		if(configDto.getStyle()==null||configDto.getStyle().size()==0) return false;
		try {
			// Only the first style entry counts; its name must parse as an int or the
			// NumberFormatException ends in the catch with false. The same index later chooses the
			// icon suffix in getPictureResId.
			int styleIndex = Integer.parseInt(configDto.getStyle().get(0).getName());
			ConfigurationBean configBean = new ConfigurationBean();
			ModelConfigurationBean modelBean = new ModelConfigurationBean();
			// Style 1 and any unlisted number open MainActivity, 2 and 3 HomeViewPagerActivity, 4
			// to 6 HomeGridViewActivity; every branch copies the same name and key.
			switch (styleIndex) {
			case 1:
				modelBean.setName(configDto.getStyle().get(0).getName());
				modelBean.setTargetName(configDto.getStyle().get(0).getKey());
				modelBean.setTargetModel(MainActivity.class);
				break;
			case 2:
				modelBean.setName(configDto.getStyle().get(0).getName());
				modelBean.setTargetName(configDto.getStyle().get(0).getKey());
				modelBean.setTargetModel(HomeViewPagerActivity.class);
				break;
			case 3:
				modelBean.setName(configDto.getStyle().get(0).getName());
				modelBean.setTargetName(configDto.getStyle().get(0).getKey());
				modelBean.setTargetModel(HomeViewPagerActivity.class);
				break;
			case 4:
				modelBean.setName(configDto.getStyle().get(0).getName());
				modelBean.setTargetName(configDto.getStyle().get(0).getKey());
				modelBean.setTargetModel(HomeGridViewActivity.class);
				break;
			case 5:
				modelBean.setName(configDto.getStyle().get(0).getName());
				modelBean.setTargetName(configDto.getStyle().get(0).getKey());
				modelBean.setTargetModel(HomeGridViewActivity.class);
				break;
			case 6:
				modelBean.setName(configDto.getStyle().get(0).getName());
				modelBean.setTargetName(configDto.getStyle().get(0).getKey());
				modelBean.setTargetModel(HomeGridViewActivity.class);
				break;
			default:
				modelBean.setName(configDto.getStyle().get(0).getName());
				modelBean.setTargetName(configDto.getStyle().get(0).getKey());
				modelBean.setTargetModel(MainActivity.class);
				break;
			}
			configBean.setStyle(modelBean);
			// Special entries are written by key into the array returned by the getter: "cx" to
			// slot 0, "jx" 1, "pt" 2, "vote" 3, "voucher" 4; other keys are ignored and a repeated
			// key keeps its last name.
			String []special = configBean.getHomePageCategoryName();
			if(configDto.getAlipaypublickey()!=null) configBean.setAlipaypublickey(configDto.getAlipaypublickey());
			if (configDto.getSpecial() != null&& configDto.getSpecial().size() > 0) {
				for (int i = 0; i < configDto.getSpecial().size(); i++) {
					ModelConfigurationDto modelConfigurationDto = configDto.getSpecial().get(i);
					if ("cx".equals(modelConfigurationDto.getKey())) {
						special[0] = modelConfigurationDto.getName();
					} else if ("jx".equals(modelConfigurationDto.getKey())) {
						special[1] = modelConfigurationDto.getName();
					} else if ("pt".equals(modelConfigurationDto.getKey())) {
						special[2] = modelConfigurationDto.getName();
					} else if ("vote".equals(modelConfigurationDto.getKey())) {
						special[3] = modelConfigurationDto.getName();
					} else if ("voucher".equals(modelConfigurationDto.getKey())) {
						special[4] = modelConfigurationDto.getName();
					}
				}
			}
			ArrayList<ModelConfigurationBean> tabbar = new ArrayList<ModelConfigurationBean>();
			if (configDto.getToolbar() != null&& configDto.getToolbar().size() > 0) {
				for (int i = 0; i < configDto.getToolbar().size(); i++) {
					ModelConfigurationBean bean = new ModelConfigurationBean();
					ModelConfigurationDto toolbarDto = configDto.getToolbar().get(i);
					// The icon id is derived with styleIndex, so in style 5 an icon "cart.png" is
					// looked up as "cart_white"; the raw icon string is kept alongside as the URL.
					bean.setIcon(AppHelper.getPictureResId(toolbarDto.getIcon(), styleIndex));
					bean.setIconUrl(toolbarDto.getIcon());
					bean.setName(toolbarDto.getName());
					bean.setTargetName(toolbarDto.getKey());
					bean.setFunction(toolbarDto.getFunction());
					bean.setTargetModel(getTargetActivity(toolbarDto.getKey()));
					tabbar.add(bean);
					// getKey() is dereferenced here, so a toolbar entry with a null key throws and
					// the whole call returns false; the same holds for a null function list on
					// these two keys.
					if(toolbarDto.getKey().equals("goodspage")){
						ArrayList<String> goodsFunctions = new ArrayList<String>();
						for(int m = 0;m<toolbarDto.getFunction().size();m++){
							goodsFunctions.add(toolbarDto.getFunction().get(m));
						}
						configBean.setGoodsFunctions(goodsFunctions);
					}
					if(toolbarDto.getKey().equals("usercenter")){
						ArrayList<String> memberFunctions = new ArrayList<String>();
						for(int m = 0;m<toolbarDto.getFunction().size();m++){
							memberFunctions.add(toolbarDto.getFunction().get(m));
						}
						configBean.setMemberFunctions(memberFunctions);
					}
					// Titles are keyed by entry key, so a key repeated later in the toolbar or in
					// the more list overwrites the earlier title.
					configBean.getTitleHashMap().put(toolbarDto.getKey(), toolbarDto.getName());
				}
			}
			
			// The list is handed to the bean before the optional extra tab is appended to this
			// same list object.
			configBean.setTabBar(tabbar);
			// Adds a fourth tab only when the style name is exactly "1", the toolbar has exactly
			// three entries and the more list is not empty; its key "more" falls through
			// getTargetActivity to MoreActivity.
			if ("1".equals(configDto.getStyle().get(0).getName()) 
					&& configDto.getToolbar().size() == 3 && configDto.getMore().size() > 0) {
				ModelConfigurationBean bean = new ModelConfigurationBean();
				bean.setName("更多");
				bean.setTargetName("more");
				bean.setIcon(R.drawable.more);
				bean.setTargetModel(getTargetActivity("more"));
				tabbar.add(bean);
			}
			
			ArrayList<MoreItemBean> moreItemList = new ArrayList<MoreItemBean>();
			// getMore() is read without a null check, so a dto lacking the more list ends in the
			// catch and returns false.
			for (int i = 0; i < configDto.getMore().size(); i++) {
				MoreItemBean bean = new MoreItemBean();
				ModelConfigurationDto modelConfigurationDto = configDto.getMore().get(i);
				// Entries flagged "0" are hidden; any other flag, including null, is shown. Goods
				// and member function lists found here replace those taken from the toolbar, since
				// this loop runs later.
				if(!"0".equals(modelConfigurationDto.getFlag())){
					bean.setIcon(AppHelper.getPictureResId(modelConfigurationDto.getIcon(),styleIndex));
					bean.setIconUrl(modelConfigurationDto.getIcon());
					bean.setTargetModel(getTargetActivity(modelConfigurationDto.getKey()));
					bean.setName(modelConfigurationDto.getName());
					bean.setTargetName(modelConfigurationDto.getKey());
					moreItemList.add(bean);
					if(modelConfigurationDto.getKey().equals("goodspage")){
						ArrayList<String> goodsFunctions = new ArrayList<String>();
						for(int m = 0;m<modelConfigurationDto.getFunction().size();m++){
							goodsFunctions.add(modelConfigurationDto.getFunction().get(m));
						}
						configBean.setGoodsFunctions(goodsFunctions);
					}
					if(modelConfigurationDto.getKey().equals("usercenter")){
						ArrayList<String> memberFunctions = new ArrayList<String>();
						for(int m = 0;m<modelConfigurationDto.getFunction().size();m++){
							memberFunctions.add(modelConfigurationDto.getFunction().get(m));
						}
						configBean.setMemberFunctions(memberFunctions);
					}
					configBean.getTitleHashMap().put(modelConfigurationDto.getKey(), modelConfigurationDto.getName());
				}
			}
			configBean.setMoreItemList(moreItemList);
			configBean.setShareList(configDto.getShares());
			configBean.setBrandname(configDto.getBrandname());
			configBean.setAlipayurl(configDto.getAlipayurl());
			ButtonStyleBean share = new ButtonStyleBean();
			ButtonStyleBean message = new ButtonStyleBean();
			ButtonStyleBean qqZone = new ButtonStyleBean();
			ButtonStyleBean sina = new ButtonStyleBean();
			ButtonStyleBean wechat = new ButtonStyleBean();
			ButtonStyleBean weChatFriend = new ButtonStyleBean();
			ButtonStyleBean topBtn = new ButtonStyleBean();
			ButtonStyleBean configBtn = new ButtonStyleBean();
			ButtonStyleBean goodsSort = new ButtonStyleBean();
			ButtonStyleBean votingBtn = new ButtonStyleBean();
			ButtonStyleBean overVoteBtn = new ButtonStyleBean();
			// Each colour branch assigns both phone ids and the last branch returns, which is what
			// lets the compiler accept them as assigned when they are read below.
			int phone;
			int phone2;
			configBean.setColorvalue(colorvalue);
			// Each known colour sets the title colour, second text colour and all button drawables
			// from its own resource family; the sort labels come from createSortButtons and may be
			// null when the dto's sort list does not yield exactly three buttons.
			if ("red".equals(colorvalue)) {
				configBean.setColor(resources.getColor(R.color.red_title_bg));
				configBean.setGoodsSortLabel(createSortButtons(configDto.getSort(),"red"));
				configBean.setSecondTextColor(resources.getColor(R.color.red_second_base_text_color));
				topBtn.setBackground(R.drawable.red_topbg);
				configBtn.setBackground(R.drawable.red_noticebtn_bg);
				goodsSort.setSelectedBackground(R.drawable.red_goodsortbg);
				share.setLeftDrawable(R.drawable.red_share);
				message.setLeftDrawable(R.drawable.red_duanxin);
				qqZone.setLeftDrawable(R.drawable.red_qqkongjian);
				wechat.setLeftDrawable(R.drawable.red_weixin);
				weChatFriend.setLeftDrawable(R.drawable.red_pengyouquan);
				sina.setLeftDrawable(R.drawable.red_sina);
				phone = R.drawable.red_phone;
				phone2 = R.drawable.red_phone2;
				votingBtn.setBackground(R.drawable.red_goodssortleftbtnshape);
				votingBtn.setSelectedBackground(R.drawable.red_goodssortleftbtnselshape);
				overVoteBtn.setBackground(R.drawable.red_goodssortrightbtnshape);
				overVoteBtn.setSelectedBackground(R.drawable.red_goodssortrightbtnselshape);
			} else if ("green".equals(colorvalue)) {
				configBean.setColor(resources.getColor(R.color.green_title_bg));
				configBean.setGoodsSortLabel(createSortButtons(configDto.getSort(),"green"));
				configBean.setSecondTextColor(resources.getColor(R.color.green_second_base_text_color));
				topBtn.setBackground(R.drawable.green_topbg);
				configBtn.setBackground(R.drawable.green_noticebtn_bg);
				goodsSort.setSelectedBackground(R.drawable.green_goodsortbg);
				share.setLeftDrawable(R.drawable.green_share);
				message.setLeftDrawable(R.drawable.green_duanxin);
				qqZone.setLeftDrawable(R.drawable.green_qqkongjian);
				wechat.setLeftDrawable(R.drawable.green_weixin);
				weChatFriend.setLeftDrawable(R.drawable.green_pengyouquan);
				sina.setLeftDrawable(R.drawable.green_sina);
				phone = R.drawable.green_phone;
				phone2 = R.drawable.green_phone2;
				votingBtn.setBackground(R.drawable.green_goodssortleftbtnshape);
				votingBtn.setSelectedBackground(R.drawable.green_goodssortleftbtnselshape);
				overVoteBtn.setBackground(R.drawable.green_goodssortrightbtnshape);
				overVoteBtn.setSelectedBackground(R.drawable.green_goodssortrightbtnselshape);
			} else if ("blue".equals(colorvalue)) {
				configBean.setColor(resources.getColor(R.color.blue_title_bg));
				configBean.setGoodsSortLabel(createSortButtons(configDto.getSort(),"blue"));
				configBean.setSecondTextColor(resources.getColor(R.color.blue_second_base_text_color));
				topBtn.setBackground(R.drawable.blue_topbg);
				configBtn.setBackground(R.drawable.blue_noticebtn_bg);
				goodsSort.setSelectedBackground(R.drawable.blue_goodsortbg);
				share.setLeftDrawable(R.drawable.blue_share);
				message.setLeftDrawable(R.drawable.blue_duanxin);
				qqZone.setLeftDrawable(R.drawable.blue_qqkongjian);
				wechat.setLeftDrawable(R.drawable.blue_weixin);
				weChatFriend.setLeftDrawable(R.drawable.blue_pengyouquan);
				sina.setLeftDrawable(R.drawable.blue_sina);
				phone = R.drawable.blue_phone;
				phone2 = R.drawable.blue_phone2;
				votingBtn.setBackground(R.drawable.blue_goodssortleftbtnshape);
				votingBtn.setSelectedBackground(R.drawable.blue_goodssortleftbtnselshape);
				overVoteBtn.setBackground(R.drawable.blue_goodssortrightbtnshape);
				overVoteBtn.setSelectedBackground(R.drawable.blue_goodssortrightbtnselshape);
			} else if ("black".equals(colorvalue)) {
				configBean.setColor(resources.getColor(R.color.black_title_bg));
				configBean.setGoodsSortLabel(createSortButtons(configDto.getSort(),"black"));
				configBean.setSecondTextColor(resources.getColor(R.color.black_second_base_text_color));
				topBtn.setBackground(R.drawable.black_topbg);
				configBtn.setBackground(R.drawable.black_noticebtn_bg);
				goodsSort.setSelectedBackground(R.drawable.black_goodsortbg);
				share.setLeftDrawable(R.drawable.black_share);
				message.setLeftDrawable(R.drawable.black_duanxin);
				qqZone.setLeftDrawable(R.drawable.black_qqkongjian);
				wechat.setLeftDrawable(R.drawable.black_weixin);
				weChatFriend.setLeftDrawable(R.drawable.black_pengyouquan);
				sina.setLeftDrawable(R.drawable.black_sina);
				phone = R.drawable.black_phone;
				phone2 = R.drawable.black_phone2;
				votingBtn.setBackground(R.drawable.black_goodssortleftbtnshape);
				votingBtn.setSelectedBackground(R.drawable.black_goodssortleftbtnselshape);
				overVoteBtn.setBackground(R.drawable.black_goodssortrightbtnshape);
				overVoteBtn.setSelectedBackground(R.drawable.black_goodssortrightbtnselshape);
			} else if ("purple".equals(colorvalue)) {
				configBean.setGoodsSortLabel(createSortButtons(configDto.getSort(),"purple"));
				configBean.setColor(resources.getColor(R.color.purple_title_bg));
				configBean.setSecondTextColor(resources.getColor(R.color.purple_second_base_text_color));
				topBtn.setBackground(R.drawable.purple_topbg);
				configBtn.setBackground(R.drawable.purple_noticebtn_bg);
				goodsSort.setSelectedBackground(R.drawable.purple_goodsortbg);
				share.setLeftDrawable(R.drawable.purple_share);
				message.setLeftDrawable(R.drawable.purple_duanxin);
				qqZone.setLeftDrawable(R.drawable.purple_qqkongjian);
				wechat.setLeftDrawable(R.drawable.purple_weixin);
				weChatFriend.setLeftDrawable(R.drawable.purple_pengyouquan);
				sina.setLeftDrawable(R.drawable.purple_sina);
				phone = R.drawable.purple_phone;
				phone2 = R.drawable.purple_phone2;
				votingBtn.setBackground(R.drawable.purple_goodssortleftbtnshape);
				votingBtn.setSelectedBackground(R.drawable.purple_goodssortleftbtnselshape);
				overVoteBtn.setBackground(R.drawable.purple_goodssortrightbtnshape);
				overVoteBtn.setSelectedBackground(R.drawable.purple_goodssortrightbtnselshape);
			} else if ("gold".equals(colorvalue)) {
				configBean.setGoodsSortLabel(createSortButtons(configDto.getSort(),"gold"));
				configBean.setColor(resources.getColor(R.color.gold_title_bg));
				configBean.setSecondTextColor(resources.getColor(R.color.gold_second_base_text_color));
				topBtn.setBackground(R.drawable.gold_topbg);
				configBtn.setBackground(R.drawable.gold_noticebtn_bg);
				goodsSort.setSelectedBackground(R.drawable.gold_goodsortbg);
				share.setLeftDrawable(R.drawable.gold_share);
				message.setLeftDrawable(R.drawable.gold_duanxin);
				qqZone.setLeftDrawable(R.drawable.gold_qqkongjian);
				wechat.setLeftDrawable(R.drawable.gold_weixin);
				weChatFriend.setLeftDrawable(R.drawable.gold_pengyouquan);
				sina.setLeftDrawable(R.drawable.gold_sina);
				phone = R.drawable.gold_phone;
				phone2 = R.drawable.gold_phone2;
				votingBtn.setBackground(R.drawable.gold_goodssortleftbtnshape);
				votingBtn.setSelectedBackground(R.drawable.gold_goodssortleftbtnselshape);
				overVoteBtn.setBackground(R.drawable.gold_goodssortrightbtnshape);
				overVoteBtn.setSelectedBackground(R.drawable.gold_goodssortrightbtnselshape);
			} else if ("orange".equals(colorvalue)) {
				configBean.setColor(resources.getColor(R.color.orange_title_bg));
				configBean.setGoodsSortLabel(createSortButtons(configDto.getSort(),"orange"));
				configBean.setSecondTextColor(resources.getColor(R.color.orange_second_base_text_color));
				topBtn.setBackground(R.drawable.orange_topbg);
				configBtn.setBackground(R.drawable.orange_noticebtn_bg);
				goodsSort.setSelectedBackground(R.drawable.orange_goodsortbg);
				share.setLeftDrawable(R.drawable.orange_share);
				message.setLeftDrawable(R.drawable.orange_duanxin);
				qqZone.setLeftDrawable(R.drawable.orange_qqkongjian);
				wechat.setLeftDrawable(R.drawable.orange_weixin);
				weChatFriend.setLeftDrawable(R.drawable.orange_pengyouquan);
				sina.setLeftDrawable(R.drawable.orange_sina);
				phone = R.drawable.orange_phone;
				phone2 = R.drawable.orange_phone2;
				votingBtn.setBackground(R.drawable.orange_goodssortleftbtnshape);
				votingBtn.setSelectedBackground(R.drawable.orange_goodssortleftbtnselshape);
				overVoteBtn.setBackground(R.drawable.orange_goodssortrightbtnshape);
				overVoteBtn.setSelectedBackground(R.drawable.orange_goodssortrightbtnselshape);
			} else {
				// An unrecognised colour name stops here, before anything has been stored on the
				// application.
				return false;
			}
			configBean.setShare(share);
			configBean.setMessage(message);
			configBean.setQqZone(qqZone);
			configBean.setSina(sina);
			configBean.setWechat(wechat);
			configBean.setWechatFriend(weChatFriend);
			configBean.setPhone(phone);
			configBean.setPhone2(phone2);
			
			configBean.setTopBtn(topBtn);
			configBean.setConfigBtn(configBtn);
			configBean.setGoodsSortItem(goodsSort);
			configBean.setVotingBtn(votingBtn);
			configBean.setOverVoteBtn(overVoteBtn);
			// Support details are optional; without them the unit and email stay at the bean's
			// defaults.
			if(configDto.getSupport() != null){
				configBean.setSupportUnit(configDto.getSupport().getName());
				configBean.setEmail(configDto.getSupport().getEmail());
			}
			// The only write of shared state in this method, reached after every earlier step has
			// succeeded.
			APPFactoryApplication.getInstance().setConfiguration(
					configBean);
			
		} catch (Exception e) {
			return false;
		}
		return result;
	}
	/**
	 * Uses the device's default time zone and locale, formatting to second precision; a new
	 * formatter per call avoids sharing a SimpleDateFormat across threads.
	 */
	public static String getCurrentTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar c = Calendar.getInstance();//获取Calendar
		return df.format(c.getTime());//通过Calendar获取一个Date，通过format格式化成时间戳
	}
	
	
	/**
	 * Reads the cached id from "<external storage>/.important/<package>/"; only an exactly empty
	 * result triggers generateStoredId, which writes the new id to the same directory so later
	 * calls read it back.
	 */
	public static String getStoredDeviceId(Context context,Boolean signOut){
	
		String important_path = Environment.getExternalStorageDirectory() + File.separator + ".important" + File.separator + context.getPackageName() + File.separator;
		String cacheId = AppUtils.readImeiFile(important_path);
		if(cacheId.equals("")) {
			cacheId = generateStoredId(context);
		}
		return cacheId;
	}
	
	public static String cityToJson(CityDto cityDto) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		return gson.toJson(cityDto);
	}

	/**
	 * Sends json as a UTF-8 string entity with a fresh client per call, 15 s to connect and 30 s
	 * between reads. Only status 200 counts as success; its body is read line by line and joined
	 * with the line breaks dropped, so a two-line body "a\nb" returns "ab".
	 */
	public static String httpPost(String path,String json) {
		try {
			try {
				String result = "";
				HttpPost httppost = new HttpPost(path);
				StringEntity entity = new StringEntity(json, "utf-8");
				httppost.setEntity(entity);
				BasicHttpParams httpParameters = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
				HttpConnectionParams.setSoTimeout(httpParameters, 30000);
				HttpClient client = new DefaultHttpClient(httpParameters);
				HttpResponse httpResponse = client.execute(httppost);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					StringBuilder builder = new StringBuilder();
					InputStream in = httpResponse.getEntity().getContent();
					// The reader uses the platform default charset, not the UTF-8 used for the
					// request.
					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
					String s = reader.readLine();
					while (s != null) {
						builder.append(s);
						s = reader.readLine();
					}
					reader.close();
					result = builder.toString();
					return result;
				} else {
					// Any status other than 200, including other 2xx codes, becomes an
					// ApiException with this fixed message.
					throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
				}
			} catch (ApiException e) {
				// Re-thrown as is so the generic catch below does not replace its message.
				throw e;
			} catch (Exception e) {
				// Every other failure, such as a connection error, timeout or bad URL, is reported
				// with this single network-failure message.
				throw new ApiException("网络连接失败"); 
			}
		} catch (Throwable t) {
			// the method declares no exceptions, so the ApiException is passed on unchecked
			throw AppHelper.<RuntimeException>rethrow(t);
		}
	}

	/**
	 * T is inferred as RuntimeException at the call site; the cast is erased at runtime, so the
	 * original throwable leaves unchanged, and the RuntimeException return type lets callers write
	 * "throw" so the compiler treats the path as ending.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
	/**
	 * Requires exactly three entries and returns buttons in input order only if all three have one
	 * of the keys "new" (left shapes), "hot" (middle) or "good" (right); otherwise null. Keys
	 * [hot, new, good] give middle, left, right; repeated keys such as three "new" also pass.
	 */
	private static ArrayList<ButtonStyleBean> createSortButtons(ArrayList<ModelConfigurationDto> list,String colorName) {
		if(list!= null&&list.size() == 3){
			ArrayList<ButtonStyleBean> buttons = new ArrayList<ButtonStyleBean>();
			for(int i =0;i < list.size();i ++){
				ModelConfigurationDto modelConfigurationDto = list.get(i);
				if("new".equals(modelConfigurationDto.getKey())){
					ButtonStyleBean bean = new ButtonStyleBean();
					bean.setText(modelConfigurationDto.getName());
					// A colour outside the seven names leaves the button with its text and no
					// backgrounds.
					if("red".equals(colorName)){
						bean.setBackground(R.drawable.red_goodssortleftbtnshape);
						bean.setSelectedBackground(R.drawable.red_goodssortleftbtnselshape);
					}
					else if("green".equals(colorName)){
						bean.setBackground(R.drawable.green_goodssortleftbtnshape);
						bean.setSelectedBackground(R.drawable.green_goodssortleftbtnselshape);
					}
					else if("blue".equals(colorName)){
						bean.setBackground(R.drawable.blue_goodssortleftbtnshape);
						bean.setSelectedBackground(R.drawable.blue_goodssortleftbtnselshape);
					}
					else if("black".equals(colorName)){
						bean.setBackground(R.drawable.black_goodssortleftbtnshape);
						bean.setSelectedBackground(R.drawable.black_goodssortleftbtnselshape);
					}
					else if("purple".equals(colorName)){
						bean.setBackground(R.drawable.purple_goodssortleftbtnshape);
						bean.setSelectedBackground(R.drawable.purple_goodssortleftbtnselshape);
					}
					else if("gold".equals(colorName)){
						bean.setBackground(R.drawable.gold_goodssortleftbtnshape);
						bean.setSelectedBackground(R.drawable.gold_goodssortleftbtnselshape);
					}
					else if("orange".equals(colorName)){
						bean.setBackground(R.drawable.orange_goodssortleftbtnshape);
						bean.setSelectedBackground(R.drawable.orange_goodssortleftbtnselshape);
					}
					buttons.add(bean);
					continue;
				}
				if("hot".equals(modelConfigurationDto.getKey())){
					ButtonStyleBean bean = new ButtonStyleBean();
					bean.setText(modelConfigurationDto.getName());
					if("red".equals(colorName)){
						bean.setBackground(R.drawable.red_goodssortmiddlebtnshape);
						bean.setSelectedBackground(R.drawable.red_goodssortmiddlebtnselshape);
					}
					else if("green".equals(colorName)){
						bean.setBackground(R.drawable.green_goodssortmiddlebtnshape);
						bean.setSelectedBackground(R.drawable.green_goodssortmiddlebtnselshape);
					}
					else if("blue".equals(colorName)){
						bean.setBackground(R.drawable.blue_goodssortmiddlebtnshape);
						bean.setSelectedBackground(R.drawable.blue_goodssortmiddlebtnselshape);
					}
					else if("black".equals(colorName)){
						bean.setBackground(R.drawable.black_goodssortmiddlebtnshape);
						bean.setSelectedBackground(R.drawable.black_goodssortmiddlebtnselshape);
					}
					else if("purple".equals(colorName)){
						bean.setBackground(R.drawable.purple_goodssortmiddlebtnshape);
						bean.setSelectedBackground(R.drawable.purple_goodssortmiddlebtnselshape);
					}
					else if("gold".equals(colorName)){
						bean.setBackground(R.drawable.gold_goodssortmiddlebtnshape);
						bean.setSelectedBackground(R.drawable.gold_goodssortmiddlebtnselshape);
					}
					else if("orange".equals(colorName)){
						bean.setBackground(R.drawable.orange_goodssortmiddlebtnshape);
						bean.setSelectedBackground(R.drawable.orange_goodssortmiddlebtnselshape);
					}
					buttons.add(bean);
					continue;
				}
				if("good".equals(modelConfigurationDto.getKey())){
					ButtonStyleBean bean = new ButtonStyleBean();
					bean.setText(modelConfigurationDto.getName());
					if("red".equals(colorName)){
						bean.setBackground(R.drawable.red_goodssortrightbtnshape);
						bean.setSelectedBackground(R.drawable.red_goodssortrightbtnselshape);
					}
					else if("green".equals(colorName)){
						bean.setBackground(R.drawable.green_goodssortrightbtnshape);
						bean.setSelectedBackground(R.drawable.green_goodssortrightbtnselshape);
					}
					else if("blue".equals(colorName)){
						bean.setBackground(R.drawable.blue_goodssortrightbtnshape);
						bean.setSelectedBackground(R.drawable.blue_goodssortrightbtnselshape);
					}
					else if("black".equals(colorName)){
						bean.setBackground(R.drawable.black_goodssortrightbtnshape);
						bean.setSelectedBackground(R.drawable.black_goodssortrightbtnselshape);
					}
					else if("purple".equals(colorName)){
						bean.setBackground(R.drawable.purple_goodssortrightbtnshape);
						bean.setSelectedBackground(R.drawable.purple_goodssortrightbtnselshape);
					}
					else if("gold".equals(colorName)){
						bean.setBackground(R.drawable.gold_goodssortrightbtnshape);
						bean.setSelectedBackground(R.drawable.gold_goodssortrightbtnselshape);
					}
					else if("orange".equals(colorName)){
						bean.setBackground(R.drawable.orange_goodssortrightbtnshape);
						bean.setSelectedBackground(R.drawable.orange_goodssortrightbtnselshape);
					}
					buttons.add(bean);
					continue;
				}
			}
			// Any entry with an unmatched key leaves fewer than three buttons, and the method
			// falls through to null.
			if(buttons.size() == 3) return buttons;
		}
		return null;
	}
	
	/**
	 * Stores the city as Gson JSON under "choiceCity", the key getChoiceCity reads.
	 */
	public static void saveChoiceCity(Context context, CityDto cityDto) {

		saveString(context, "choiceCity", cityToJson(cityDto));
	}
	/**
	 * Rejects a null field, null content or blank field with false; the key is trimmed, so " city
	 * " and "city" address the same entry. Empty content is stored, and commit writes
	 * synchronously with its result ignored, so success returns true.
	 */
	@SuppressLint("WorldWriteableFiles")
	public static boolean saveString(Context context, String field,
			String content) {
		if (field == null || content == null
				|| field.trim().equalsIgnoreCase("")) {
			return false;
		}
		SharedPreferences share = context.getSharedPreferences("data_file",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = share.edit();
		ed.putString(field.trim(), content);
		ed.commit();

		return true;
	}

	/**
	 * A null field returns true whatever defaultValue is; otherwise the trimmed key is read,
	 * giving defaultValue when absent.
	 */
	public static boolean getBooleanPref(Context context, String field,
			boolean defaultValue) {
		if (field == null) {
			return true;
		}

		SharedPreferences share = context.getSharedPreferences("data_file",
				Context.MODE_PRIVATE);

		return share.getBoolean(field.trim(), defaultValue);
	}

	/**
	 * Scales by scaledDensity, which includes the user's font-size setting, and rounds like
	 * dpToPx; 14 at scaledDensity 2.0 gives 28.0 + 0.5 = 28.5, so 28 pixels.
	 */
	public static int dpToSp(Context context, float dp)
	{
	  float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
	  float pixel = dp * scaledDensity + 0.5f;
	  return (int)pixel;
	}

	/**
	 * Orange, null and unknown colours all map to the base button_round drawable.
	 */
	public static int getButtonRoundDrawable(String color){
		int resId = R.drawable.button_round;
		if("red".equals(color)){
			resId = R.drawable.red_button_round;
		}
		else if("green".equals(color)){
			resId = R.drawable.green_button_round;
		}
		else if("blue".equals(color)){
			resId = R.drawable.blue_button_round;
		}
		else if("black".equals(color)){
			resId = R.drawable.black_button_round;
		}
		else if("purple".equals(color)){
			resId = R.drawable.purple_button_round;
		}
		else if("gold".equals(color)){
			resId = R.drawable.gold_button_round;
		}
		else if("orange".equals(color)){
			resId = R.drawable.button_round;
		}
		return resId;
	}
	/**
	 * Decodes twice: the first pass only fills outWidth and outHeight, the second decodes pixels.
	 * Sampling applies only when both sides exceed the request, using the larger ratio; a
	 * 4000x3000 file with a 1000x1000 request gives ratios 4 and 3, so inSampleSize 4.
	 */
	public static Bitmap decodeSampledBitmap(String file, int reqWidth,int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(file, options);

		final int heightRatio = (int) Math.ceil((float) options.outHeight / (float) reqHeight);
		final int widthRatio = (int) Math.ceil((float) options.outWidth /(float) reqWidth);

		// If either side already fits, the image is decoded at full size. An unreadable file
		// leaves the bounds at -1, so the ratios stay at or below 1 and the second decode returns
		// null as well.
		if (heightRatio > 1 && widthRatio > 1) {
			if (heightRatio > widthRatio) {
				options.inSampleSize = heightRatio;
			} else {
				options.inSampleSize = widthRatio;
			}
		}

		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(file, options);
	}
	
	
	
	/**
	 * A null field or null default returns null without touching preferences; otherwise the
	 * trimmed key is read from "data_file".
	 */
	@SuppressLint("WorldReadableFiles")
	public static String getString(Context context, String field,
			String defaultContent) {
		if (field == null || defaultContent == null) {
			return null;
		}
		SharedPreferences share = context.getSharedPreferences("data_file",
				Context.MODE_PRIVATE);
		return share.getString(field.trim(), defaultContent);
	}
	
	/**
	 * Delegates with signOut false, so it reads or creates the same cached id as
	 * getStoredDeviceId.
	 */
	public static String getDefaultStoredId(Context context){
		return getStoredDeviceId(context,false);
	}
	
	
	/**
	 * Same rules as saveString: null or blank keys are refused with false, keys are trimmed, and
	 * commit is synchronous with its result ignored.
	 */
	public static boolean saveBoolean(Context context, String field,
			boolean value) {

		if (field == null || field.trim().equalsIgnoreCase("")) {

			return false;
		}

		 SharedPreferences share = context.getSharedPreferences("data_file",
		 Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();

		editor.putBoolean(field.trim(), value);
		editor.commit();

		return true;
	}

	/**
	 * Concatenates the merchant id, telephony id, MAC and current millis, so each generation
	 * yields a different hash and stability depends on the written file; a null id or MAC is
	 * appended as "null". Returns the hash it computed, not one read back from the file.
	 */
	private static String generateStoredId(Context context){
		String merchantId = context.getResources().getString(R.string.merchantid);
		String deviceInfo = new StringBuffer(merchantId)
		.append(getDeviceId(context))
		.append(getMacAddress(context))
		.append(System.currentTimeMillis())
		.toString();
		String cacheId = md5Hex(deviceInfo);
		String important_path = Environment.getExternalStorageDirectory()+ File.separator + ".important" + File.separator + context.getPackageName() + File.separator;
		AppUtils.writeImeiFile(cacheId, important_path);
		return cacheId;
	}
	
	/**
	 * Returns the MD5 digest of the UTF-8 bytes as 32 lowercase hex characters, or "" if the
	 * algorithm or encoding is unavailable.
	 */
	private static String md5Hex(String str) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(str.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			return "";
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
		byte[] bytes = md.digest();
		StringBuffer strbuf = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF turns a negative byte into 0..255 and single digits get a leading
			// zero: byte -1 becomes "ff" and byte 10 becomes "0a", keeping every byte at two
			// characters.
			if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
				strbuf.append("0").append(Integer.toHexString(0xFF & bytes[i]));
			} else {
				strbuf.append(Integer.toHexString(0xFF & bytes[i]));
			}
		}
		return strbuf.toString();
	}
	
	/**
	 * Maps a configuration key to the activity it opens; null and any unlisted key, including
	 * "more", fall through to MoreActivity.
	 */
	private static Class<?> getTargetActivity(String strValue){
		if ("mainpage".equals(strValue)) {
			return HomePageActivity.class;
		}
		else if("goodspage".equals(strValue)){
			return GoodsActivity.class;
		}
		else if("shopspage".equals(strValue)){
			return SubbranchActivity.class;
		}
		else if("memberservice".equals(strValue)){
			return MemberServiceActivity.class;
		}
		else if("takeout".equals(strValue)){
			return VisitingSericeActivity.class;
		}
		else if("appointment".equals(strValue)){
			return AppointmentServiceAtvity.class;
		}
		else if("merchant".equals(strValue)){
			return MerchantIntroduceActivity.class;
		}
		else if("merchantjoin".equals(strValue)){
			return MerchantJoinActivity.class;
		}
		else if("about".equals(strValue)){
			return AboutActivity.class;
		}
		else if("usercenter".equals(strValue)){
			return PersonalCenterActivity.class;
		}
		else if("feedback".equals(strValue)){
			return FeedBackActivity.class;
		}
		else if("vote".equals(strValue)){
			return VoteListActivity.class;
		}
		else if("voucher".equals(strValue)){
			return VoucherListActivity.class;
		}
		else {
			return MoreActivity.class;
		}
	}
	
	/**
	 * Needs the phone-state permission, and the returned id can be null on devices without
	 * telephony.
	 */
	private static String getDeviceId(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		return tm.getDeviceId();
	}
	
	
	/**
	 * Reads the MAC of the current Wi-Fi connection info; the caller appends whatever string comes
	 * back into the id source.
	 */
	private static String getMacAddress(Context context){
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE); 
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	
	
}
