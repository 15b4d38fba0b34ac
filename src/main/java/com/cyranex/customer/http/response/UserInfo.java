/*
 * Describes one user entry from a response: profile text, balance, score, rank and payment flag
 * values, and up to three nested UserInfo objects in firstDaren, secondDaren and thirdDaren. It
 * implements MultiItemEntity, so a multi-type list adapter can pick a row layout from getItemType.
 * Gson fills most fields by their own names; only createdAt is read from a renamed key.
 */
package com.cyranex.customer.http.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class UserInfo implements MultiItemEntity {

    private int alipay;

    private int wxpay;

    private int rank;

    private String level;

    /**
     * These nested entries have the same type and may each be null; toString prints them through
     * their own toString, and a null one prints as null.
     */
    private UserInfo firstDaren;

    private UserInfo secondDaren;

    private UserInfo thirdDaren;

    private String nickname;

    private String mobile;

    @SerializedName("created_at")
    private String createdAt;

    private String balance;

    private int score;

    private String avatar;

    /**
     * Not renamed, so it fills only from an itemType key; otherwise it stays 0 until setItemType
     * is called, and getItemType hands it to the adapter as the row's view type.
     */
    private int itemType;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getAlipay() {
        return alipay;
    }

    public void setAlipay(int alipay) {
        this.alipay = alipay;
    }

    public int getWxpay() {
        return wxpay;
    }

    public void setWxpay(int wxpay) {
        this.wxpay = wxpay;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public UserInfo getFirstDaren() {
        return firstDaren;
    }

    public void setFirstDaren(UserInfo firstDaren) {
        this.firstDaren = firstDaren;
    }

    public UserInfo getSecondDaren() {
        return secondDaren;
    }

    public void setSecondDaren(UserInfo secondDaren) {
        this.secondDaren = secondDaren;
    }

    public UserInfo getThirdDaren() {
        return thirdDaren;
    }

    public void setThirdDaren(UserInfo thirdDaren) {
        this.thirdDaren = thirdDaren;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Parses the text as a double and stores it with two decimals in the default locale, so
     * "3.456" becomes "3.46" and "5" becomes "5.00"; null or non-numeric text throws. Gson writes
     * the field directly, so a balance read from JSON skips this formatting.
     */
    public void setBalance(String balance) {
        this.balance = String.format("%.2f", Double.valueOf(balance));
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Builds JSON-like text that wraps string values in single quotes rather than double quotes
     * and inlines each nested entry through its own toString.
     */
    @Override
    public String toString() {
        return "{" +
                "\"nickname\":'" + nickname + '\'' +
                ", \"mobile\":'" + mobile + '\'' +
                ", \"balance\":'" + balance + '\'' +
                ", \"score\":" + score +
                ", \"avatar\":'" + avatar + '\'' +
                ", \"level\":'" + level + '\'' +
                ", \"firstDaren\":" + firstDaren +
                ", \"secondDaren\":" + secondDaren +
                ", \"thirdDaren\":" + thirdDaren +
                ", \"itemType\":" + itemType +
                ", \"rank\":" + rank +
                ", \"alipay\":" + alipay +
                ", \"wxpay\":" + wxpay +
                ", \"createdAt\":'" + createdAt + '\'' +
                '}';
    }
}
