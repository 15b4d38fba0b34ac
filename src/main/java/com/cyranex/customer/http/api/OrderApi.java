/*
 * Declares the Retrofit order endpoints: pricing a trip, checking for debt, placing, listing,
 * reading and cancelling orders, polling a daren's live location and adding a premium to an order.
 * Each call returns an RxJava Observable of HttpResult, so the request runs only when subscribed.
 * Bodies are prebuilt RequestBody objects.
 */
package com.cyranex.customer.http.api;

import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.response.DebtResponse;
import com.cyranex.customer.http.response.LocationResponse;
import com.cyranex.customer.http.response.OrderModel;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.http.response.ValueResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApi {

    /**
     * Pickup and receiver coordinates are passed as strings and sent unchanged as query
     * parameters, together with the integer coupon id and type.
     */
    @GET("/v1/order/billing")
    Observable<HttpResult<ValueResponse>> value(@Query("take_latitude") String take_latitude,
                                                @Query("take_longitude") String take_longitude,
                                                @Query("receiver_latitude") String receiver_latitude,
                                                @Query("receiver_longitude") String receiver_longitude,
                                                @Query("coupon_id") int coupon_id,
                                                @Query("type") int type);

    @GET("/v1/order/isdebt")
    Observable<HttpResult<DebtResponse>> queryDebt();

    @POST("/v1/order")
    Observable<HttpResult<StringResponse>> order(@Body RequestBody object);

    @GET("/v1/order")
    Observable<HttpResult<List<OrderModel>>> getOrderList(@Query("page") int page);

    /**
     * The order id is substituted into the path, so order 42 requests "/v1/order/42".
     */
    @GET("/v1/order/{orderId}")
    Observable<HttpResult<OrderModel>> getOrderDetail(@Path("orderId") int orderId);

    @POST("/v1/order/cancel")
    Observable<HttpResult<StringResponse>> cancelOrder(@Body RequestBody object);

    @GET("/v1/user/base/location/realtime")
    Observable<HttpResult<LocationResponse>> getDarenLocation(@Query("daren_id") int daren_id);

    /**
     * Mixes a path id with a JSON body; order 42 posts its body to "/v1/order/setpremium/42".
     */
    @POST("/v1/order/setpremium/{orderId}")
    Observable<HttpResult<String>> addFee(@Path("orderId") int orderId, @Body RequestBody object);

}
