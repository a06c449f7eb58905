/*
 * Holds one snapshot of the app's configuration: home category names, title strings, menu items,
 * share and button styles, colors, contact and payment fields. It is a plain mutable bean with a
 * getter and a setter per field, and no method computes anything. Every getter hands back the
 * stored reference itself and every setter replaces it, so a caller that edits a returned list,
 * array or map changes what every other holder of this bean sees. Only homePageCategoryName and
 * titleHashMap start non-null.
 */
package com.elreza.appfactory.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfigurationBean {

	/**
	 * Starts as five null slots rather than null, so a length check passes but each element still
	 * needs a null check. setHomePageCategoryName can swap in an array of any length, or null.
	 */
	private String[] homePageCategoryName = new String[5];// 首页不同城市下分类
	/**
	 * Starts empty rather than null, so a lookup of a missing key returns null instead of
	 * throwing, until a setter replaces the map, possibly with null.
	 */
	private HashMap<String, String> titleHashMap = new HashMap<String, String>();
	/**
	 * This list and the other list fields below start null, so each getter returns null until its
	 * setter runs; iterate only after a null check.
	 */
	private ArrayList<MoreItemBean> moreItemList;// 更多栏目集合
	private ArrayList<String> goodsFunctions;// 数据返回标识
	private ArrayList<String> memberFunctions;// 数据返回标识
	private ArrayList<ShareConfigurationBean> shareList;// 取分享配置
	private ArrayList<ButtonStyleBean> goodsSortLabel;// 商品分类底部button
	private ArrayList<ModelConfigurationBean> tabBar;// navigation栏css
	private ArrayList<ModelConfigurationBean> member;// 会员中心css
	/**
	 * style is a single ModelConfigurationBean, unlike tabBar and member, which hold lists of that
	 * type; it too stays null until setStyle runs.
	 */
	private ModelConfigurationBean style;
	/**
	 * These ten button styles are separate fields with separate accessors, each null until its own
	 * setter is called, so setting one never fills another.
	 */
	private ButtonStyleBean wechat, votingBtn, overVoteBtn, topBtn, configBtn,
			wechatFriend, qqZone, sina, share, message;// 微信分享button
	private ButtonStyleBean goodsSortItem;
	private String supportUnit;// 投票单位
	/**
	 * secondTextColor and the ints on the next line read 0 until set, so an unset value cannot be
	 * told apart from a stored 0.
	 */
	private int secondTextColor;
	private int phone, phone2, color;
	/**
	 * colorvalue and the int color are stored independently; setting one leaves the other
	 * unchanged, so callers that use both must set both.
	 */
	private String colorvalue, brandname,email;

	private String alipaypublickey ;// 各商户支付宝公钥
	private String alipayurl ;		// 各商户支付宝url

	public String getAlipaypublickey() {
		return alipaypublickey;
	}

	public void setAlipaypublickey(String alipaypublickey) {
		this.alipaypublickey = alipaypublickey;
	}

	public String getAlipayurl() {
		return alipayurl;
	}

	public void setAlipayurl(String alipayurl) {
		this.alipayurl = alipayurl;
	}

	public String getBrandname() {
		return brandname;
	}

	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}

	public ButtonStyleBean getShare() {
		return share;
	}

	public void setShare(ButtonStyleBean share) {
		this.share = share;
	}

	public ButtonStyleBean getMessage() {
		return message;
	}

	public void setMessage(ButtonStyleBean message) {
		this.message = message;
	}

	public ArrayList<ModelConfigurationBean> getMember() {
		return member;
	}

	public void setMember(ArrayList<ModelConfigurationBean> member) {
		this.member = member;
	}

	public ArrayList<String> getMemberFunctions() {
		return memberFunctions;
	}

	public void setMemberFunctions(ArrayList<String> memberFunctions) {
		this.memberFunctions = memberFunctions;
	}

	public ArrayList<ButtonStyleBean> getGoodsSortLabel() {
		return goodsSortLabel;
	}

	public ButtonStyleBean getGoodsSortItem() {
		return goodsSortItem;
	}

	public void setGoodsSortItem(ButtonStyleBean goodsSortItem) {
		this.goodsSortItem = goodsSortItem;
	}

	public void setGoodsSortLabel(ArrayList<ButtonStyleBean> goodsSortLabel) {
		this.goodsSortLabel = goodsSortLabel;
	}

	public ArrayList<String> getGoodsFunctions() {
		return goodsFunctions;
	}

	public void setGoodsFunctions(ArrayList<String> goodsFunctions) {
		this.goodsFunctions = goodsFunctions;
	}

	public String getColorvalue() {
		return colorvalue;
	}

	public void setColorvalue(String colorvalue) {
		this.colorvalue = colorvalue;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public ArrayList<MoreItemBean> getMoreItemList() {
		return this.moreItemList;
	}

	public int getPhone() {
		return phone;
	}

	public void setPhone(int phone) {
		this.phone = phone;
	}

	public int getPhone2() {
		return phone2;
	}

	public void setPhone2(int phone2) {
		this.phone2 = phone2;
	}

	public void setMoreItemList(ArrayList<MoreItemBean> moreItemList) {
		this.moreItemList = moreItemList;
	}

	public HashMap<String, String> getTitleHashMap() {
		return titleHashMap;
	}

	public void setTitleHashMap(HashMap<String, String> titleHashMap) {
		this.titleHashMap = titleHashMap;
	}

	public String[] getHomePageCategoryName() {
		return homePageCategoryName;
	}

	public void setHomePageCategoryName(String[] homePageCategoryName) {
		this.homePageCategoryName = homePageCategoryName;
	}

	public ButtonStyleBean getWechat() {
		return wechat;
	}

	public void setWechat(ButtonStyleBean wechat) {
		this.wechat = wechat;
	}

	public ButtonStyleBean getSina() {
		return sina;
	}

	public void setSina(ButtonStyleBean sina) {
		this.sina = sina;
	}

	public ButtonStyleBean getQqZone() {
		return qqZone;
	}

	public void setQqZone(ButtonStyleBean qqZone) {
		this.qqZone = qqZone;
	}

	public ButtonStyleBean getVotingBtn() {
		return votingBtn;
	}

	public void setVotingBtn(ButtonStyleBean votingBtn) {
		this.votingBtn = votingBtn;
	}

	public ButtonStyleBean getOverVoteBtn() {
		return overVoteBtn;
	}

	public void setOverVoteBtn(ButtonStyleBean overVoteBtn) {
		this.overVoteBtn = overVoteBtn;
	}

	public ButtonStyleBean getTopBtn() {
		return topBtn;
	}

	public void setTopBtn(ButtonStyleBean topBtn) {
		this.topBtn = topBtn;
	}

	public ButtonStyleBean getConfigBtn() {
		return configBtn;
	}

	public void setConfigBtn(ButtonStyleBean configBtn) {
		this.configBtn = configBtn;
	}

	public String getSupportUnit() {
		return supportUnit;
	}

	public void setSupportUnit(String supportUnit) {
		this.supportUnit = supportUnit;
	}

	public ButtonStyleBean getWechatFriend() {
		return wechatFriend;
	}

	public void setWechatFriend(ButtonStyleBean wechatFriend) {
		this.wechatFriend = wechatFriend;
	}

	public ArrayList<ShareConfigurationBean> getShareList() {
		return shareList;
	}

	public void setShareList(ArrayList<ShareConfigurationBean> shareList) {
		this.shareList = shareList;
	}

	public int getSecondTextColor() {
		return secondTextColor;
	}

	public void setSecondTextColor(int secondTextColor) {
		this.secondTextColor = secondTextColor;
	}

	public ModelConfigurationBean getStyle() {
		return style;
	}

	public void setStyle(ModelConfigurationBean style) {
		this.style = style;
	}

	public ArrayList<ModelConfigurationBean> getTabBar() {
		return tabBar;
	}

	public void setTabBar(ArrayList<ModelConfigurationBean> tabBar) {
		this.tabBar = tabBar;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

}
