package com.cyranex.customer.http.response;

/**
 * A wallet transaction row. The field names are the JSON keys.
 */
public class TransactionModel {
    private String title;

    private String order_time;

    private String amount;

    public String getTitle() {
        return title;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getAmount() {
        return amount;
    }
}
