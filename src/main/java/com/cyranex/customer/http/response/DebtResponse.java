/*
 * Holds five int values from a response, with one getter and setter per field and a toString that
 * renders all five as a JSON-shaped object.
 */
package com.cyranex.customer.http.response;

public class DebtResponse {
    private int diff;

    private int alipay;

    private int wechat;

    private int bank;

    /**
     * The snake_case field name already matches its JSON key under Gson's default naming, so it
     * needs no annotation, and its accessors keep the underscore.
     */
    private int is_daren;

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public int getAlipay() {
        return alipay;
    }

    public void setAlipay(int alipay) {
        this.alipay = alipay;
    }

    public int getWechat() {
        return wechat;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }

    public int getBank() {
        return bank;
    }

    public void setBank(int bank) {
        this.bank = bank;
    }

    public int getIs_daren() {
        return is_daren;
    }

    public void setIs_daren(int is_daren) {
        this.is_daren = is_daren;
    }

    /**
     * Values are inserted without quotes, which gives well-formed numbers only because all five
     * fields are ints; diff 3 with the rest 0 gives {"diff":3, "alipay":0, "wechat":0, "bank":0,
     * "is_daren":0}.
     */
    @Override
    public String toString() {
        // Builds JSON text from all five fields, read back by the 3100 error path.
        return "{" +
                "\"diff\":" + diff +
                ", \"alipay\":" + alipay  +
                ", \"wechat\":" + wechat  +
                ", \"bank\":" + bank  +
                ", \"is_daren\":" + is_daren  +
                "}";
    }
}
