package com.elreza.appfactory.config;

// 服务器接口地址：指向本机，端口由系统属性 appfactory.port 给出（只读一次）
public final class ApiUrls {

	/**
	 * The private constructor means the class only holds constants and cannot be instantiated.
	 */
	private ApiUrls() {
	}

	/**
	 * The trailing slash matters because every endpoint below appends its segment with no
	 * separator; without it ABOUT_URL would end in /apiabout. BASE_URL is not a compile-time
	 * constant, so these strings are not inlined into other classes and all follow the port read
	 * at initialization.
	 */
	public static final String BASE_URL = "http://localhost:" + System.getProperty("appfactory.port", "8080") + "/api/";

	/**
	 * Path segments are lowercase words with no separators. They do not always spell out the
	 * constant name: CHANGE_PASSWORD_URL ends in changepwd and SEND_ERROR_MESSAGE_URL ends in
	 * senderror.
	 */
	public static final String ABOUT_URL = BASE_URL + "about";
	public static final String AD_LIST_URL = BASE_URL + "adlist";
	public static final String APPOINTMENT_URL = BASE_URL + "appointment";
	public static final String APP_INSTALL_URL = BASE_URL + "appinstall";
	public static final String CHANGE_PASSWORD_URL = BASE_URL + "changepwd";
	public static final String CHANGE_USER_INFO_URL = BASE_URL + "changeuserinfo";
	public static final String CITY_LOCATION_URL = BASE_URL + "citylocation";
	public static final String CONFIG_URL = BASE_URL + "config";
	public static final String DELETE_USER_ADDRESS_URL = BASE_URL + "deladdress";
	public static final String GOODS_LIST_URL = BASE_URL + "goodslist";
	public static final String LOGIN_URL = BASE_URL + "login";
	public static final String MEMBER_SERVICE_URL = BASE_URL + "memberservice";
	public static final String MERCHANT_JOIN_URL = BASE_URL + "merchantjoin";
	public static final String MERCHANT_URL = BASE_URL + "merchant";
	public static final String MY_ORDERS_URL = BASE_URL + "myorders";
	public static final String MY_VOTES_URL = BASE_URL + "myvotes";
	public static final String ORDER_DETAIL_URL = BASE_URL + "orderdetail";
	public static final String PT_DETAILS_URL = BASE_URL + "ptdetails";
	public static final String PT_GOODS_DETAIL_URL = BASE_URL + "ptgoodsdetail";
	public static final String PUSH_URL = BASE_URL + "push";
	public static final String SAVE_ORDER_URL = BASE_URL + "saveorder";
	public static final String SAVE_USER_ADDRESS_URL = BASE_URL + "saveaddress";
	public static final String SEND_ERROR_MESSAGE_URL = BASE_URL + "senderror";
	public static final String SET_PUSH_TAG_URL = BASE_URL + "setpushtag";
	public static final String SUB_BRANCH_URL = BASE_URL + "subbranch";
	public static final String SUBBRANCH_DETAILS_URL = BASE_URL + "subbranchdetails";
	public static final String TAKEOUT_URL = BASE_URL + "takeout";
	public static final String UPDATE_PAY_TYPE_URL = BASE_URL + "updatepaytype";
	public static final String UPLOAD_PIC_URL = BASE_URL + "uploadpic";
	public static final String USER_ADDRESS_LIST_URL = BASE_URL + "addresslist";
	public static final String USER_FEEDBACK_URL = BASE_URL + "feedback";
	public static final String USER_GRADE_URL = BASE_URL + "usergrade";
	public static final String USER_LOGIN_URL = BASE_URL + "userlogin";
	public static final String USER_LOGOUT_URL = BASE_URL + "userlogout";
	public static final String VOTE_DETAILS_URL = BASE_URL + "votedetails";
	public static final String VOTE_LIST_URL = BASE_URL + "votelist";
	public static final String VOTE_URL = BASE_URL + "vote";

	// 分店接口返回此 cmd 时表示单个分店的详情
	public static final String CMD_SUBBRANCH_DETAILS = "SubbranchDetails";
}
