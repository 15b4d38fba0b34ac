/*
 * Holds one order as Gson reads it from a response: price parts, pickup and receiver details,
 * person ids, times, status codes and debt values, with a getter and setter per field. The fields
 * without @SerializedName (amount, status and remark) read keys equal to their own names. The
 * class has an implicit no-argument constructor, so the empty-string initializers run and stay in
 * place when a key is missing, while numeric fields fall back to 0. The class computes nothing
 * itself.
 */
package com.cyranex.customer.http.response;

import com.google.gson.annotations.SerializedName;

public class OrderModel {
    /**
     * Money values are float, so sums can drift in the last digits (adding 0.1f ten times gives
     * 1.0000001), and a non-numeric string under any of these keys makes Gson fail the whole
     * parse.
     */
    @SerializedName("pay_amount")
    private float payCount;

    /**
     * The promotion_val key lands in discount, and no code here relates it to payCount or
     * finalPrice.
     */
    @SerializedName("promotion_val")
    private float discount;

    /**
     * finalPrice holds cal_money exactly as sent and is not recomputed from the fee fields below.
     */
    @SerializedName("cal_money")
    private float finalPrice;

    @SerializedName("delivery_money")
    private float deliveryMoney;

    @SerializedName("distance_money")
    private float distanceMoney;

    @SerializedName("server_money")
    private float serviceMoney;

    @SerializedName("weather_money")
    private float weatherMoney;

    @SerializedName("premium_money")
    private float premiumMoney;

    /**
     * An int flag beside premiumMoney; a missing key, or a JSON null, leaves it at 0 because Gson
     * skips null values for primitive fields.
     */
    @SerializedName("is_premium")
    private int isPremium;

    @SerializedName("daren_money")
    private float darenMoney;

    @SerializedName("refund_money")
    private float refundMoney;

    @SerializedName("estimated_price")
    private float estimatedPrice;

    /**
     * Unlike allDistance, this distance arrives as text and is kept unparsed.
     */
    @SerializedName("other_distance")
    private String extraDistance;

    /**
     * The finish and take times are kept as the strings the server sends, while expectTime and
     * takeTime below are long numbers.
     */
    @SerializedName("order_finished_time")
    private String orderFinishedTime;

    @SerializedName("daren_take_time")
    private String darenTakeTime;

    @SerializedName("all_distance")
    private float allDistance;

    /**
     * Has no annotation, so Gson reads the amount key; ValueResponse reads the same key as a
     * String.
     */
    private float amount;

    /**
     * Coordinates are strings, so any numeric use needs a parse first; the receiver ones are null
     * when absent, unlike the take ones, which start as empty strings.
     */
    @SerializedName("receiver_latitude")
    private String receiverLatitude;
    @SerializedName("receiver_longitude")
    private String receiverLongitude;

    @SerializedName("receiver_address")
    private String receiverAddress;

    @SerializedName("receiver_address_user")
    private String receiverAddressDetail;

    /**
     * These are two separate ids: daren_pre_id fills assignDarenId and daren_id fills darenId, and
     * both are 0 when their key is missing.
     */
    @SerializedName("daren_pre_id")
    private int assignDarenId;

    @SerializedName("daren_id")
    private int darenId;

    /**
     * Despite its name, itemType holds the goods_id key as a string, and itemWeight likewise holds
     * goods_weight as text.
     */
    @SerializedName("goods_id")
    private String itemType;

    @SerializedName("goods_weight")
    private String itemWeight;

    /**
     * Stored as a long, so numbers past the int range, such as 13-digit values, fit without
     * overflow.
     */
    @SerializedName("expect_time")
    private long expectTime;

    /**
     * Has no annotation, so it reads the status key; it is kept apart from payStatus and
     * darenStatus, and all three stay 0 when absent.
     */
    private int status;

    @SerializedName("coupon_id")
    private int couponId;

    @SerializedName("order_id")
    private int orderId;

