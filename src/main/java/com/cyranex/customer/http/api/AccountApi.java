/*
 * Declares the Retrofit endpoints for the user's account: login and verification codes, profile
 * and password, coupons, addresses, messages, favourite "daren" entries, bank cards, transactions,
 * push device tokens and WeChat and Alipay binding. Retrofit builds the implementation, and each
 * call maps to one HTTP request against a relative path. Most methods return an RxJava Observable
 * of HttpResult wrapping the typed payload, so the request runs only when subscribed. Request
 * bodies are raw OkHttp RequestBody objects, so callers serialise the JSON themselves.
 */
package com.cyranex.customer.http.api;

import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.response.BankInfoResponse;
import com.cyranex.customer.http.response.CardModel;
import com.cyranex.customer.http.response.CouponModel;
import com.cyranex.customer.http.response.DarenModel;
import com.cyranex.customer.http.response.GetAliAuthResponse;
import com.cyranex.customer.http.response.LoginResponse;
import com.cyranex.customer.http.response.MessageModel;
import com.cyranex.customer.http.response.MyLocationModel;
import com.cyranex.customer.http.response.RankListResponse;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.http.response.TokenResponse;
import com.cyranex.customer.http.response.TransactionModel;
import com.cyranex.customer.http.response.UserInfo;
import com.cyranex.customer.http.response.VersionInfoResponse;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AccountApi {

    @GET("/v1/user/info")
    Observable<HttpResult<UserInfo>> getUserInfo();

    @POST("/v1/user/auth/verificationcode/send")
    Observable<HttpResult<StringResponse>> sendVerifyCode(@Body RequestBody object);

    @POST("/v1/user/auth/verificationcode/check")
    Observable<HttpResult<LoginResponse>> checkVerifyCode(@Body RequestBody object);

    @POST("/v1/user/auth/login/mobile")
    Observable<HttpResult<LoginResponse>> mobileLogin(@Body RequestBody object);

    @POST("/v1/user/auth/login/password")
    Observable<HttpResult<LoginResponse>> passwordLogin(@Body RequestBody object);

    @POST("/v1/user/auth/logout")
    Observable<HttpResult<StringResponse>> logout(@Body RequestBody object);

    @GET("/v1/user/aliyun/sts")
    Observable<HttpResult<TokenResponse>> getSTSToken();

    @GET("/v1/user/base/rankinglist")
    Observable<HttpResult<RankListResponse>> getRankList();

    @GET("/v1/user/appInfo")
    Observable<HttpResult<VersionInfoResponse>> getVersionInfo();

    @POST("/v1/user/nickname/edit")
    Observable<HttpResult<String>> editName(@Body RequestBody object);

    @POST("/v1/user/password/change")
    Observable<HttpResult<StringResponse>> changePassword(@Body RequestBody object);

    /**优惠券部分**/

    @GET("/v1/coupon")
    Observable<HttpResult<List<CouponModel>>> getCouponList(@Query("page") int page);

    /**
     * Overload of the page-only coupon query that also sends a type filter to the same endpoint.
     */
    @GET("/v1/coupon")
    Observable<HttpResult<List<CouponModel>>> getCouponList(@Query("type") int type, @Query("page") int page);

    @POST("/v1/coupon/open")
    Observable<HttpResult<String>> openCoupon(@Body RequestBody object);

    @POST("/v1/user/feedback")
    Observable<HttpResult<StringResponse>> feedback(@Body RequestBody object);

    /**
     * Unlike the other methods this returns a plain Retrofit Call of raw JSON, not an Observable
     * of HttpResult. The caller must execute or enqueue it and read the JSON fields itself.
     */
    @POST("/v1/user/token/refresh")
    Call<JsonObject> refreshToken(@Body RequestBody object);

    @GET("/v1/user/address")
    Observable<HttpResult<List<MyLocationModel>>> getMyLocation();

    /**
     * Both page and type go out as query parameters, for example "?page=1&type=2".
     */
    @GET("/v1/user/message")
    Observable<HttpResult<List<MessageModel>>> getMessageList(@Query("page") int page, @Query("type") int type);

    @POST("/v1/user/address")
    Observable<HttpResult<StringResponse>> setLocation(@Body RequestBody object);

    @GET("/v1/user/daren")
    Observable<HttpResult<List<DarenModel>>> getFavoriteDarenList();

    /**
     * Same path as getDarenInfo; this variant parses the payload as a list, while getDarenInfo
     * parses it as a single DarenModel.
     */
    @GET("/v1/user/daren/mobile")
    Observable<HttpResult<ArrayList<DarenModel>>> searchDaren(@Query("mobile") String mobile);

    @GET("/v1/user/daren/mobile")
    Observable<HttpResult<DarenModel>> getDarenInfo(@Query("mobile") String mobile);

    @POST("/v1/user/daren")
    Observable<HttpResult<String>> addDaren(@Body RequestBody object);

    /**
     * DELETE carries no body here; the daren id travels as a query parameter.
     */
    @DELETE("/v1/user/daren")
    Observable<HttpResult<String>> deleteDaren(@Query("daren_id") int daren_id);

    @GET("/v1/user/invitation/list")
    Observable<HttpResult<List<UserInfo>>> getInviteRecord();

    @POST("/v1/user/bankcard")
    Observable<HttpResult<String>> bindCard(@Body RequestBody object);

    @GET("/v1/user/bankcard")
    Observable<HttpResult<CardModel>> getCardData();

    /**
     * Results are paged; the page number is sent as the "page" query parameter.
     */
    @GET("/v1/user/transaction/list")
    Observable<HttpResult<ArrayList<TransactionModel>>> getTransactionList(@Query("page") int page);

    @GET("/v1/user/bankcard/getBank")
    Observable<HttpResult<BankInfoResponse>> getBankInfo(@Query("cardnum") String cardnum);

    /**
     * A POST with no body; the push channel type and the device token are sent in the query
     * string.
     */
    @POST("/v1/user/notification/aliyun/devicetoken")
    Observable<HttpResult<String>> pushToken(@Query("type") int type, @Query("device_token") String device_token);

    @POST("/v1/user/oauth/wxauth")
    Observable<HttpResult<String>> bindWeChat(@Body RequestBody object);

    @GET("/v1/user/oauth/alipayApp/get")
    Observable<HttpResult<GetAliAuthResponse>> getAliAuthString();

    @POST("/v1/user/oauth/aliauth")
    Observable<HttpResult<String>> bindAliPay(@Body RequestBody object);

}
