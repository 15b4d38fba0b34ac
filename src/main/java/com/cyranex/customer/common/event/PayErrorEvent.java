package com.cyranex.customer.common.event;

/**
 * @ClassName: PayErrorEvent
 * @Description: 支付失败
 */
public class PayErrorEvent {

    public PayErrorEvent(){

    }
}
