/*
 * Declares every remote call the app's screens rely on, from configuration, city and home content
 * through merchants, goods, votes, vouchers, user accounts, addresses, orders and push settings.
 * Each method takes one request object, sometimes with an Android Context or a boolean, and
 * returns a response DTO, a String, a boxed Boolean or nothing. How each call is made and parsed
 * is left to the implementing class. The contract holds no state and fixes no call order. Every
 * method lists ApiException in its throws clause, and a caller that unboxes a Boolean result
 * throws NullPointerException if an implementation returns null.
 */
package com.elreza.appfactory.api;

import android.content.Context;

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

/**
 * Callers depend only on this type, so any class that implements all of its methods can be swapped
 * in without changing call sites. Adding a method here forces every implementation to add it too.
 */
public interface ApiService {

    /**
     * This is the only method that takes the Context first rather than last. useStored appears
     * here and on getCityList alone, and what it selects is up to the implementation.
     */
    ConfigDto getConfig(Context mContext, RequestConfigDto requestConfigDto, boolean useStored) throws ApiException;
    /**
     * 切换城市时获得的页面数据
     */
    CityLocationDto getCityLocation(RequestCityLocationDto cityLocationDto) throws ApiException;
    
    /**
     * 第一次请求时拿到的页面数据
     */
    MainContentListDto getMainContentList(RequestMainFormDto requestMainFormDto) throws ApiException;


    /**
     * Shares its request and response types with getMyOrdersList below, so the contract itself
     * does not tell the two apart. A caller picks between them by name, and any difference in the
     * orders returned lies in the implementation and in the fields set on the request.
     */
    MyOrdersListDto getMoreMyOrdersList(RequestMyOrdersListDto requestMyOrdersListDto, Context mContext) throws ApiException;
    
    MyOrdersListDto getMyOrdersList(RequestMyOrdersListDto requestMyOrdersListDto, Context mContext) throws ApiException;

    /**
     * This method and the others with a trailing Context parameter cannot be called from code that
     * lacks an Android Context. Calls such as getAdList or the user-account methods need only
     * their request object.
     */
    AboutDto getAbout(RequestAboutDto requestAboutDto, Context mContext) throws ApiException;

    MemberServiceDto getMemberService(RequestMemberServiceDto requestMemberServiceDto, Context mContext) throws ApiException;

    /**
     * 获取广告栏
     */
    AdListDto getAdList(RequestGetAdListDto requestGetAdListDto) throws ApiException;

    /**
     * 获取城市列表
     */
    CityListDto getCityList(RequestCityListDto requestCityListDto, Context mContext, boolean useStored) throws ApiException;

    TakeoutDto getTakeout(RequestTakeoutDto requestTakeoutDto, Context mContext) throws ApiException;

    MerchantDto getMerchant(RequestMerchantDto requestMerchantDto, Context mContext) throws ApiException;

    SubBranchDto getSubBranch(RequestSubBranchDto requestSubBranchDto, Context mContext) throws ApiException;

    /**
     * Named as an action rather than a lookup, yet it returns a full MerchantJoinDto instead of
     * the plain String returned by calls such as vote or saveOrder.
     */
    MerchantJoinDto joinMerchant(RequestMerchantJoinDto requestMerchantJoinDto, Context mContext) throws ApiException;

    /**
     * Unlike getSubBranch above, this takes no Context, so it can run where only the request
     * object is available.
     */
    SubbranchDetailsDto getSubbranchDetails(RequestSubbranchDetailsDto requestSubbranchDetailsDto) throws ApiException;

    GoodsListDto getGoodsList(RequestGoodsListDto requestGoodsListDto, Context mContext) throws ApiException;
    
    /**
     * Same pairing as the order list methods: the signature matches getGoodsList exactly, and the
     * distinction is carried by the name alone.
     */
    GoodsListDto getMoreGoodsList(RequestGoodsListDto requestGoodsListDto, Context mContext) throws ApiException;


    AppointMentDto getAppointment(RequestAppointmentDto requestAppointmentDto, Context mContext) throws ApiException;

    /**
     * None of the vote calls takes a Context, so each can be called wherever its request object
     * can be built.
     */
    VoteListDto getVoteList(RequestVoteListDto requestVoteListDto) throws ApiException;

    VoteDetailsDto getVoteDetails(RequestVoteDetailsDto requestVoteDetailsDto) throws ApiException;

    /**
     * Returns a raw String rather than a DTO, as do verifyCode, submitFeedback, saveOrder and
     * several account calls. The caller has to interpret that text itself, since this contract
     * gives it no structure.
     */
    String vote(RequestVoteDto requestVoteDto) throws ApiException;