    /**
     * The take-side text fields start as empty strings, so reads return "" rather than null when
     * the key is missing; an explicit JSON null still replaces the default with null.
     */
    @SerializedName("take_latitude")
    private String takeLatitude = "";

    @SerializedName("take_longitude")
    private String takeLongitude = "";

    @SerializedName("take_address")
    private String takeAddress = "";

    @SerializedName("take_address_user")
    private String takeAddressDetail = "";

    @SerializedName("take_time")
    private long takeTime;

    /**
     * Unlike takeTel and receiverTel, this phone field has no empty-string default and is null
     * when absent.
     */
    @SerializedName("daren_tel")
    private String darenTel;

    @SerializedName("daren_status")
    private int darenStatus;

    @SerializedName("pay_status")
    private int payStatus;

    @SerializedName("order_type")
    private int orderType;

    /**
     * The sender and receiver contact fields form matching pairs: take_name with receiver_name,
     * take_tel with receiver_tel, and take_address_name with receiver_address_name.
     */
    @SerializedName("take_name")
    private String takeName = "";

    @SerializedName("take_tel")
    private String takeTel = "";

    @SerializedName("take_address_name")
    private String takeAddressName = "";

    @SerializedName("receiver_name")
    private String receiverName = "";

    @SerializedName("receiver_tel")
    private String receiverTel = "";

    @SerializedName("receiver_address_name")
    private String receiverAddressName = "";

    /**
     * Has no annotation, so it reads the remark key, and it keeps "" if that key is absent.
     */
    private String remark = "";

    @SerializedName("order_num")
    private String orderNum = "";

    /**
     * An int flag, while debtDay and createdAt are strings, so no date arithmetic happens in this
     * class.
     */
    @SerializedName("is_debt")
    private int isDebt;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("debt_day")
    private String debtDay;

    /**
     * Returns the debt_day text unchanged; it may be null because the field has no default.
     */
    public String getDebtDay() {
        return debtDay;
    }

    public void setDebtDay(String debtDay) {
        this.debtDay = debtDay;
    }

    /**
     * Returns the unparsed other_distance string; its setter comes after the darenTel accessors.
     */
    public String getExtraDistance() {
        return extraDistance;
    }

    public String getDarenTel() {
        return darenTel;
    }

    public void setDarenTel(String darenTel) {
        this.darenTel = darenTel;
    }

    public void setExtraDistance(String extraDistance) {
        this.extraDistance = extraDistance;
    }

    /**
     * Getter for daren_status; the matching setter sits further down, after the allDistance
     * accessors.
     */
    public int getDarenStatus() {
        return darenStatus;
    }

    /**
     * Returns "" rather than null if order_num was absent, because of the field's default.
     */
    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getTakeLatitude() {
        return takeLatitude;
    }

    public void setTakeLatitude(String takeLatitude) {
        this.takeLatitude = takeLatitude;
    }

    public String getTakeLongitude() {
        return takeLongitude;
    }

    public void setTakeLongitude(String takeLongitude) {
        this.takeLongitude = takeLongitude;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;
    }

    public String getTakeAddressDetail() {
        return takeAddressDetail;
    }

    public void setTakeAddressDetail(String takeAddressDetail) {
        this.takeAddressDetail = takeAddressDetail;
    }

