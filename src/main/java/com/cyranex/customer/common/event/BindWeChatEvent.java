/*
 * Immutable event that carries one code string, set only at construction.
 */
package com.cyranex.customer.common.event;

public class BindWeChatEvent {

    private final String mCode;

    public BindWeChatEvent(String code){
        this.mCode = code;
    }

    public String getCode(){
        return mCode;
    }
}
