/*
 * Declares the Retrofit payment endpoints for paying orders, recharging the balance and reading
 * the balance. Each returns an RxJava Observable of HttpResult.
 */
package com.cyranex.customer.http.api;

import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.response.WeiXinPayResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface MoneyApi {

    @POST("/v1/order/orderPay")
    Observable<HttpResult<String>> pay(@Body RequestBody object);

    /**
     * Same path as pay, but the payload is parsed as a WeiXinPayResponse instead of a plain
     * string.
     */
    @POST("/v1/order/orderPay")
    Observable<HttpResult<WeiXinPayResponse>> payByWeiXin(@Body RequestBody object);

    @POST("/v1/user/rechargePay")
    Observable<HttpResult<String>> recharge(@Body RequestBody object);

    /**
     * Same path as recharge, with the payload parsed as a WeiXinPayResponse.
     */
    @POST("/v1/user/rechargePay")
    Observable<HttpResult<WeiXinPayResponse>> rechargeByWeiXin(@Body RequestBody object);

    @GET("/v1/balance/getBalance")
    Observable<HttpResult<String>> getBalance();

}
