/*
 * Implements the app's ApiService by turning each request DTO into a JSON POST and each JSON reply
 * into a DTO, a plain value, or an ApiException. Each public method follows the same path: it
 * stamps the pid string from the app resources onto the request, serializes it with a fresh Gson,
 * and posts it with AppHelper.httpPost to an ApiUrls endpoint. A null body then raises an
 * ApiException, and most methods also reject bodies that are not a JSON object. Many methods
 * branch on the integer "ret" field, where 0 is success and -1 usually carries a server "txt"
 * message. Four methods (city list, config, goods list, sub-branch) also read or write raw
 * response text through AppHelper.getString/saveString under fixed keys. The sub-branch call also
 * sends and stores a timestamp so repeated calls can tell whether the data changed.
 */
package com.elreza.appfactory.service.impl;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.elreza.appfactory.config.ApiUrls;
import com.elreza.appfactory.api.ApiService;
import com.elreza.appfactory.crash.ApiException;
import com.elreza.appfactory.dto.AboutDto;
import com.elreza.appfactory.dto.AdListDto;
import com.elreza.appfactory.dto.AppointMentDto;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.CityLocationDto;
import com.elreza.appfactory.dto.ClientUpdateDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.MainContentListDto;
import com.elreza.appfactory.dto.MemberServiceDto;
import com.elreza.appfactory.dto.MerchantDto;
import com.elreza.appfactory.dto.MerchantJoinDto;
import com.elreza.appfactory.dto.MyOrdersListDto;
import com.elreza.appfactory.dto.MyVotesDto;
import com.elreza.appfactory.dto.MyVoucherDetailDto;
import com.elreza.appfactory.dto.MyVoucherListDto;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.dto.PtDetailsDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.PushDto;
import com.elreza.appfactory.dto.RequestAboutDto;
import com.elreza.appfactory.dto.RequestAppInstallDto;
import com.elreza.appfactory.dto.RequestAppointmentDto;
import com.elreza.appfactory.dto.RequestChangeMobDto;
import com.elreza.appfactory.dto.RequestChangePWDDto;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.dto.RequestCheckSmsCodeDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.dto.RequestClientUpdateDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.dto.RequestDeleteUserAddressDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.dto.RequestMemberServiceDto;
import com.elreza.appfactory.dto.RequestMerchantDto;
import com.elreza.appfactory.dto.RequestMerchantJoinDto;
import com.elreza.appfactory.dto.RequestMyOrdersListDto;
import com.elreza.appfactory.dto.RequestMyVotesDto;
import com.elreza.appfactory.dto.RequestMyVoucherDetailDto;
import com.elreza.appfactory.dto.RequestMyVoucherListDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.dto.RequestPtDetailsDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.dto.RequestPushDto;
import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.dto.RequestSaveUserAddressDto;
import com.elreza.appfactory.dto.RequestSendErrorMessageDto;
import com.elreza.appfactory.dto.RequestSetLoginPassDto;
import com.elreza.appfactory.dto.RequestSetPushTag;
import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.RequestSubbranchDetailsDto;
import com.elreza.appfactory.dto.RequestTakeoutDto;
import com.elreza.appfactory.dto.RequestUpdatePayTypeDto;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.RequestUserFeedBackDto;
import com.elreza.appfactory.dto.RequestUserGradeDto;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.RequestUserLogoutDto;
import com.elreza.appfactory.dto.RequestVerifyCodeDto;
import com.elreza.appfactory.dto.RequestVoteDetailsDto;
import com.elreza.appfactory.dto.RequestVoteDto;
import com.elreza.appfactory.dto.RequestVoteListDto;
import com.elreza.appfactory.dto.RequestVoucherListDto;
import com.elreza.appfactory.dto.SpecialGoodsDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.dto.SubbranchDetailsDto;
import com.elreza.appfactory.dto.TakeoutDto;
import com.elreza.appfactory.dto.UploadPicDto;
import com.elreza.appfactory.dto.UserAddressListDto;
import com.elreza.appfactory.dto.UserGradeDto;
import com.elreza.appfactory.dto.UserLoginDto;
import com.elreza.appfactory.dto.VoteDetailsDto;
import com.elreza.appfactory.dto.VoteListDto;
import com.elreza.appfactory.dto.VoucherListDto;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only state kept across calls is the application context and its Resources; every method
 * builds its own Gson and local variables. Because each call returns only after AppHelper.httpPost
 * hands back the body as a String, each method waits for the network round trip before it returns
 * its DTO or throws.
 */
