/*
 * Holds the state of a delivery order: sender and receiver addresses with coordinates, both
 * contacts, time, item type and weight, remark, courier id and coupon. Setters return this so
 * calls can be chained. canValue guards calculatePrice, which sends only the two coordinate pairs
 * and the coupon id. check validates every required field before order, which first records both
 * addresses through DarenTempManager and then builds the submit request. Neither network method
 * calls its guard, so callers must run canValue or check first, and reset clears the form for
 * reuse.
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

public class HelpTakeOrderInstance implements IOrder {
    /**
     * Text fields start as empty strings rather than null, and reset restores that, so
     * TextUtils.isEmpty in check and canValue treats an unset field as empty either way.
     */
    private String sendAddressName = "";
    private String sendAddress = "";
    private String sendAddressDetail = "";
    /**
     * Coordinates are kept as strings and passed to the requests unchanged, with no parsing or
     * range check in this class.
     */
    private String sendAddressLatitude = "";
    private String sendAddressLongitude = "";

    private String receiveAddress = "";
    private String receiveAddressName = "";
    private String receiveAddressDetail = "";
    private String receiveAddressLatitude = "";
    private String receiveAddressLongitude = "";

    private String senderName = "";
    private String senderPhone = "";

    private String receiverName = "";
    private String receiverPhone = "";

    private String time = "";

    private String itemType = "";
    private String itemWeight = "";

    private String remark = "";
    /**
     * This is the id order sends. Both setDarenId and setRider write to it.
     */
    private int darenId = 0;

    private int riderId;
    private int notPay;
    /**
     * Only checkCoupon reads this. It is 0 until setValue is called, and nothing in this class
     * sets it otherwise.
     */
    private float value;
    /**
     * Null means no coupon, in which case both order and calculatePrice send 0 as the coupon id.
     */
    private CouponModel coupon;

    /**
     * Restores every form field to its initial empty value and zeroes notPay and darenId. It
     * leaves value and riderId as they were, so checkCoupon after a reset still compares the
     * previous value.
     */
    public void reset() {
        sendAddressName = "";
        sendAddress = "";
        sendAddressDetail = "";
        sendAddressLatitude = "";
        sendAddressLongitude = "";

        receiveAddress = "";
        receiveAddressName = "";
        receiveAddressDetail = "";
        receiveAddressLatitude = "";
        receiveAddressLongitude = "";

        senderName = "";
        senderPhone = "";

        receiverName = "";
        receiverPhone = "";

        time = "";

        itemType = "";
        itemWeight = "";

        notPay = 0;
        remark = "";
        darenId = 0;
        coupon = null;
    }

    @Override
    public IOrder setCoupon(CouponModel coupon) {
        this.coupon = coupon;
        return this;
    }

    @Override
    public CouponModel getCoupon() {
        return coupon;
    }

    /**
     * Both addresses are saved through DarenTempManager as soon as order() is called, before the
     * returned Observable is subscribed, so they are stored even if the request later fails. No
     * validation happens here, so check must be called first.
     */
    public Observable<HttpResult<StringResponse>> order() {
        DarenTempManager.saveAddress(sendAddressName, sendAddress, sendAddressDetail, senderPhone, senderName, sendAddressLongitude, sendAddressLatitude);
        DarenTempManager.saveAddress(receiveAddressName, receiveAddress, receiveAddressDetail, receiverPhone, receiverName, receiveAddressLongitude, receiveAddressLatitude);
        // Arguments go positionally to NetworkRequest.helpTakeOrder. The sender pair is passed
        // latitude first and the receiver pair longitude first, so reordering either one changes
        // what the request carries.
        return NetworkRequest.helpTakeOrder(senderName, senderPhone, sendAddressLatitude, sendAddressLongitude, sendAddress, sendAddressName, sendAddressDetail, receiveAddressLongitude, receiveAddressLatitude, receiveAddress, receiveAddressName, receiveAddressDetail, receiverName, receiverPhone, darenId, itemType
                , itemWeight, time, remark, coupon != null ? coupon.getId() : 0, notPay);
    }


    /**
     * Prices the order from the two coordinate pairs and the coupon id only, tagged with
     * Const.ORDER_TYPE_TAKE. Nothing in this body checks the coordinates, so canValue should run
     * beforehand to catch a missing address.
     */
    public Observable<HttpResult<ValueResponse>> calculatePrice() throws IllegalArgumentException {
        return NetworkRequest.value(sendAddressLatitude, sendAddressLongitude, receiveAddressLatitude, receiveAddressLongitude, coupon != null ? coupon.getId() : 0, Const.ORDER_TYPE_TAKE);
    }

    @Override
    public String getSendAddressName() {
        return sendAddressName;
    }

    @Override
    public HelpTakeOrderInstance setSendAddressName(String sendAddressName) {
        this.sendAddressName = sendAddressName;
        return this;
    }

    @Override
    public String getSendAddress() {
        return sendAddress;
    }

    @Override
    public HelpTakeOrderInstance setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
        return this;
    }

    @Override
    public String getSendAddressDetail() {
        return sendAddressDetail;
    }

    @Override
    public HelpTakeOrderInstance setSendAddressDetail(String sendAddressDetail) {
        this.sendAddressDetail = sendAddressDetail;
        return this;
    }

    @Override
    public String getSendAddressLatitude() {
        return sendAddressLatitude;
    }

    @Override
    public HelpTakeOrderInstance setSendAddressLatitude(String sendAddressLatitude) {
        this.sendAddressLatitude = sendAddressLatitude;
        return this;
    }

    @Override
    public String getSendAddressLongitude() {
        return sendAddressLongitude;
    }

    @Override
    public HelpTakeOrderInstance setSendAddressLongitude(String sendAddressLongitude) {
        this.sendAddressLongitude = sendAddressLongitude;
        return this;
    }

    /**
     * Stores the figure later compared by checkCoupon. It returns IOrder rather than this class,
     * unlike the address setters.
     */
    @Override
    public IOrder setValue(float value) {
        this.value = value;
        return this;
    }

    @Override
    public String getReceiveAddress() {
        return receiveAddress;
    }

    @Override
    public HelpTakeOrderInstance setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
        return this;
    }

    @Override
    public String getReceiveAddressName() {
        return receiveAddressName;
    }

    @Override
    public HelpTakeOrderInstance setReceiveAddressName(String receiveAddressName) {
        this.receiveAddressName = receiveAddressName;
        return this;
    }

    @Override
    public String getReceiveAddressDetail() {
        return receiveAddressDetail;
    }

    @Override
    public HelpTakeOrderInstance setReceiveAddressDetail(String receiveAddressDetail) {
        this.receiveAddressDetail = receiveAddressDetail;
        return this;
    }

    @Override
    public String getReceiveAddressLatitude() {
        return receiveAddressLatitude;
    }

    @Override
    public HelpTakeOrderInstance setReceiveAddressLatitude(String receiveAddressLatitude) {
        this.receiveAddressLatitude = receiveAddressLatitude;
        return this;
    }

    @Override
    public String getReceiveAddressLongitude() {
        return receiveAddressLongitude;
    }

    @Override
    public HelpTakeOrderInstance setReceiveAddressLongitude(String receiveAddressLongitude) {
        this.receiveAddressLongitude = receiveAddressLongitude;
        return this;
    }

    @Override
    public String getSenderName() {
        return senderName;
    }

    @Override
    public HelpTakeOrderInstance setSenderName(String senderName) {
        this.senderName = senderName;
        return this;
    }

    @Override
    public String getSenderPhone() {
        return senderPhone;
    }

    @Override
    public HelpTakeOrderInstance setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
        return this;
    }

    @Override
    public String getReceiverName() {
        return receiverName;
    }

    @Override
    public HelpTakeOrderInstance setReceiverName(String receiverName) {
        this.receiverName = receiverName;
        return this;
    }

    @Override
    public String getReceiverPhone() {
        return receiverPhone;
    }

    @Override
    public HelpTakeOrderInstance setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
        return this;
    }

    public String getTime() {
        return time;
    }

    public HelpTakeOrderInstance setTime(String time) {
        this.time = time;
        return this;
    }

    public String getItemType() {
        return itemType;
    }

    public HelpTakeOrderInstance setItemType(String itemType) {
        this.itemType = itemType;
        return this;
    }

    public String getItemWeight() {
        return itemWeight;
    }

    public HelpTakeOrderInstance setItemWeight(String itemWeight) {
        this.itemWeight = itemWeight;
        return this;
    }

    public int getNotPay() {
        return notPay;
    }

    public HelpTakeOrderInstance setNotPay(int notPay) {
        this.notPay = notPay;
        return this;
    }

    @Override
    public String getRemark() {
        return remark;
    }

    @Override
    public HelpTakeOrderInstance setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    @Override
    public int getDarenId() {
        return darenId;
    }

    @Override
    public HelpTakeOrderInstance setDarenId(int darenId) {
        this.darenId = darenId;
        return this;
    }


    /**
     * Never returns false. A missing sender or receiver latitude throws IllegalArgumentException
     * with a message naming the missing side; otherwise it returns true. Only latitudes are
     * tested, so a set latitude with an empty longitude passes.
     */
    @Override
    public boolean canValue() {
        if (TextUtils.isEmpty(sendAddressLatitude))
            throw new IllegalArgumentException("未选择寄件人地址");

        if (TextUtils.isEmpty(receiveAddressLatitude))
            throw new IllegalArgumentException("未选择收件人地址");
        return true;
    }

    /**
     * The comparison of the stored value is strictly greater. For example, value 20.0 with a
     * minimum of 20 gives false, and 20.5 gives true. While value is still 0, any non-negative
     * minimum fails.
     */
    @Override
    public boolean checkCoupon(int couponMinValue) {
        return value > couponMinValue;
    }

    /**
     * Fields are tested in a fixed order and the first gap throws, so the message reflects only
     * that gap. The order is sender address name and coordinates, receiver address name and
     * coordinates, sender name and phone, receiver name and phone, time, item type, then item
     * weight. Each side's address checks share one message, as do each contact's name and phone.
     */
    @Override
    public boolean check() {
        if (TextUtils.isEmpty(sendAddressName))
            throw new IllegalArgumentException("未选择寄件人地址");

        if (TextUtils.isEmpty(sendAddressLatitude)) {
            throw new IllegalArgumentException("未选择寄件人地址");
        }

        if (TextUtils.isEmpty(sendAddressLongitude)) {
            throw new IllegalArgumentException("未选择寄件人地址");
        }

        if (TextUtils.isEmpty(receiveAddressName)) {
            throw new IllegalArgumentException("未选择收件人地址");
        }

        if (TextUtils.isEmpty(receiveAddressLatitude)) {
            throw new IllegalArgumentException("未选择收件人地址");
        }

        if (TextUtils.isEmpty(receiveAddressLongitude)) {
            throw new IllegalArgumentException("未选择收件人地址");
        }

        if (TextUtils.isEmpty(senderName)) {
            throw new IllegalArgumentException("未选择寄件人");
        }

        if (TextUtils.isEmpty(senderPhone)) {
            throw new IllegalArgumentException("未选择寄件人");
        }

        if (TextUtils.isEmpty(receiverName)) {
            throw new IllegalArgumentException("未选择收件人");
        }

        if (TextUtils.isEmpty(receiverPhone)) {
            throw new IllegalArgumentException("未选择收件人");
        }

        // Time is tested only for null, not for emptiness. Since it starts as an empty string and
        // reset restores that, this fails only after setTime(null).
        if (time == null) {
            throw new IllegalArgumentException("未选择时间");
        }

        if (TextUtils.isEmpty(itemType)) {
            throw new IllegalArgumentException("未选择物品类型");
        }

        if (TextUtils.isEmpty(itemWeight)) {
            throw new IllegalArgumentException("未选择物品重量");
        }
        return true;
    }

    /**
     * Writes darenId, the same field setDarenId sets and order sends, so whichever of the two is
     * called last wins.
     */
    @Override
    public IOrder setRider(int riderId) {
        this.darenId = riderId;
        return this;
    }

    /**
     * Swaps all seven sender-side fields with their receiver-side counterparts through
     * temporaries, contacts included. For example, sender A with phone 111 and receiver B with
     * phone 222 become sender B/222 and receiver A/111. Time, item, remark, coupon and darenId
     * stay put.
     */
    public void switchAddress() {
        String sendAddressTemp = sendAddress;
        String sendAddressDetailTemp = sendAddressDetail;
        String sendAddressLatitudeTemp = sendAddressLatitude;
        String sendAddressLongitudeTemp = sendAddressLongitude;
        String sendAddressNameTemp = sendAddressName;
        String senderPhoneTemp = senderPhone;
        String senderNameTemp = senderName;


        sendAddress = receiveAddress;
        sendAddressDetail = receiveAddressDetail;
        sendAddressLatitude = receiveAddressLatitude;
        sendAddressLongitude = receiveAddressLongitude;
        sendAddressName = receiveAddressName;
        senderPhone = receiverPhone;
        senderName = receiverName;

        receiveAddress = sendAddressTemp;
        receiveAddressDetail = sendAddressDetailTemp;
        receiveAddressLatitude = sendAddressLatitudeTemp;
        receiveAddressLongitude = sendAddressLongitudeTemp;
        receiveAddressName = sendAddressNameTemp;
        receiverPhone = senderPhoneTemp;
        receiverName = senderNameTemp;
    }
}
