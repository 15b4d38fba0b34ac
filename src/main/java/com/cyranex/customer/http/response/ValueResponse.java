/*
 * Holds pricing and distance values from a response, with Gson mapping the snake_case keys onto
 * camelCase fields. duration and allDistance start with string defaults that remain when the
 * response omits those keys. amount and orderType have no annotation, so they use their own field
 * names as keys.
 */
package com.cyranex.customer.http.response;

import com.google.gson.annotations.SerializedName;

public class ValueResponse {
    private String duration = "60";
    @SerializedName("delivery_money")
    private float deliveryMoney;
    /**
     * Kept as a String, although OrderModel reads the same all_distance key as a float; Gson's
     * String reading also accepts a JSON number and stores its text.
     */
    @SerializedName("all_distance")
    private String allDistance = "1";
    /**
     * The only double here; the money fields are float, so they keep only about seven significant
     * digits.
     */
    @SerializedName("other_distance")
    private double otherDistance;
    @SerializedName("distance_money")
    private float distanceMoney;
    @SerializedName("weather_money")
    private float weatherMoney;
    @SerializedName("promotion_val")
    private float promotionVal;
    @SerializedName("cal_amount")
    private float calAmount;
    /**
     * Stored as text, unlike calAmount, which Gson fills from cal_amount as a float.
     */
    private String amount;
    /**
     * With no annotation, this reads the orderType key, not order_type.
     */
    private int orderType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public float getDeliveryMoney() {
        return deliveryMoney;
    }

    public void setDeliveryMoney(float deliveryMoney) {
        this.deliveryMoney = deliveryMoney;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public float getDistanceMoney() {
        return distanceMoney;
    }

    public void setDistanceMoney(float distanceMoney) {
        this.distanceMoney = distanceMoney;
    }

    public float getWeatherMoney() {
        return weatherMoney;
    }

    public void setWeatherMoney(float weatherMoney) {
        this.weatherMoney = weatherMoney;
    }

    public float getPromotionVal() {
        return promotionVal;
    }

    public void setPromotionVal(float promotionVal) {
        this.promotionVal = promotionVal;
    }

    public float getCalAmount() {
        return calAmount;
    }

    public void setCalAmount(float calAmount) {
        this.calAmount = calAmount;
    }

    public String getAllDistance() {
        return allDistance;
    }

    public void setAllDistance(String allDistance) {
        this.allDistance = allDistance;
    }

    public double getOtherDistance() {
        return otherDistance;
    }

    public void setOtherDistance(double otherDistance) {
        this.otherDistance = otherDistance;
    }
}
