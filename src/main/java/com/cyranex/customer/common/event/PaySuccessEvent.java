package com.cyranex.customer.common.event;

/**
 * @ClassName: PaySuccessEvent
 * @Description: 支付成功
 */
public class PaySuccessEvent {

    public PaySuccessEvent(){
    }
}