    MyVotesDto getMyVotes(RequestMyVotesDto requestMyVotesDto) throws ApiException;

    VoucherListDto getVoucherList(RequestVoucherListDto requestVoucherListDto) throws ApiException;

    /**
     * Apart from a thrown ApiException, any success or failure has to be read from the returned
     * String, as with vote.
     */
    String verifyCode(RequestVerifyCodeDto requestVerifyCodeDto) throws ApiException;

    String submitFeedback(RequestUserFeedBackDto requestUserFeedBackDto) throws ApiException;

    /**
     * 用户登录
     */
    UserLoginDto userLogin(RequestUserLoginDto requestLoginDto) throws ApiException;

    /**
     * 用户退出
     */
    String userLogout(RequestUserLogoutDto requestUserLogoutDto) throws ApiException;

    /**
     * 用户修改密码
     */
    String changePassword(RequestChangePWDDto requestChangePWDDto) throws ApiException;

    /**
     * 会员登录
     */
    LoginDto login(RequestLoginDto requestLoginDto) throws ApiException;

    /**
     * 设置登录密码
     */
    String setLoginPassword(RequestSetLoginPassDto requestSetLoginPassDto) throws ApiException;

    /**
     * 修改绑定手机
     */
    String changeMobile(RequestChangeMobDto requestChangeMobDto) throws ApiException;

    /**
     * 修改基本信息
     */
    String changeUserInfo(RequestChangeUserInfoDto requestChangeUserInfoDto) throws ApiException;

    /**
     * 校验短信验证码
     */
    String checkSmsCode(RequestCheckSmsCodeDto requestCheckSmsCodeDto) throws ApiException;

    /**
     * 查询我的优惠券
     */
    MyVoucherListDto getMyVoucherList(RequestMyVoucherListDto requestMyVoucherListDto) throws ApiException;

    /**
     * 查询我的优惠券详细信息
     */
    MyVoucherDetailDto getMyVoucherDetail(RequestMyVoucherDetailDto requestMyVoucherDetailDto) throws ApiException;

    /**
     * 查询用户等级
     */
    UserGradeDto getUserGrade(RequestUserGradeDto requestUserGradeDto) throws ApiException;

    /**
     * 查询用户地址
     */
    UserAddressListDto getUserAddressList(RequestUserAddressListDto requestUserAddressListDto) throws ApiException;

    /**
     * 保存用户地址
     */
    String saveUserAddress(RequestSaveUserAddressDto requestSaveUserAddressDto) throws ApiException;

    /**
     * 删除地址
     */
    Boolean deleteUserAddress(RequestDeleteUserAddressDto requestDeleteUserAddressDto) throws ApiException;

    /**
     * Returns only a String and takes no Context. getOrderDetail, at the end of this interface, is
     * the separate call that yields a structured OrderDetailDto.
     */
    String saveOrder(RequestSaveOrderDto requestSaveOrderDto) throws ApiException;

    /**
     * 上报应用安装事件
     */
    void reportAppInstall(RequestAppInstallDto requestAppInstallDto) throws ApiException;

    /**
     * 拿发送消息的tag
     */
    PushDto getPush(RequestPushDto requestPushDto) throws ApiException;

    /**
     * 汇报错误信息
     */
    Boolean sendErrorMessage(RequestSendErrorMessageDto requestSendErrorMessageDto) throws ApiException;


    /**
     * The only method whose argument is not a Request-prefixed type: it takes UploadPicDto
     * directly and returns a String.
     */
    String uploadPic(UploadPicDto uploadPicDto) throws ApiException;

    String updatePayType(RequestUpdatePayTypeDto requestUpdatePayTypeDto) throws ApiException;

    ClientUpdateDto getClientUpdate(RequestClientUpdateDto requestClientUpdateDto) throws ApiException;

    /*
     * 设置推送tag
     */
    Boolean setPushTag(RequestSetPushTag requestSetPushTag) throws ApiException;

    /**
     * 请求每个品牌的拼团列表
     */
	PtDetailsDto getPtDetails(RequestPtDetailsDto requestPtDetailsDto) throws ApiException;

    /**
     * 请求每个拼团商品的详情
     */
	PtGoodsDetailsDto getPtGoodsDetails(RequestPtGoodsDetailDto ptGoodsDetailDto) throws ApiException;

    /**
     * 订单详情
     */
	OrderDetailDto getOrderDetail(RequestOrderDetailDto orderDetailDto) throws ApiException;

}