public class WebServiceImpl implements ApiService {
    /**
     * Java runs field initializers before the constructor body, so this is already set when the
     * constructor reads resources from it. Methods that take a Context parameter shadow this
     * field, so their cache reads and writes use the caller's context, not this one.
     */
    Context context = APPFactoryApplication.getInstance();

    /**
     * Read by every public method to fetch R.string.pid, which is written into each outgoing
     * request before serialization.
     */
    private Resources resources; // 资源
    /**
     * Log tag for the request/response debug lines each method writes.
     */
    private String tag = "WebServiceImpl";

    /**
     * Caches the Resources once so every later call can look up the pid string without touching
     * the context again.
     */
    public WebServiceImpl() {
        this.resources = context.getResources();
    }

    /**
     * Reports true only when the body cannot be parsed as a JSON object; any parseable object,
     * even "{}", counts as valid. For example, "<html>" throws JSONException and gives true, while
     * {"ret":-1} gives false.
     */
    private boolean isInvalidResponse(String jsonStr) {
        boolean isInvalidResponse = false;
        JSONObject json;
        try {
            json = new JSONObject(jsonStr);
            // The returned value is discarded, and optInt never throws for a missing key. A
            // missing or non-numeric "ret" therefore never makes a response invalid here; only the
            // constructor on the line above can flag it.
            json.optInt("ret");
        } catch (JSONException e) {
            // The stack trace is printed and the failure is turned into a true result instead of
            // being rethrown, so callers see a boolean and choose their own exception message.
            e.printStackTrace();
            isInvalidResponse = true;
        }
        return isInvalidResponse;
    }

