/*
 * Holds a general-service order that needs only a service location and contact, a remark
 * describing the work, a time and a service price. Fields start as null, and reset returns them to
 * null. canValue reports whether a price is set, and check validates the fields order needs. order
 * saves the receiver-side address through DarenTempManager and submits it with the price, coupon
 * id, payment flag and bargain flag. Sender-side, item and darenId fields are stored and returned
 * but not sent by order.
 */
package com.cyranex.customer.ui.help.order;

import android.text.TextUtils;

import com.cyranex.customer.DarenTempManager;
import com.cyranex.customer.common.IOrder;
import com.cyranex.customer.http.HttpResult;
import com.cyranex.customer.http.NetworkRequest;
import com.cyranex.customer.http.response.CouponModel;
import com.cyranex.customer.http.response.StringResponse;

import io.reactivex.Observable;

public class HelpUniversalOrderInstance implements IOrder {
    /**
     * Text fields default to null. TextUtils.isEmpty in check treats null and empty alike, so a
     * fresh instance fails validation on the first field.
     */
    private String sendAddressName;
    private String sendAddress;
    private String sendAddressDetail;
    private String sendAddressLatitude;
    private String sendAddressLongitude;
    private String receiveAddress;
    private String receiveAddressName;
    private String receiveAddressDetail;
    private String receiveAddressLatitude;
    private String receiveAddressLongitude;

    private String senderName;
    private String senderPhone;
    private String receiverName;
    private String receiverPhone;
    private String time;
    private String itemType;
    private String itemWeight;
    private String remark;
    private int darenId;
    private int riderId;
    /**
     * Zero means no price chosen: canValue returns false and check throws on 0.
     */
    private float servicePrice;
    private int notPay;
    private float value;
    /**
     * Starts true and is sent as-is by order. reset does not restore it.
     */
    private boolean acceptBargain = true;
    private CouponModel coupon;


    public float getServicePrice() {
        return servicePrice;
    }

    /**
     * Returns void rather than this, so it cannot be chained with the other setters.
     */
    public void setServicePrice(float servicePrice) {
        this.servicePrice = servicePrice;
    }

    /**
     * Nulls the text fields and zeroes notPay and darenId. It leaves servicePrice, acceptBargain,
     * value and riderId untouched, so a reused instance keeps the earlier price and still passes
     * canValue.
     */
    public void reset() {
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

        itemType = null;
        itemWeight = null;

        notPay = 0;
        remark = null;
        darenId = 0;
        coupon = null;
    }

    @Override
    public IOrder setDarenId(int darenId) {
        this.darenId = darenId;
        return this;
    }

    /**
     * Only the receiver-side address is saved and sent, and saving happens at call time, before
     * the returned Observable is subscribed. No validation runs here, so check must be called
     * first.
     */
    public Observable<HttpResult<StringResponse>> order() throws IllegalArgumentException {
        DarenTempManager.saveAddress(receiveAddressName, receiveAddress, receiveAddressDetail, receiverPhone, receiverName, receiveAddressLongitude, receiveAddressLatitude);
        // servicePrice becomes text by string concatenation, so 15.5f is sent as "15.5" and 15f as
        // "15.0". The coupon id falls back to 0 through getCouponId.
        return NetworkRequest.helpUniversalOrder(servicePrice + "", receiveAddressLongitude, receiveAddressLatitude, receiveAddress, receiveAddressName, receiveAddressDetail, receiverName, receiverPhone, time, remark, getCouponId(), notPay, acceptBargain);
    }

    @Override
    public String getSendAddressName() {
        return sendAddressName;
    }

    @Override
    public HelpUniversalOrderInstance setSendAddressName(String sendAddressName) {
        this.sendAddressName = sendAddressName;
        return this;
    }

    @Override
    public String getSendAddress() {
        return sendAddress;
    }

