/*
 * Holds the draft of a help-buy order and builds its network requests. Screens fill it through
 * chained setters that return this, and call check() to validate the required fields. They call
 * calculatePrice() to request a price from the coordinates and coupon, and setValue() to store a
 * price that checkCoupon compares against, then order() to submit. check() reports a problem as an
 * IllegalArgumentException whose message is the text to show. The sender side is optional: check()
 * never reads it, and order() saves it locally only when a sender address is present.
 */
package com.cyranex.customer.ui.help.order;

import android.text.TextUtils;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.common.Const;
import com.cyranex.customer.common.IOrder;
import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.CouponModel;
import com.cyranex.customer.http.response.StringResponse;
import com.cyranex.customer.http.response.ValueResponse;

import io.reactivex.Observable;

public class HelpBuyOrderInstance implements IOrder {
    /* 预估金额 */
    private int estimateCost;
    /* 取件人地址，名字，详细地址，经纬度 */
    private String sendAddressName = "";
    private String sendAddress = "";
    private String sendAddressDetail = "";
    private String sendAddressLatitude = "";
    private String sendAddressLongitude = "";
    /* 收件人地址，名字，详细地址，经纬度 */
    private String receiveAddress = "";
    private String receiveAddressName = "";
    private String receiveAddressDetail = "";
    private String receiveAddressLatitude = "";
    private String receiveAddressLongitude = "";
    /* 取件人信息 */
    private String senderName = "";
    private String senderPhone = "";
    /* 收件人信息 */
    private String receiverName = "";
    private String receiverPhone = "";
    /* 截至时间 */
    private String time = "";
    /* 备注（商品信息） */
    private String remark = "";
    /* 是否垫付 */
    private int notPay;
    /* 抢单人 */
    private int darenId;
    /**
     * Optional. Its id goes into both the pricing and the order request, with 0 when no coupon is
     * set.
     */
    private CouponModel coupon;

    /* 骑手 */
    private int riderId;

    /* 计价金额 */
    private float value;

    /**
     * 重置
     */
    public void reset() {
        // Fields become null instead of their initial "". TextUtils.isEmpty treats both alike, so
        // check(), canValue() and order()'s sender test behave as on a fresh instance.
        sendAddressName = null;
        sendAddress = null;
        sendAddressDetail = null;
        sendAddressLatitude = null;
        sendAddressLongitude = null;
        receiveAddress = null;
        receiveAddressName = null;
        receiveAddressDetail = null;
        receiveAddressLatitude = null;
        receiveAddressLongitude = null;
        senderName = null;
        senderPhone = null;
        receiverName = null;
        receiverPhone = null;
        time = null;
        notPay = 0;
        remark = null;
        darenId = 0;
        coupon = null;
        estimateCost = 0;
    }

    @Override
    public IOrder setCoupon(CouponModel coupon) {
        this.coupon = coupon;
        return this;
    }

    @Override
    public CouponModel getCoupon() {
        return this.coupon;
    }

    public int getEstimateCost() {
        return estimateCost;
    }

    public void setEstimateCost(int estimateCost) {
        this.estimateCost = estimateCost;
    }


    /**
     * 提交订单
     */
    public Observable<HttpResult<StringResponse>> order() {
        // Addresses are saved through DarenTempManager before the request is built. The sender one
        // is saved only when sendAddress is non-empty; the receiver one is always saved.
        if (!TextUtils.isEmpty(sendAddress)) {
            DarenTempManager.saveAddress(sendAddressName, sendAddress, sendAddressDetail, senderPhone, senderName, sendAddressLongitude, sendAddressLatitude);
        }
        DarenTempManager.saveAddress(receiveAddressName, receiveAddress, receiveAddressDetail, receiverPhone, receiverName, receiveAddressLongitude, receiveAddressLatitude);
        // Sender detail, name and phone go only to the local save. The request takes the sender
        // coordinates, address and name plus the full receiver data, with coupon id 0 when no
        // coupon is set.
        return NetworkRequest.helpBuyOrder(estimateCost, sendAddressLatitude, sendAddressLongitude, sendAddress, sendAddressName, receiveAddressLongitude, receiveAddressLatitude, receiveAddress, receiveAddressName, receiveAddressDetail, receiverName, receiverPhone, darenId, time, remark, coupon != null ? coupon.getId() : 0, notPay);
    }

    /**
     * 计算价格
     */
    public Observable<HttpResult<ValueResponse>> calculatePrice() throws IllegalArgumentException {
        // Pricing sends only the four coordinate strings, the coupon id (0 if none) and the buy
        // order type. Address text and names are not included.
        return NetworkRequest.value(sendAddressLatitude, sendAddressLongitude, receiveAddressLatitude, receiveAddressLongitude, coupon != null ? coupon.getId() : 0, Const.ORDER_TYPE_BUY);
    }

    @Override
    public String getSendAddressName() {
        return sendAddressName;
    }

    @Override
    public HelpBuyOrderInstance setSendAddressName(String sendAddressName) {
        this.sendAddressName = sendAddressName;
        return this;
    }

    @Override
    public String getSendAddress() {
        return sendAddress;
    }

