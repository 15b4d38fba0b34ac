package com.cyranex.customer.common.event;

/**
 * @ClassName: PayCancelEvent
 * @Description: 支付取消
 */
public class PayCancelEvent {

    public PayCancelEvent(){

    }
}
