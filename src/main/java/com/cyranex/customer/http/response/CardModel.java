package com.cyranex.customer.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * The bound bank card (GET /v1/user/bankcard); data null means no card.
 */
public class CardModel {
    @SerializedName("cardnum")
    private String cardNum;

    private String name;

    @SerializedName("bank_name")
    private String bankName;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