    @Override
    public HelpBuyOrderInstance setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
        return this;
    }

    @Override
    public String getSendAddressDetail() {
        return sendAddressDetail;
    }

    @Override
    public HelpBuyOrderInstance setSendAddressDetail(String sendAddressDetail) {
        this.sendAddressDetail = sendAddressDetail;
        return this;
    }

    @Override
    public String getSendAddressLatitude() {
        return sendAddressLatitude;
    }

    @Override
    public HelpBuyOrderInstance setSendAddressLatitude(String sendAddressLatitude) {
        this.sendAddressLatitude = sendAddressLatitude;
        return this;
    }

    @Override
    public String getSendAddressLongitude() {
        return sendAddressLongitude;
    }

    @Override
    public HelpBuyOrderInstance setSendAddressLongitude(String sendAddressLongitude) {
        this.sendAddressLongitude = sendAddressLongitude;
        return this;
    }

    @Override
    public String getReceiveAddress() {
        return receiveAddress;
    }

    @Override
    public HelpBuyOrderInstance setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
        return this;
    }

    @Override
    public String getReceiveAddressName() {
        return receiveAddressName;
    }

    @Override
    public HelpBuyOrderInstance setReceiveAddressName(String receiveAddressName) {
        this.receiveAddressName = receiveAddressName;
        return this;
    }

    @Override
    public String getReceiveAddressDetail() {
        return receiveAddressDetail;
    }

    @Override
    public HelpBuyOrderInstance setReceiveAddressDetail(String receiveAddressDetail) {
        this.receiveAddressDetail = receiveAddressDetail;
        return this;
    }

    @Override
    public String getReceiveAddressLatitude() {
        return receiveAddressLatitude;
    }

    @Override
    public HelpBuyOrderInstance setReceiveAddressLatitude(String receiveAddressLatitude) {
        this.receiveAddressLatitude = receiveAddressLatitude;
        return this;
    }

    @Override
    public String getReceiveAddressLongitude() {
        return receiveAddressLongitude;
    }

    @Override
    public HelpBuyOrderInstance setReceiveAddressLongitude(String receiveAddressLongitude) {
        this.receiveAddressLongitude = receiveAddressLongitude;
        return this;
    }

    @Override
    public String getSenderName() {
        return senderName;
    }

    @Override
    public HelpBuyOrderInstance setSenderName(String senderName) {
        this.senderName = senderName;
        return this;
    }

    @Override
    public String getSenderPhone() {
        return senderPhone;
    }

    @Override
    public HelpBuyOrderInstance setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
        return this;
    }

    @Override
    public String getReceiverName() {
        return receiverName;
    }

    @Override
    public HelpBuyOrderInstance setReceiverName(String receiverName) {
        this.receiverName = receiverName;
        return this;
    }

    @Override
    public String getReceiverPhone() {
        return receiverPhone;
    }

    @Override
    public HelpBuyOrderInstance setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
        return this;
    }

    public String getTime() {
        return time;
    }

    /**
     * check() requires a non-empty time, and the string is submitted as given.
     */
    public HelpBuyOrderInstance setTime(String time) {
        this.time = time;
        return this;
    }

    public int getNotPay() {
        return notPay;
    }

    public HelpBuyOrderInstance setNotPay(int notPay) {
        this.notPay = notPay;
        return this;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    /**
     * The remark doubles as the goods description that check() requires.
     */
    @Override
    public HelpBuyOrderInstance setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    @Override
    public int getDarenId() {
        return darenId;
    }

    @Override
    public HelpBuyOrderInstance setDarenId(int darenId) {
        this.darenId = darenId;
        return this;
    }

    @Override
    public IOrder setValue(float value) {
        this.value = value;
        return this;
    }

    @Override
    public boolean canValue() {
        // True once a receiver address is set; no sender address is needed.
        return !TextUtils.isEmpty(receiveAddress);
    }

    @Override
    public boolean checkCoupon(int couponMinValue) {
        // With no sender address name, only a coupon minimum of 0 is accepted. Otherwise the
        // price must be strictly greater than the minimum, e.g. value 15.0 with minimum 15 gives
        // false.
        if ((TextUtils.isEmpty(sendAddressName)) && couponMinValue == 0) {
            return true;
        } else if ((TextUtils.isEmpty(sendAddressName)) && couponMinValue > 0) {
            return false;
        }

        return value > couponMinValue;
    }

    @Override
    public boolean check() {
        // Checks run in a fixed order, and the first missing field throws, so the message is for
        // the earliest gap. The order is receiver address (name and both coordinates share one
        // message), then goods remark, receiver name or phone, then time. The method never returns
        // false: it either throws or returns true.
        if (TextUtils.isEmpty(receiveAddressName)) {
            throw new IllegalArgumentException("未选择收件人地址");
        }
        if (TextUtils.isEmpty(receiveAddressLatitude)) {
            throw new IllegalArgumentException("未选择收件人地址");
        }
        if (TextUtils.isEmpty(receiveAddressLongitude)) {
            throw new IllegalArgumentException("未选择收件人地址");
        }
        if (TextUtils.isEmpty(remark)) {
            throw new IllegalArgumentException("未填写商品信息");
        }
        if (TextUtils.isEmpty(receiverName)) {
            throw new IllegalArgumentException("未选择收件人");
        }
        if (TextUtils.isEmpty(receiverPhone)) {
            throw new IllegalArgumentException("未选择收件人");
        }
        if (TextUtils.isEmpty(time)) {
            throw new IllegalArgumentException("未选择时间");
        }

        return true;
    }

    @Override
    public IOrder setRider(int rider) {
        // The rider id goes into darenId, the same field setDarenId writes and order() submits;
        // riderId is left unchanged.
        this.darenId = rider;
        return this;
    }


}
