/*
 * Static factories that each build one server request and return its Observable of HttpResult
 * without subscribing. Most methods put named values in a HashMap, which
 * RetrofitHelper.parseJsonBody turns into a request body. The rest pass ids, pages or strings
 * straight to the API method. Calls go to the account, order or money API of the RetrofitHelper
 * singleton, and each result is composed with an RxSchedulers transformer. Callers only subscribe,
 * for example with a DarenObserver.
 */
package com.cyranex.customer.http;

import android.text.TextUtils;

import com.cyranex.customer.http.response.BankInfoResponse;
import com.cyranex.customer.http.response.CardModel;
import com.cyranex.customer.http.response.CouponModel;
import com.cyranex.customer.http.response.DarenModel;
import com.cyranex.customer.http.response.DebtResponse;
import com.cyranex.customer.http.response.GetAliAuthResponse;
import com.cyranex.customer.http.response.LocationResponse;
import com.cyranex.customer.http.response.LoginResponse;
import com.cyranex.customer.http.response.MessageModel;
import com.cyranex.customer.http.response.MyLocationModel;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.http.response.RankListResponse;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.http.response.TokenResponse;
import com.cyranex.customer.http.response.TransactionModel;
import com.cyranex.customer.http.response.UserInfo;
import com.cyranex.customer.http.response.ValueResponse;
import com.cyranex.customer.http.response.VersionInfoResponse;
import com.cyranex.customer.http.response.WeiXinPayResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 管理网络请求
 */