    /**
     * Returns 0 when take_time was absent.
     */
    public long getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }

    public String getReceiverLatitude() {
        return receiverLatitude;
    }

    public void setReceiverLatitude(String receiverLatitude) {
        this.receiverLatitude = receiverLatitude;
    }

    public String getReceiverLongitude() {
        return receiverLongitude;
    }

    public void setReceiverLongitude(String receiverLongitude) {
        this.receiverLongitude = receiverLongitude;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverAddressDetail() {
        return receiverAddressDetail;
    }

    public void setReceiverAddressDetail(String receiverAddressDetail) {
        this.receiverAddressDetail = receiverAddressDetail;
    }

    /**
     * Returns the pre-assigned id from daren_pre_id, which is distinct from getDarenId.
     */
    public int getAssignDarenId() {
        return assignDarenId;
    }

    public void setAssignDarenId(int assignDarenId) {
        this.assignDarenId = assignDarenId;
    }

    public int getDarenId() {
        return darenId;
    }

    public void setDarenId(int darenId) {
        this.darenId = darenId;
    }

    /**
     * Returns the goods_id value as a string.
     */
    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemWeight() {
        return itemWeight;
    }

    public void setItemWeight(String itemWeight) {
        this.itemWeight = itemWeight;
    }

    public long getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(long expectTime) {
        this.expectTime = expectTime;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    /**
     * Returns pay_amount unrounded; no two-decimal formatting is applied here, unlike
     * UserInfo.setBalance.
     */
    public float getPayCount() {
        return payCount;
    }

    public void setPayCount(float payCount) {
        this.payCount = payCount;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    /**
     * Returns cal_money as received, not a sum of the fee getters.
     */
    public float getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(float finalPrice) {
        this.finalPrice = finalPrice;
    }

    public float getDeliveryMoney() {
        return deliveryMoney;
    }

    public void setDeliveryMoney(float deliveryMoney) {
        this.deliveryMoney = deliveryMoney;
    }

    public float getDistanceMoney() {
        return distanceMoney;
    }

    public void setDistanceMoney(float distanceMoney) {
        this.distanceMoney = distanceMoney;
    }

    public float getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(float serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public float getWeatherMoney() {
        return weatherMoney;
    }

    public void setWeatherMoney(float weatherMoney) {
        this.weatherMoney = weatherMoney;
    }

    public float getPremiumMoney() {
        return premiumMoney;
    }

    public void setPremiumMoney(float premiumMoney) {
        this.premiumMoney = premiumMoney;
    }

    public float getDarenMoney() {
        return darenMoney;
    }

    public void setDarenMoney(float darenMoney) {
        this.darenMoney = darenMoney;
    }

    public float getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(float refundMoney) {
        this.refundMoney = refundMoney;
    }

    public float getEstimatedPrice() {
        return estimatedPrice;
    }

    public void setEstimatedPrice(float estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    /**
     * Returns the raw is_premium int, with no boolean mapping here.
     */
    public int getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(int isPremium) {
        this.isPremium = isPremium;
    }

    public String getOrderFinishedTime() {
        return orderFinishedTime;
    }

    public void setOrderFinishedTime(String orderFinishedTime) {
        this.orderFinishedTime = orderFinishedTime;
    }

    public String getDarenTakeTime() {
        return darenTakeTime;
    }

    public void setDarenTakeTime(String darenTakeTime) {
        this.darenTakeTime = darenTakeTime;
    }

    /**
     * Returns all_distance as a float, whereas ValueResponse keeps the same key as a String.
     */
    public float getAllDistance() {
        return allDistance;
    }

    public void setAllDistance(float allDistance) {
        this.allDistance = allDistance;
    }

    public void setDarenStatus(int darenStatus) {
        this.darenStatus = darenStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the raw status code; no value checks or named constants appear here.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getTakeName() {
        return takeName;
    }

    public void setTakeName(String takeName) {
        this.takeName = takeName;
    }

    public String getTakeTel() {
        return takeTel;
    }

    public void setTakeTel(String takeTel) {
        this.takeTel = takeTel;
    }

    public String getTakeAddressName() {
        return takeAddressName;
    }

    public void setTakeAddressName(String takeAddressName) {
        this.takeAddressName = takeAddressName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public String getReceiverAddressName() {
        return receiverAddressName;
    }

    public void setReceiverAddressName(String receiverAddressName) {
        this.receiverAddressName = receiverAddressName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns the raw is_debt int; the setters accept any value without validation.
     */
    public int getIsDebt() {
        return isDebt;
    }

    public void setIsDebt(int isDebt) {
        this.isDebt = isDebt;
    }
}
