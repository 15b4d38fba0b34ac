/*
 * Contract for an order being filled in across several screens. It covers send and receive
 * addresses with coordinates as strings, both contacts, the value, a remark, the daren and rider
 * ids and a coupon, plus validation through check, checkCoupon and canValue. MyApplication keeps
 * one implementation as the current order so that screens can share it.
 */
package com.cyranex.customer.common;

import com.cyranex.customer.http.response.CouponModel;

public interface IOrder {
    /**
     * Every setter returns the order itself so calls can chain, for example
     * setSendAddress(a).setSendAddressName(n).setSendAddressDetail(d).
     */
    IOrder setSendAddress(String address);

    IOrder setSendAddressLongitude(String longitude);

    IOrder setSendAddressLatitude(String latitude);

    IOrder setSendAddressName(String name);

    IOrder setSendAddressDetail(String detail);

    String getSendAddress();

    String getSendAddressName();

    String getSendAddressDetail();

    String getSendAddressLongitude();

    String getSendAddressLatitude();

    IOrder setReceiveAddress(String receiveAddress);

    IOrder setReceiveAddressName(String name);

    IOrder setReceiveAddressDetail(String detail);

    IOrder setReceiveAddressLongitude(String receiveAddressLongitude);

    IOrder setReceiveAddressLatitude(String receiveAddressLatitude);

    String getReceiveAddress();

    String getReceiveAddressName();

    String getReceiveAddressDetail();

    String getReceiveAddressLongitude();

    String getReceiveAddressLatitude();

    IOrder setSenderPhone(String phone);

    String getSenderPhone();

    IOrder setSenderName(String senderName);

    String getSenderName();


    IOrder setReceiverPhone(String phone);

    String getReceiverPhone();

    IOrder setReceiverName(String receiverName);

    String getReceiverName();

    IOrder setValue(float value);

    IOrder setRemark(String remark);

    int getDarenId();

    String getRemark();

    IOrder setDarenId(int darenId);

    boolean check();

    boolean checkCoupon(int couponMinValue);

    IOrder setCoupon(CouponModel model);

    CouponModel getCoupon();

    boolean canValue();

    IOrder setRider(int riderId);
}