public class NetworkRequest {

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     */
    public static Observable<HttpResult<StringResponse>> sendVerifyCode(String mobile, int sendType) {
        // sendType is passed through unchanged as "type" next to the mobile number.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", sendType);

        // Most calls here compose RxSchedulers.io_main().
        return RetrofitHelper.getInstance().getAccountApi()
                .sendVerifyCode(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 输入验证码
     *
     * @param mobile 手机号
     */
    public static Observable<HttpResult<LoginResponse>> checkVerifyCode(String mobile, String verificationCode) {
        // Same mobile and verification_code keys as mobileLogin; only the API method differs, and
        // both yield a LoginResponse.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verification_code", verificationCode);

        return RetrofitHelper.getInstance().getAccountApi()
                .checkVerifyCode(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 验证码登录
     */
    public static Observable<HttpResult<LoginResponse>> mobileLogin(String mobile, String verificationCode) {
        // The body matches checkVerifyCode exactly, so the endpoint alone decides whether this
        // counts as a login.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verification_code", verificationCode);
        return RetrofitHelper.getInstance().getAccountApi()
                .mobileLogin(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 密码登录
     */
    public static Observable<HttpResult<LoginResponse>> passwordLogin(String mobile, String password) {
        // The password is put into the body exactly as passed in.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);

        return RetrofitHelper.getInstance().getAccountApi()
                .passwordLogin(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 设置密码
     */
    public static Observable<HttpResult<StringResponse>> setPassword(String newPassword) {
        // Shares the changePassword API method with changePassword below. Here type is 1 and there
        // is no old_password; that method sends type 2 and includes old_password.
        HashMap<String, Object> params = new HashMap<>();
        params.put("new_password", newPassword);
        params.put("type", 1);

        return RetrofitHelper.getInstance().getAccountApi()
                .changePassword(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 修改密码
     */
    public static Observable<HttpResult<StringResponse>> changePassword(String oldPassword, String newPassword) {
        // type 2 together with old_password is the only difference from setPassword's body.
        HashMap<String, Object> params = new HashMap<>();
        params.put("new_password", newPassword);
        params.put("old_password", oldPassword);
        params.put("type", 2);

        return RetrofitHelper.getInstance().getAccountApi()
                .changePassword(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 打开优惠券
     */
    public static Observable<HttpResult<String>> openCoupon(int couponId) {
        // The coupon id travels under the key "id", not "coupon_id".
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", couponId);
        return RetrofitHelper.getInstance().getAccountApi()
                .openCoupon(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 绑银行卡
     */
    public static Observable<HttpResult<String>> bindCard(String name, String cardNumber) {
        // The card number is sent under the key "cardnum".
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("cardnum", cardNumber);
        return RetrofitHelper.getInstance().getAccountApi()
                .bindCard(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 计算订单价格
     */
    public static Observable<HttpResult<ValueResponse>> value(String takeLatitude, String takeLongitude, String receiverLatitude, String receiverLongitude, int couponId, int type) {
        // Arguments go straight to the order API with no JSON body; coordinates travel as strings.
        return RetrofitHelper.getInstance().getOrderApi()
                .value(takeLatitude, takeLongitude, receiverLatitude, receiverLongitude, couponId, type)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取优惠券列表
     */
    public static Observable<HttpResult<List<CouponModel>>> getCouponList(int type, int page) {
        // A type of 0 calls the overload without type, so only the page is sent.
        if (type == 0) {
            // The page-only overload, so the server receives no type at all for 0.
            return RetrofitHelper.getInstance().getAccountApi().getCouponList(page)
                    .compose(RxSchedulers.io_main());
        } else {
            return RetrofitHelper.getInstance().getAccountApi().getCouponList(type, page)
                    .compose(RxSchedulers.io_main());
        }
    }

    /**
     * Sends the type with the first page.
     */
    public static Observable<HttpResult<List<CouponModel>>> getCouponList(int type) {
        // The page is fixed at 1, and type is sent even when it is 0. So getCouponList(0) sends
        // type 0 with page 1, while getCouponList(0, 1) sends only page 1.
        return RetrofitHelper.getInstance().getAccountApi().getCouponList(type, 1)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 检查新版本
     */
    public static Observable<HttpResult<VersionInfoResponse>> getVersionInfo() {
        return RetrofitHelper.getInstance().getAccountApi().getVersionInfo()
                .compose(RxSchedulers.io_main());
    }

    /**
     *  消息通知列表
     */
    public static Observable<HttpResult<List<MessageModel>>> getNotificationList(int page) {
        // Uses the same getMessageList method as getActivityList; the second argument is 1 here
        // and 3 there.
        return RetrofitHelper.getInstance().getAccountApi().getMessageList(page, 1)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 活动消息列表
     */
    public static Observable<HttpResult<List<MessageModel>>> getActivityList(int page) {
        // The only difference from getNotificationList is the fixed second argument 3.
        return RetrofitHelper.getInstance().getAccountApi().getMessageList(page, 3)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取银行卡信息
     */
    public static Observable<HttpResult<CardModel>> getCardDetail() {
        // Takes no arguments, so the request carries no card identifier from the client.
        return RetrofitHelper.getInstance().getAccountApi()
                .getCardData()
                .compose(RxSchedulers.io_main());
    }

    /**
     * bankNum is passed directly to the API method, not wrapped in a JSON body.
     */
    public static Observable<HttpResult<BankInfoResponse>> getBankInfo(String bankNum) {
        return RetrofitHelper.getInstance().getAccountApi().getBankInfo(bankNum)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取达人信息
     */

    public static Observable<HttpResult<DarenModel>> getDaren(String darenId) {
        // The id is a String here, while favoriteDaren and deleteDaren take an int.
        return RetrofitHelper.getInstance().getAccountApi().getDarenInfo(darenId)
                .compose(RxSchedulers.io_main());
    }

    /**
     *  我的收藏
     */
    public static Observable<HttpResult<List<DarenModel>>> getFavoriteDarenList() {
        // Takes no parameters and returns the whole list, with no page argument.
        return RetrofitHelper.getInstance().getAccountApi().getFavoriteDarenList()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取我的地址列表
     */
    public static Observable<HttpResult<List<MyLocationModel>>> getMyAddressList() {
        // Takes no parameters, unlike the paged order and transaction lists.
        return RetrofitHelper.getInstance().getAccountApi().getMyLocation()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 添加修改地址
     */
    public static Observable<HttpResult<StringResponse>> setLocation(MyLocationModel model) {
        // Maps model getters onto snake_case keys. getUsername goes out as "recipients" and
        // getAddressName as "name". "location" joins longitude and latitude with a comma,
        // longitude first: 121.5 and 31.2 give "121.5,31.2". Both coordinates are also sent as
        // separate keys.
        HashMap<String,Object> params = new HashMap<>();
        params.put("name", model.getAddressName());
        params.put("district",model.getDistrict());
        params.put("address",model.getAddress());
        params.put("mobile",model.getMobile());
        params.put("longitude",model.getLongitude());
        params.put("latitude",model.getLatitude());
        params.put("recipients",model.getUsername());
        params.put("location",model.getLongitude() + "," + model.getLatitude());
        params.put("city_code", model.getCityCode());
        params.put("detail_address",model.getDetail_address());
        params.put("status",model.getStatus());

        return RetrofitHelper.getInstance().getAccountApi().setLocation(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     *  反馈
     * @param feedBack 反馈内容
     */

    public static Observable<HttpResult<StringResponse>> feedback(String feedBack) {
        // The whole text is sent under feedback_content.
        HashMap<String, Object> params = new HashMap<>();
        params.put("feedback_content", feedBack);
        return RetrofitHelper.getInstance().getAccountApi().feedback(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 订单加钱
     */
    public static Observable<HttpResult<String>> addFee(int orderId, String money) {
        // orderId is passed as a separate argument to addFee, so the body holds only the money
        // string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("money",money);
        return RetrofitHelper.getInstance().getOrderApi().addFee(orderId, RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取订单列表
     * @param page 页码
     */
    public static Observable<HttpResult<List<OrderModel>>> getOrderList(int page) {
        // The page number is passed directly, with no JSON body.
        return RetrofitHelper.getInstance().getOrderApi().getOrderList(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 取消订单
     * 订单取消 orderId 订单id
     */
    public static Observable<HttpResult<StringResponse>> cancelOrder(int orderId) {
        // Unlike addFee, the order id goes inside the JSON body, as order_id.
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id",orderId);
        return RetrofitHelper.getInstance().getOrderApi().cancelOrder(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }
    /**
     * 获取STS临时授权
     */
    public static Observable<HttpResult<TokenResponse>> getSTSToken() {
        // Composes RxSchedulers.io_io() instead of io_main(); getAliAuthString is the only other
        // method here that does so.
        return RetrofitHelper.getInstance().getAccountApi().getSTSToken()
                .compose(RxSchedulers.io_io());
    }

    /**
     *  查询欠款
     */

    public static Observable<HttpResult<DebtResponse>>  queryDebt(){
        // Takes no parameters; the result is typed as a DebtResponse.
        return RetrofitHelper.getInstance().getOrderApi().queryDebt()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 获取用户信息
     */
    public static Observable<HttpResult<UserInfo>> getUserInfo(){
        // Takes no parameters and returns the UserInfo type that getInviteRecord also lists.
        return RetrofitHelper.getInstance().getAccountApi().getUserInfo()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 搜索达人
     */
    public static Observable<HttpResult<ArrayList<DarenModel>>>  searchDaren(String mobile){
        // The mobile string is the search argument; the result is typed ArrayList, not List.
        return RetrofitHelper.getInstance().getAccountApi().searchDaren(mobile)
                .compose(RxSchedulers.io_main());
    }

    /**
     *  获取我的交易记录
     */
    public static Observable<HttpResult<ArrayList<TransactionModel>>> getTransactionList (int page) {
        // Paged like getOrderList, with the page passed directly and an ArrayList result.
        return RetrofitHelper.getInstance().getAccountApi().getTransactionList(page)
                .compose(RxSchedulers.io_main());
    }

    /**
     *  我的邀请记录
     */

    public static Observable<HttpResult<List<UserInfo>>> getInviteRecord() {
        // Takes no parameters and returns UserInfo entries.
        return RetrofitHelper.getInstance().getAccountApi().getInviteRecord()
                .compose(RxSchedulers.io_main());
    }

    /**
     *  添加收藏
     */
    public static Observable<HttpResult<String>> favoriteDaren(int darenId) {
        // Sends daren_id in a JSON body, while deleteDaren passes the id directly as an argument.
        HashMap<String, Object> params = new HashMap<>();
        params.put("daren_id", darenId);
        return RetrofitHelper.getInstance().getAccountApi().addDaren(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 取消收藏
     */
    public static Observable<HttpResult<String>> deleteDaren(int darenId) {
        // The id is a direct argument to the API method, with no body.
        return RetrofitHelper.getInstance().getAccountApi().deleteDaren(darenId)
                .compose(RxSchedulers.io_main());
    }

    /**
     *  充值
     */

    public static Observable<HttpResult<String>> rechargeByAli(String payMoney,int payType) {
        // The amount stays a String. Unlike rechargeByWeiXin, the type comes from the caller and
        // the result is a plain String.
        HashMap<String, Object> params = new HashMap<>();
        params.put("money", payMoney);
        params.put("type", payType);
        // payType goes out as "type".
        return RetrofitHelper.getInstance().getMoneyApi().recharge(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 使用微信充值
     */

    public static Observable<HttpResult<WeiXinPayResponse>> rechargeByWeiXin(String payMoney) {
        // type is fixed at 2, and the call goes to rechargeByWeiXin, which returns a
        // WeiXinPayResponse.
        HashMap<String, Object> params = new HashMap<>();
        params.put("money", payMoney);
        params.put("type", 2);
        return RetrofitHelper.getInstance().getMoneyApi().rechargeByWeiXin(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     *  支付订单
     */
    public static Observable<HttpResult<String>> payOrder(int orderId, int payType) {
        // Body keys are "id" and "type". payOrderByWeiXin builds the same body with type fixed at
        // 2 but calls payByWeiXin.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        params.put("type", payType);
        return RetrofitHelper.getInstance().getMoneyApi().pay(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 使用微信支付订单
     */
    public static Observable<HttpResult<WeiXinPayResponse>> payOrderByWeiXin(int orderId) {
        // The same body as payOrder with type 2, sent to a method that returns a
        // WeiXinPayResponse.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", orderId);
        params.put("type", 2);
        return RetrofitHelper.getInstance().getMoneyApi().payByWeiXin(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     *  获取订单详情
     */

    public static Observable<HttpResult<OrderModel>> getOrderDetail(int orderId) {
        // The order id is passed directly, with no body.
        return RetrofitHelper.getInstance().getOrderApi().getOrderDetail(orderId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 求帮送接口
     */

    public static Observable<HttpResult<StringResponse>> helpTakeOrder(String fromUserName, String fromMobile,
                                                              String fromLatitude, String fromLongitude, String fromAddress, String fromAddressName,String fromAddressUser,
                                                              String toLongitude, String toLatitude, String toAddress,String toAddressName, String toAddressUser,
                                                              String receiver,String receiverMobile,
                                                              int darenPreId, String goodsId,String weight,String expectTime,
                                                              String remark,int couponId,int isDebt) {
        // order_type 1 on the shared order method; helpBuyOrder sends 2 and helpUniversalOrder
        // sends 3. The origin is declared latitude-first but the destination longitude-first, so
        // positional arguments must follow the declared order exactly.
        HashMap<String,Object> params = new HashMap<>();
        params.put("order_type",1);
        params.put("take_name",fromUserName);
        params.put("take_tel",fromMobile);
        params.put("take_latitude",fromLatitude);
        params.put("take_longitude",fromLongitude);
        params.put("take_address",fromAddress);
        params.put("take_address_name",fromAddressName);
        params.put("take_address_user",fromAddressUser);

        // toLatitude and toLongitude are swapped relative to their declared order and land under
        // the correct keys.
        params.put("receiver_latitude",toLatitude);
        params.put("receiver_longitude",toLongitude);
        params.put("receiver_name",receiver);
        params.put("receiver_tel",receiverMobile);
        params.put("receiver_address",toAddress);
        params.put("receiver_address_name",toAddressName);
        params.put("receiver_address_user",toAddressUser);
        //期望时间
        params.put("expect_time",expectTime);
        params.put("goods_id",goodsId);
        params.put("goods_weight",weight);
        params.put("remark",remark);
        // couponId and darenPreId are always sent, including when they are 0.
        params.put("coupon_id", couponId);
        params.put("daren_pre_id", darenPreId);
        // isDebt is an int passed through as is_debt.
        params.put("is_debt",isDebt);
        return RetrofitHelper.getInstance().getOrderApi().order(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     * 顺手下单
     */

    public static Observable<HttpResult<StringResponse>> helpUniversalOrder(String money, String toLongitude, String toLatitude, String toAddress,
                                                                    String toAddressName,
                                                                    String toAddressUser,
                                                                    String receiver,String receiverMobile,
                                                                    String expectTime,
                                                                    String remark, int couponId,int isDebt, boolean isPremium) {
        // order_type 3 has no pickup fields and no daren_pre_id. The fee is sent as server_money.
        HashMap<String,Object> params = new HashMap<>();
        params.put("order_type",3);
        params.put("receiver_latitude",toLatitude);
        params.put("receiver_longitude",toLongitude);
        params.put("receiver_name",receiver);
        params.put("receiver_tel",receiverMobile);
        params.put("receiver_address",toAddress);
        params.put("receiver_address_name",toAddressName);
        params.put("receiver_address_user",toAddressUser);
        params.put("expect_time",expectTime);
        params.put("remark",remark);
        params.put("server_money",money);
        params.put("coupon_id", couponId);
        params.put("is_debt",isDebt);
        // The boolean becomes an int: true sends 1 and false sends 0.
        params.put("is_premium", isPremium ? 1 : 0);

        return RetrofitHelper.getInstance().getOrderApi().order(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     *  代买下单接口
     */

    public static Observable<HttpResult<StringResponse>> helpBuyOrder(int money,
                                                              String fromLatitude,String fromLongitude,String fromAddress,
                                                              String fromAddressName,
                                                              String toLongitude, String toLatitude, String toAddress,
                                                              String toAddressName, String toAddressUser,
                                                              String receiver,String receiverMobile,int darenPreId,
                                                              String expectTime,
                                                              String remark,int couponId,int isDebt) {
        // order_type 2 sends the int money as estimated_price; receiver and coupon keys match the
        // other order types.
        HashMap<String,Object> params = new HashMap<>();
        params.put("order_type",2);
        // 收货地址
        params.put("receiver_latitude",toLatitude);
        params.put("receiver_longitude",toLongitude);
        params.put("receiver_name",receiver);
        params.put("receiver_tel",receiverMobile);
        params.put("receiver_address",toAddress);
        params.put("receiver_address_name",toAddressName);
        params.put("receiver_address_user",toAddressUser);

        //期望时间
        params.put("expect_time",expectTime);
        params.put("estimated_price",money);
        params.put("remark",remark);
        params.put("coupon_id", couponId);
        params.put("daren_pre_id", darenPreId);
        params.put("is_debt", isDebt);
        // Pickup fields are sent only when fromAddress is neither null nor empty; otherwise
        // fromLatitude, fromLongitude and fromAddressName are ignored too.
        if(!TextUtils.isEmpty(fromAddress)) {
            params.put("take_latitude",fromLatitude);
            params.put("take_longitude",fromLongitude);
            params.put("take_address",fromAddress);
            params.put("take_address_name",fromAddressName);
        }
        return RetrofitHelper.getInstance().getOrderApi().order(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    /**
     *  排行榜
     */
    public static Observable<HttpResult<RankListResponse>> getRankList() {
        // Takes no parameters and returns a single RankListResponse.
        return RetrofitHelper.getInstance().getAccountApi().getRankList()
                .compose(RxSchedulers.io_main());
    }

    public static Observable<HttpResult<LocationResponse>> getDarenLocation(int darenId) {
        // darenId is passed directly to the order API.
        return RetrofitHelper.getInstance().getOrderApi().getDarenLocation(darenId)
                .compose(RxSchedulers.io_main());
    }

    public static Observable<HttpResult<GetAliAuthResponse>> getAliAuthString() {
        // Composes io_io, like getSTSToken.
        return RetrofitHelper.getInstance().getAccountApi().getAliAuthString()
                .compose(RxSchedulers.io_io());
    }

    /**
     * 上传设备token
     */
    public static Observable<HttpResult<String>> pushToken(String token) {
        // The leading 1 is a fixed argument sent with every token upload.
        return RetrofitHelper.getInstance().getAccountApi().pushToken(1, token)
                .compose(RxSchedulers.io_main());
    }

    public static Observable<HttpResult<String>> getBalance() {
        // Takes no parameters, and the balance is typed as a String.
        return RetrofitHelper.getInstance().getMoneyApi().getBalance()
                .compose(RxSchedulers.io_main());
    }

    public static Observable<HttpResult<String>> bindWeChat(String code) {
        HashMap<String,Object> params = new HashMap<>();
        // The code string goes under the key "code".
        params.put("code",code);
        return RetrofitHelper.getInstance().getAccountApi().bindWeChat(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    public static Observable<HttpResult<String>> bindAliPay(String authCode, String userId, String targetId, String alipayId) {

        HashMap<String,Object> params = new HashMap<>();
        // The key order differs from the parameter order: alipayId becomes alipay_open_id. Callers
        // must pass authCode, userId, targetId and alipayId in that order.
        params.put("auth_code",authCode);
        params.put("alipay_open_id",alipayId);
        params.put("user_id",userId);
        params.put("target_id",targetId);

        return RetrofitHelper.getInstance().getAccountApi().bindAliPay(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

    public static Observable<HttpResult<String>> editName(String name) {
        HashMap<String, Object> params = new HashMap<>();
        // The name is sent under the key "nickname".
        params.put("nickname",name);

        return RetrofitHelper.getInstance().getAccountApi().editName(RetrofitHelper.parseJsonBody(params))
                .compose(RxSchedulers.io_main());
    }

}