    @Override
    public HelpUniversalOrderInstance setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
        return this;
    }

    @Override
    public IOrder setValue(float value) {
        this.value = value;
        return this;
    }

    @Override
    public String getSendAddressDetail() {
        return sendAddressDetail;
    }

    @Override
    public HelpUniversalOrderInstance setSendAddressDetail(String sendAddressDetail) {
        this.sendAddressDetail = sendAddressDetail;
        return this;
    }

    @Override
    public String getSendAddressLatitude() {
        return sendAddressLatitude;
    }

    @Override
    public HelpUniversalOrderInstance setSendAddressLatitude(String sendAddressLatitude) {
        this.sendAddressLatitude = sendAddressLatitude;
        return this;
    }

    @Override
    public String getSendAddressLongitude() {
        return sendAddressLongitude;
    }

    @Override
    public HelpUniversalOrderInstance setSendAddressLongitude(String sendAddressLongitude) {
        this.sendAddressLongitude = sendAddressLongitude;
        return this;
    }

    @Override
    public String getReceiveAddress() {
        return receiveAddress;
    }

    @Override
    public HelpUniversalOrderInstance setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
        return this;
    }

    @Override
    public String getReceiveAddressName() {
        return receiveAddressName;
    }

    @Override
    public HelpUniversalOrderInstance setReceiveAddressName(String receiveAddressName) {
        this.receiveAddressName = receiveAddressName;
        return this;
    }

    @Override
    public String getReceiveAddressDetail() {
        return receiveAddressDetail;
    }

    @Override
    public HelpUniversalOrderInstance setReceiveAddressDetail(String receiveAddressDetail) {
        this.receiveAddressDetail = receiveAddressDetail;
        return this;
    }

    @Override
    public String getReceiveAddressLatitude() {
        return receiveAddressLatitude;
    }

    @Override
    public HelpUniversalOrderInstance setReceiveAddressLatitude(String receiveAddressLatitude) {
        this.receiveAddressLatitude = receiveAddressLatitude;
        return this;
    }

    @Override
    public String getReceiveAddressLongitude() {
        return receiveAddressLongitude;
    }

    @Override
    public HelpUniversalOrderInstance setReceiveAddressLongitude(String receiveAddressLongitude) {
        this.receiveAddressLongitude = receiveAddressLongitude;
        return this;
    }

    @Override
    public String getSenderName() {
        return senderName;
    }

    @Override
    public HelpUniversalOrderInstance setSenderName(String senderName) {
        this.senderName = senderName;
        return this;
    }

    @Override
    public String getSenderPhone() {
        return senderPhone;
    }

    @Override
    public HelpUniversalOrderInstance setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
        return this;
    }

    @Override
    public String getReceiverName() {
        return receiverName;
    }

    @Override
    public HelpUniversalOrderInstance setReceiverName(String receiverName) {
        this.receiverName = receiverName;
        return this;
    }

    @Override
    public String getReceiverPhone() {
        return receiverPhone;
    }

    @Override
    public HelpUniversalOrderInstance setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
        return this;
    }

    public String getTime() {
        return time;
    }

    public HelpUniversalOrderInstance setTime(String time) {
        this.time = time;
        return this;
    }

    public String getItemType() {
        return itemType;
    }

    public HelpUniversalOrderInstance setItemType(String itemType) {
        this.itemType = itemType;
        return this;
    }

    public String getItemWeight() {
        return itemWeight;
    }

    public HelpUniversalOrderInstance setItemWeight(String itemWeight) {
        this.itemWeight = itemWeight;
        return this;
    }

    public int getNotPay() {
        return notPay;
    }

    public HelpUniversalOrderInstance setNotPay(int notPay) {
        this.notPay = notPay;
        return this;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public HelpUniversalOrderInstance setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    @Override
    public int getDarenId() {
        return darenId;
    }

    /**
     * Returns 0 when no coupon is set; this is the id order sends in that case.
     */
    public int getCouponId() {
        return coupon == null ? 0 : coupon.getId();
    }

    public boolean isAcceptBargain() {
        return acceptBargain;
    }

    /**
     * Returns void like setServicePrice, so it cannot be chained.
     */
    public void setAcceptBargain(boolean acceptBargain) {
        this.acceptBargain = acceptBargain;
    }

    @Override
    public HelpUniversalOrderInstance setCoupon(CouponModel coupon) {
        this.coupon = coupon;
        return this;
    }

    @Override
    public CouponModel getCoupon() {
        return coupon;
    }

    /**
     * Unlike check, it never throws. It only reports whether servicePrice is non-zero, so a
     * negative price also counts as set.
     */
    @Override
    public boolean canValue() {
        return servicePrice != 0;
    }

    @Override
    public boolean checkCoupon(int couponMinValue) {
        // This compares servicePrice, not the value stored by setValue(). The comparison is
        // strictly greater, so a price equal to the minimum does not qualify.
        return servicePrice > couponMinValue;
    }

    /**
     * Fields are tested in this order and the first gap throws: remark, receiver address name and
     * coordinates, receiver name and phone, time, then price. All five address and contact checks
     * share one message, so it does not say which part is missing.
     */
    @Override
    public boolean check() {
        if (TextUtils.isEmpty(remark))
            throw new IllegalArgumentException("未填写服务内容");

        if (TextUtils.isEmpty(receiveAddressName))
            throw new IllegalArgumentException("未设置地址");

        if (TextUtils.isEmpty(receiveAddressLatitude))
            throw new IllegalArgumentException("未设置地址");

        if (TextUtils.isEmpty(receiveAddressLongitude))
            throw new IllegalArgumentException("未设置地址");

        if (TextUtils.isEmpty(receiverName))
            throw new IllegalArgumentException("未设置地址");

        if (TextUtils.isEmpty(receiverPhone))
            throw new IllegalArgumentException("未设置地址");

        // Time is checked for null only, so an empty string passes.
        if (time == null)
            throw new IllegalArgumentException("未选择时间");

        if (servicePrice == 0)
            throw new IllegalArgumentException("未设置服务费");

        return true;
    }

    /**
     * Stores into riderId only. darenId, which getDarenId returns, is not changed by this call.
     */
    @Override
    public IOrder setRider(int riderId) {
        this.riderId = riderId;
        return this;
    }
}
