package com.cyranex.customer.http.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
/**
 * Coupon row. An opened coupon (isOpen 1) is item type 1 (item_coupon), an unopened one item
 * type 2 (item_red_envelope). The field names are the JSON keys.
 */
public class CouponModel implements MultiItemEntity {
    private int id;

    private String name;

    /**
     * 1 general, 2 take, 3 buy, 4 universal.
     */
    private int type;

    /**
     * Order amount the coupon needs, numeric text; "0" means none.
     */
    private String limit;

    private String val;

    private String expired_time;

    private int isOpen;

    @Override
    public int getItemType() {
        return isOpen == 1 ? 1 : 2;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getLimit() {
        return limit;
    }

    public String getVal() {
        return val;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