    // Compares the "timestamp" of the response JSON with the given timestamp.
    private boolean isTimestampChanged(String response, String timestamp) {
        // Starts false, so a body that fails to parse reports "unchanged". In getSubBranch that
        // case never reaches here, because isInvalidResponse has already thrown for unparseable
        // text.
        boolean isTimestampChanged = false;

        JSONObject json;
        try {
            json = new JSONObject(response);
            // optString yields "" when the key is absent. With a stored timestamp of "0", a reply
            // with no "timestamp" field therefore counts as changed. With stored "17" and reply
            // "17", it counts as unchanged.
            String opTimestamp = json.optString("timestamp");
            if (!timestamp.equals(opTimestamp)) {
                isTimestampChanged = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isTimestampChanged;
    }

    /**
     * Returns whatever Gson maps from any JSON-object body; there is no "ret" check, so a
     * server-side error reply is still mapped into an AboutDto. The Context parameter is not read.
     */
    @Override
    public AboutDto getAbout(RequestAboutDto requestDto, Context context) throws ApiException {
        // The pid is written into the caller's request object, not a copy. It must happen before
        // toJson on the next lines, or the posted body would lack it.
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {
            // The request is logged only after the POST returns, so a request that fails inside
            // httpPost leaves no "requestdata" line.
            String content = AppHelper.httpPost(ApiUrls.ABOUT_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            // A null body is the only transport failure this method checks; it becomes an
            // ApiException with an empty message.
            if (content == null) {
                throw new ApiException("");
            }

            // Rejects non-JSON bodies, such as an HTML error page, with the fixed user-facing
            // server-error message instead of letting Gson fail on them.
            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            // Gson maps fields by name; keys in the body that the DTO lacks are ignored, and DTO
            // fields with no matching key keep their defaults.
            return gson.fromJson(content, AboutDto.class);

        } catch (JsonSyntaxException e) {
            // A body that is a JSON object but whose field types do not match AboutDto ends up
            // here with an empty message.
            throw new ApiException("");
        }
    }

    /**
     * Unlike getAbout, this method reads "ret" and maps the body only on 0. On -1 it surfaces the
     * server's "txt" text, and every other code becomes an empty-message ApiException.
     */
    @Override
    public AdListDto getAdList(RequestGetAdListDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {
            String content;// 下载后的内容

            // Posts to the ad-list endpoint; the pid set above is the only field this class adds
            // to the request.
            content = AppHelper.httpPost(ApiUrls.AD_LIST_URL, postdata);

            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            // Parses the same text a second time to read "ret"; isInvalidResponse already proved
            // it parses, and that check kept no JSONObject.
            JSONObject json = new JSONObject(content);
            // optInt gives 0 when "ret" is missing, so a reply with no "ret" at all is treated as
            // success and mapped. For example, {"list":[]} maps, while {"ret":-1,"txt":"x"} throws
            // with message "x".
            int cret = json.optInt("ret");
            if (cret == 0) {
                return gson.fromJson(content, AdListDto.class);
            } else if (cret == -1) {
                // optString returns "" when "txt" is absent, so a -1 reply without text yields an
                // empty message.
                throw new ApiException(json.optString("txt"));
            } else {
                throw new ApiException("");
            }

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            // JSON parse failures here share the same empty message as Gson mapping failures, so
            // callers cannot tell the two apart.
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout: a parse check, then Gson mapping with no "ret" inspection. The
     * Context argument is not used.
     */
    @Override
    public AppointMentDto getAppointment(RequestAppointmentDto requestDto, Context context) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.APPOINTMENT_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            return gson.fromJson(content, AppointMentDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Can answer from the text stored under "citysList" instead of the network. The cache is used
     * only when useStored is true and the stored text is non-empty; otherwise it posts to the
     * shared base URL.
     */
    @Override
    public CityListDto getCityList(RequestCityListDto requestDto, Context context, boolean useStored) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content; // 下载后的内容

            // The stored value is fetched twice, once for the emptiness test and once for use.
            // With useStored=false the network is always hit, even when a cached copy exists.
            if (useStored && !"".equals(AppHelper.getString(context, "citysList", ""))) {
                content = AppHelper.getString(context, "citysList", "");
            } else {
                content = AppHelper.httpPost(ApiUrls.BASE_URL, postdata);
            }
            // The request body is logged even when the content came from the cache and no POST was
            // made.
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            // Cached text goes through the same object check as network text, so a stored body
            // that no longer parses raises the server-error message.
            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            // The text is stored before Gson maps it, so a body that passes the object check but
            // fails mapping is still written to the cache. When the cache was the source, the same
            // text is simply written back.
            AppHelper.saveString(context, "citysList", content);
            return gson.fromJson(content, CityListDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }

    }

    /**
     * Looks up a city location. Any parseable JSON object is mapped into CityLocationDto
     * regardless of "ret".
     */
    @Override
    public CityLocationDto getCityLocation(RequestCityLocationDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.CITY_LOCATION_URL, postdata); // 下载后的内容
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            return gson.fromJson(content, CityLocationDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Posts to the shared base URL, so the endpoint relies on fields inside the request DTO to
     * tell the server what is wanted. Only ret 0 yields a ClientUpdateDto.
     */
    @Override
    public ClientUpdateDto getClientUpdate(RequestClientUpdateDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content;// 下载后的内容
            content = AppHelper.httpPost(ApiUrls.BASE_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }
            Log.d(tag, "responcedata:" + content);
            // The body is parsed again to read "ret"; a missing "ret" counts as 0 and is mapped as
            // an update result.
            JSONObject json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return gson.fromJson(content, ClientUpdateDto.class);
            } else if (cret == -1) {
                // The server's "txt" becomes the exception message so the caller can show it
                // directly; other non-zero codes fall to an empty message below.
                throw new ApiException(json.optString("txt"));
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Returns the app configuration, either from the text stored under "configs" or from the
     * config endpoint. The useStored flag alone picks the source; the stored text is not tested
     * for emptiness first.
     */
    @Override
    public ConfigDto getConfig(Context context, RequestConfigDto requestDto, boolean useStored) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content; // 下载后的内容

            if (useStored) {
                // When nothing was stored, the empty default "" fails JSON parsing in
                // isInvalidResponse, so the call throws the server-error message rather than
                // falling back to the network.
                content = AppHelper.getString(context, "configs", "");
            } else {
                content = AppHelper.httpPost(ApiUrls.CONFIG_URL, postdata);
            }

            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = new JSONObject(content);
            // Any code other than 0 throws with the server's "txt". This includes -1, other codes,
            // and a text that is missing, which gives an empty message.
            int cret = json.optInt("ret");

            if (cret == 0) {
                // Only successful replies are stored, so a later useStored=true call replays the
                // last config whose "ret" was 0.
                AppHelper.saveString(context, "configs", content);
                return gson.fromJson(content, ConfigDto.class);
            } else {
                throw new ApiException(json.optString("txt"));
            }

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Serves a goods list either from the "goods" cache or from the network. A loadFromWebSuccess
     * flag tells the caller which source was used: false for cache, true for network.
     */
    @Override
    public GoodsListDto getGoodsList(RequestGoodsListDto requestDto, Context context) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content; // 下载后的内容
            GoodsListDto goodsListDto; // 商品结果

            // The request itself decides whether the cache is consulted; an empty cache falls
            // through to a normal POST, so a cache request still returns data when nothing is
            // stored.
            if (requestDto.isLoadFromCache()) { // 如果是从缓存加载

                content = AppHelper.getString(context, "goods", "");

                // Cached text is handed straight to Gson without the object check or any "ret"
                // check, since only text that passed those checks was saved.
                if (!content.equals("")) {
                    goodsListDto = gson.fromJson(content, GoodsListDto.class);
                    // Marks this result as cache-sourced so the caller can still try a network
                    // refresh afterwards.
                    goodsListDto.setLoadFromWebSuccess(false);
                    return goodsListDto;
                } else {
                    content = AppHelper.httpPost(ApiUrls.GOODS_LIST_URL, postdata);
                }
            } else {
                content = AppHelper.httpPost(ApiUrls.GOODS_LIST_URL, postdata);
            }

            // Reached only on the network path, because the cache hit returns earlier.
            Log.d(tag, "requestdata:" + postdata);

            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            // Only the first page is stored: a request with p "1" overwrites the cache, while p
            // "2" or a null p leaves it untouched. The cache therefore always holds a first-page
            // reply.
            if ((requestDto.getP() != null) && requestDto.getP().equals("1")) {
                AppHelper.saveString(context, "goods", content);
            }

            goodsListDto = gson.fromJson(content, GoodsListDto.class);
            // Network results are flagged true even when the body carries a non-zero "ret", since
            // no "ret" check is done here.
            goodsListDto.setLoadFromWebSuccess(true);
            return goodsListDto;
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Account login. There is no separate object check: text that is not a JSON object fails in
     * the JSONObject constructor and becomes an empty-message ApiException via the JSONException
     * catch.
     */
    @Override
    public LoginDto login(RequestLoginDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.LOGIN_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = new JSONObject(content);
            // Only 0 succeeds. Every other code throws with the server's "txt", and a missing
            // "ret" counts as 0.
            int cret = json.optInt("ret");
            if (cret == 0) {
                return gson.fromJson(content, LoginDto.class);
            } else {
                throw new ApiException(json.optString("txt"));
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ApiException("");
        }
    }

    /**
     * Fetches home-page sections from the shared base URL. On ret 0 it tags each list item with a
     * numeric type derived from the request's command, so the caller can tell which section an
     * item belongs to.
     */
    @Override
    public MainContentListDto getMainContentList(RequestMainFormDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.BASE_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                MainContentListDto mainContentListDto = gson.fromJson(content, MainContentListDto.class);
                // The command is lowercased so matching ignores case; for example "MainVote"
                // becomes "mainvote".
                String pmstyle = requestDto.getCmd().toLowerCase();

                // The command is re-compared for every element, but it never changes inside the
                // loop, so all items get the same type. An empty list skips the loop and returns
                // the DTO unchanged.
                for (int i = 0; i < mainContentListDto.getList().size(); i++) {
                    // Commands map to types in order: mainpromotion→1, mainboutique→2,
                    // mainpreferen→3, mainvote→4, mainvoucherlist→5. Any other command leaves
                    // every item's type as Gson set it. Each element is cast to SpecialGoodsDto
                    // before the type is set.
                    if (pmstyle.equals("mainpromotion")) {
                        ((SpecialGoodsDto) mainContentListDto.getList().get(i)).setType(1);
                    } else if (pmstyle.equals("mainboutique")) {
                        ((SpecialGoodsDto) mainContentListDto.getList().get(i)).setType(2);
                    } else if (pmstyle.equals("mainpreferen")) {
                        ((SpecialGoodsDto) mainContentListDto.getList().get(i)).setType(3);
                    } else if (pmstyle.equals("mainvote")) {
                        ((SpecialGoodsDto) mainContentListDto.getList().get(i)).setType(4);
                    } else if (pmstyle.equals("mainvoucherlist")) {
                        ((SpecialGoodsDto) mainContentListDto.getList().get(i)).setType(5);
                    }
                }

                return mainContentListDto;
            }

            else if (cret == -1) {
                // The server's "txt" is shown for -1; all other non-zero codes fall through to an
                // empty message.
                throw new ApiException(json.optString("txt"));
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Member-service info. Any JSON-object body is mapped with no "ret" inspection, and the
     * Context argument is not read.
     */
    @Override
    public MemberServiceDto getMemberService(RequestMemberServiceDto requestDto, Context context) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.MEMBER_SERVICE_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);

            return gson.fromJson(content, MemberServiceDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Merchant info, mapped from any JSON-object reply without checking "ret". The Context
     * argument is not used.
     */
    @Override
    public MerchantDto getMerchant(RequestMerchantDto requestDto, Context context) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.MERCHANT_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            return gson.fromJson(content, MerchantDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Submits a merchant join request and returns the mapped reply. Success or failure must be
     * read from the DTO by the caller, because this method does not check "ret".
     */
    @Override
    public MerchantJoinDto joinMerchant(RequestMerchantJoinDto requestDto, Context context) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.MERCHANT_JOIN_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);

            return gson.fromJson(content, MerchantJoinDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * First page of the user's orders. ret 0 maps the list and -1 surfaces "txt"; -2 and any other
     * code both produce an empty-message ApiException.
     */
    @Override
    public MyOrdersListDto getMyOrdersList(RequestMyOrdersListDto requestDto, Context context) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.MY_ORDERS_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);

            JSONObject json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return gson.fromJson(content, MyOrdersListDto.class);
            } else if (cret == -1) {
                throw new ApiException(json.optString("txt"));
            } else if (cret == -2) {
                throw new ApiException("");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            // Unlike most methods, a JSON parse failure passes the parser's own message through
            // instead of an empty string.
            throw new ApiException(e.getMessage());
        }
    }

    /**
     * The user's votes. There is no object pre-check, so unparseable text fails in the JSONObject
     * constructor and ends as an empty-message ApiException. Any non-zero "ret" throws with the
     * server text.
     */
    @Override
    public MyVotesDto getMyVotes(RequestMyVotesDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {
            String content = AppHelper.httpPost(ApiUrls.MY_VOTES_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;

            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return gson.fromJson(content, MyVotesDto.class);
            } else {
                throw new ApiException(json.optString("txt"));
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Voucher detail via the shared base URL, with the same ret mapping as getMyOrdersList: 0
     * maps, -1 uses "txt", and -2 or any other code gives an empty message.
     */
    @Override
    public MyVoucherDetailDto getMyVoucherDetail(RequestMyVoucherDetailDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.BASE_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);

            JSONObject json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return gson.fromJson(content, MyVoucherDetailDto.class);
            } else if (cret == -1) {
                throw new ApiException(json.optString("txt"));
            } else if (cret == -2) {
                throw new ApiException("");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException(e.getMessage());
        }
    }

    /**
     * The user's voucher list via the shared base URL. Its return codes are handled the same way
     * as in getMyVoucherDetail.
     */
    @Override
    public MyVoucherListDto getMyVoucherList(RequestMyVoucherListDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.BASE_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return gson.fromJson(content, MyVoucherListDto.class);
            } else if (cret == -1) {
                throw new ApiException(json.optString("txt"));
            } else if (cret == -2) {
                throw new ApiException("");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException(e.getMessage());
        }
    }

    /**
     * Order detail. Unlike most methods, -1 gives an empty message here, while -2 gets the fixed
     * session-expired text, so callers can detect the need to log in again by message.
     */
    @Override
    public OrderDetailDto getOrderDetail(RequestOrderDetailDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {

            String content = AppHelper.httpPost(ApiUrls.ORDER_DETAIL_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = new JSONObject(content);
            int cret = json.optInt("ret");

            if (cret == 0) {
                return gson.fromJson(content, OrderDetailDto.class);
            } else if (cret == -1) {
                throw new ApiException("");
            } else if (cret == -2) {
                // This fixed Chinese message is the only signal of code -2. The same text appears
                // in setPushTag, saveOrder, updatePayType and submitFeedback.
                throw new ApiException("session过期，需要重新登录");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Maps any JSON-object reply into PtDetailsDto; "ret" is not examined.
     */
    @Override
    public PtDetailsDto getPtDetails(RequestPtDetailsDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {

            String content = AppHelper.httpPost(ApiUrls.PT_DETAILS_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            return gson.fromJson(content, PtDetailsDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Maps any JSON-object reply from the goods-detail endpoint into PtGoodsDetailsDto without
     * looking at "ret".
     */
    @Override
    public PtGoodsDetailsDto getPtGoodsDetails(RequestPtGoodsDetailDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {

            String content = AppHelper.httpPost(ApiUrls.PT_GOODS_DETAIL_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            return gson.fromJson(content, PtGoodsDetailsDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Push information: null and non-object bodies throw, and everything else is mapped into
     * PushDto.
     */
    @Override
    public PushDto getPush(RequestPushDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.PUSH_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            return gson.fromJson(content, PushDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Loads branch data and uses a stored timestamp to skip re-parsing unchanged data. The raw
     * reply is kept under "subbranch" and its timestamp under "subbranchTimestamp"; "0" is used
     * when nothing was ever stored.
     */
    @Override
    public SubBranchDto getSubBranch(RequestSubBranchDto requestDto, Context context) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String oldTimestamp = AppHelper.getString(context, "subbranchTimestamp", "0");
        // The old timestamp is sent with the request so the server can compare it. It is set
        // before toJson, so both the cache and network paths post the same body.
        requestDto.setTimestamp(oldTimestamp);
        String postdata = gson.toJson(requestDto);

        try {
            String content; // 下载后的内容
            SubBranchDto subBranchDto;

            // A cache request returns the stored branches without touching the network. It also
            // skips the timestamp comparison, and loadFromWebSuccess is left at whatever the DTO
            // defaults to.
            if (requestDto.isLoadFromCache()) { // 如果是从缓存加载

                content = AppHelper.getString(context, "subbranch", "");

                if (!content.equals("")) {
                    subBranchDto = gson.fromJson(content, SubBranchDto.class);
                    return subBranchDto;
                } else {
                    // An empty cache falls back to the network, so the first call after install
                    // still returns data.
                    content = AppHelper.httpPost(ApiUrls.SUB_BRANCH_URL, postdata);
                }
            } else {
                content = AppHelper.httpPost(ApiUrls.SUB_BRANCH_URL, postdata);
            }

            Log.d(tag, "requestdata:" + postdata);

            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);

            // When the reply's timestamp differs from the one sent, the new data is mapped and
            // both cache entries are refreshed. With stored "0" and reply timestamp "5", the body
            // and "5" are saved, and the next call sends "5".
            if (isTimestampChanged(content, oldTimestamp)) {
                subBranchDto = gson.fromJson(content, SubBranchDto.class);
                subBranchDto.setLoadFromWebSuccess(true);
                AppHelper.saveString(context, "subbranch", content);
                // The timestamp saved is the one Gson read into the DTO, which is the same
                // "timestamp" field that isTimestampChanged compared.
                AppHelper.saveString(context, "subbranchTimestamp", subBranchDto.getTimestamp());
            } else {
                // An unchanged timestamp returns an empty DTO marked with timestamp "-1"; the
                // caller must treat "-1" as "keep what you have" rather than as empty data. The
                // cache is not rewritten in this case.
                subBranchDto = new SubBranchDto();
                subBranchDto.setLoadFromWebSuccess(true);
                subBranchDto.setTimestamp("-1");
            }

            return subBranchDto;
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Details for one branch, mapped from any JSON-object reply; no caching is applied here,
     * unlike getSubBranch.
     */
    @Override
    public SubbranchDetailsDto getSubbranchDetails(RequestSubbranchDetailsDto requestDto) throws ApiException {

        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.SUBBRANCH_DETAILS_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);

            return gson.fromJson(content, SubbranchDetailsDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Takeout data. The Context argument is not read, and the result is mapped without checking
     * "ret".
     */
    @Override
    public TakeoutDto getTakeout(RequestTakeoutDto requestDto, Context context) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.TAKEOUT_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);

            return gson.fromJson(content, TakeoutDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }

    }

    /**
     * The user's saved addresses. Any JSON-object body is mapped into UserAddressListDto,
     * including replies with a non-zero "ret".
     */
    @Override
    public UserAddressListDto getUserAddressList(RequestUserAddressListDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {

            String content = AppHelper.httpPost(ApiUrls.USER_ADDRESS_LIST_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);

            return gson.fromJson(content, UserAddressListDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * The user's grade or level info, mapped directly from any JSON-object reply.
     */
    @Override
    public UserGradeDto getUserGrade(RequestUserGradeDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.USER_GRADE_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);

            return gson.fromJson(content, UserGradeDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Member login. Unparseable text is caught by the JSONException handler rather than by an
     * object pre-check, and any non-zero "ret" throws with the server's "txt".
     */
    @Override
    public UserLoginDto userLogin(RequestUserLoginDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.USER_LOGIN_URL, postdata);
            // This line logs the request object's toString rather than the JSON body that was
            // posted.
            Log.d(tag, "requestdata:" + requestDto);
            if (content == null) {
                throw new ApiException("");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;

            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return gson.fromJson(content, UserLoginDto.class);
            } else {
                throw new ApiException(json.optString("txt"));
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Vote details. The reply is mapped whole, and "ret" is left for the caller to interpret.
     */
    @Override
    public VoteDetailsDto getVoteDetails(RequestVoteDetailsDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {

            String content = AppHelper.httpPost(ApiUrls.VOTE_DETAILS_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            return gson.fromJson(content, VoteDetailsDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * The list of votes, mapped directly from any JSON-object reply.
     */
    @Override
    public VoteListDto getVoteList(RequestVoteListDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {

            String content = AppHelper.httpPost(ApiUrls.VOTE_LIST_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            return gson.fromJson(content, VoteListDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Voucher list via the shared base URL, with the same ret handling as the other voucher
     * methods.
     */
    @Override
    public VoucherListDto getVoucherList(RequestVoucherListDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.BASE_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return gson.fromJson(content, VoucherListDto.class);
            } else if (cret == -1) {
                throw new ApiException(json.optString("txt"));
            } else if (cret == -2) {
                throw new ApiException("");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException(e.getMessage());
        }
    }

    /**
     * Deletes an address and returns true on ret 0. It never returns false: every other code
     * throws with the server's "txt".
     */
    @Override
    public Boolean deleteUserAddress(RequestDeleteUserAddressDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.DELETE_USER_ADDRESS_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;

            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return true;
            } else {
                throw new ApiException(json.optString("txt"));
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Reports an error message to the server. It returns true on ret 0 and false on -1, and throws
     * only for other codes or bad bodies, so a rejection does not raise.
     */
    @Override
    public Boolean sendErrorMessage(RequestSendErrorMessageDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            // This method logs the request before the POST, and it logs the object's toString
            // rather than the serialized body.
            Log.d(tag, "requestdata:" + requestDto);
            String content = AppHelper.httpPost(ApiUrls.SEND_ERROR_MESSAGE_URL, postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return true;
            } else if (cret == -1) {
                return false;
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Registers a push tag. Returns true on ret 0; -1 throws with the server's "txt", -2 throws
     * the session-expired text, and anything else throws with an empty message.
     */
    @Override
    public Boolean setPushTag(RequestSetPushTag requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.SET_PUSH_TAG_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return true;
            } else if (cret == -1) {
                throw new ApiException(json.optString("txt"));
            } else if (cret == -2) {
                throw new ApiException("session过期，需要重新登录");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Returns "0" on success and the server's "txt" on -1, so callers must compare against "0" to
     * detect success. Any other code throws.
     */
    @Override
    public String changeMobile(RequestChangeMobDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.BASE_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;
            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return "0";
            } else if (cret == -1) {
                return json.optString("txt");
            } else {
                throw new ApiException("");
            }

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Returns "0" on success and otherwise the server's "txt", for every non-zero code. A failure
     * whose "txt" is missing therefore returns "", which also differs from "0".
     */
    @Override
    public String changePassword(RequestChangePWDDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.CHANGE_PASSWORD_URL, postdata);
            // Logs the request object's toString, not the serialized JSON body that was posted.
            Log.d(tag, "requestdata:" + requestDto);
            if (content == null) {
                throw new ApiException("");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;

            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return "0";
            } else {
                return json.optString("txt");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ApiException("");
        }
    }

    /**
     * Same contract as changePassword: "0" on success, otherwise the server's "txt", with no
     * exception for non-zero codes.
     */
    @Override
    public String changeUserInfo(RequestChangeUserInfoDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.CHANGE_USER_INFO_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;

            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return "0";
            } else {
                return json.optString("txt");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ApiException("");
        }
    }

    /**
     * Checks an SMS code through the shared base URL. It returns "0" on success and the "txt" text
     * on -1, and throws for any other code.
     */
    @Override
    public String checkSmsCode(RequestCheckSmsCodeDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {
            String content = AppHelper.httpPost(ApiUrls.BASE_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;

            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return "0";
            } else if (cret == -1) {
                return json.optString("txt");
            } else {
                throw new ApiException("");
            }

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Submits an order and returns the "ordernum" field on success. optString gives "" if the
     * server omits it, so an empty order number can come back from a successful call.
     */
    @Override
    public String saveOrder(RequestSaveOrderDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.SAVE_ORDER_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);

            JSONObject json = new JSONObject(content);

            int cret = json.optInt("ret");
            if (cret == 0) {
                return json.optString("ordernum");
            } else if (cret == -1) {
                // A -1 rejection carries the server's reason; -2 below means the session has
                // expired.
                throw new ApiException(json.optString("txt"));
            } else if (cret == -2) {
                throw new ApiException("session过期，需要重新登录");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Saves an address and returns the server-assigned "addressid". There is no object pre-check;
     * unparseable text reaches the JSONException handler and gives an empty message.
     */
    @Override
    public String saveUserAddress(RequestSaveUserAddressDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.SAVE_USER_ADDRESS_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;

            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return json.optString("addressid");
            } else {
                throw new ApiException(json.optString("txt"));
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Sets a login password through the shared base URL. Its results follow the checkSmsCode
     * pattern: "0", the "txt" for -1, or an exception.
     */
    @Override
    public String setLoginPassword(RequestSetLoginPassDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.BASE_URL, postdata);
            // The request object's toString is logged here instead of the JSON body.
            Log.d(tag, "requestdata:" + requestDto);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;

            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return "0";
            } else if (cret == -1) {
                return json.optString("txt");
            } else {
                throw new ApiException("");
            }

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Changes an order's payment type and returns the "ordernum" from the reply. On -1 the server
     * text is dropped and the exception message is empty.
     */
    @Override
    public String updatePayType(RequestUpdatePayTypeDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {

            String content = AppHelper.httpPost(ApiUrls.UPDATE_PAY_TYPE_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);

            JSONObject json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return json.optString("ordernum");
            } else if (cret == -1) {
                throw new ApiException("");
            } else if (cret == -2) {
                throw new ApiException("session过期，需要重新登录");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Submits user feedback and returns "" on success. -1 raises a fixed feedback-failed message,
     * and -2 raises the session-expired message.
     */
    @Override
    public String submitFeedback(RequestUserFeedBackDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.USER_FEEDBACK_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;

            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return "";
            } else if (cret == -1) {
                throw new ApiException("用户反馈提交失败");
            } else if (cret == -2) {
                throw new ApiException("session过期，需要重新登录");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Logs the user out and returns "0" or the server's "txt". Non-zero codes do not throw, so the
     * caller must compare the result with "0".
     */
    @Override
    public String userLogout(RequestUserLogoutDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.USER_LOGOUT_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;

            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return "0";
            } else {
                return json.optString("txt");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Verification-code request through the shared base URL, with the same "0" / "txt" / exception
     * pattern as checkSmsCode.
     */
    @Override
    public String verifyCode(RequestVerifyCodeDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.BASE_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;

            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return "0";
            } else if (cret == -1) {
                return json.optString("txt");
            } else {
                throw new ApiException("");
            }

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Casts a vote. It returns "" on success and throws with "txt" on -1; any other code is
     * returned as its decimal text, for example ret -2 yields "-2" and ret 3 yields "3".
     */
    @Override
    public String vote(RequestVoteDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.VOTE_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;
            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return "";
            } else if (cret == -1) {
                throw new ApiException(json.optString("txt"));
            } else {
                return String.valueOf(cret);
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ApiException("");
        }
    }

    /**
     * Uploads a picture as part of the JSON body. It returns "0" on success and otherwise the
     * server's "txt", with no exception for non-zero codes.
     */
    @Override
    public String uploadPic(UploadPicDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);

        try {
            String content = AppHelper.httpPost(ApiUrls.UPLOAD_PIC_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;

            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return "0";
            } else {
                return json.optString("txt");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ApiException("");
        }
    }

    /**
     * Reports an app install. The method returns nothing on ret 0, so success is signalled only by
     * not throwing; any other code throws with the server's "txt".
     */
    @Override
    public void reportAppInstall(RequestAppInstallDto requestDto) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {
            String content = AppHelper.httpPost(ApiUrls.APP_INSTALL_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = null;
            json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return;
            } else {
                throw new ApiException(json.optString("txt"));
            }

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Further goods pages. It always hits the network, never touches the "goods" cache, and leaves
     * loadFromWebSuccess unset, unlike getGoodsList.
     */
    @Override
    public GoodsListDto getMoreGoodsList(RequestGoodsListDto requestDto, Context context) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {
            String content = AppHelper.httpPost(ApiUrls.GOODS_LIST_URL, postdata); // 下载后的内容
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);

            return gson.fromJson(content, GoodsListDto.class);

        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        }
    }

    /**
     * Further pages of the user's orders, with the same request and ret handling as
     * getMyOrdersList. It is kept as a separate entry point for paging.
     */
    @Override
    public MyOrdersListDto getMoreMyOrdersList(RequestMyOrdersListDto requestDto, Context context) throws ApiException {
        requestDto.setPid(resources.getString(R.string.pid));
        Gson gson = new Gson();
        String postdata = gson.toJson(requestDto);
        try {
            String content = AppHelper.httpPost(ApiUrls.MY_ORDERS_URL, postdata);
            Log.d(tag, "requestdata:" + postdata);
            if (content == null) {
                throw new ApiException("");
            }

            if (isInvalidResponse(content)) {
                throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
            }

            Log.d(tag, "responcedata:" + content);
            JSONObject json = new JSONObject(content);
            int cret = json.optInt("ret");
            if (cret == 0) {
                return gson.fromJson(content, MyOrdersListDto.class);
            } else if (cret == -1) {
                throw new ApiException(json.optString("txt"));
            } else if (cret == -2) {
                throw new ApiException("");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException(e.getMessage());
        }
    }
}
