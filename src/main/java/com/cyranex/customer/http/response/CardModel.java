package com.cyranex.customer.http.response;

/**
 * The bound bank card (GET /v1/user/bankcard); data null means no card. The field names are the
 * JSON keys.
 */
public class CardModel {
    private String cardNum;

    private String name;

    private String bankName;

    public String getCardNum() {
        return cardNum;
    }

    public String getName() {
        return name;
    }

    public String getBankName() {
        return bankName;
    }
}
