/*
 * Event that carries an order id plus two optional integer statuses, darenStatus and orderStatus.
 * The constructors set one, two or all three fields. Any status that is not passed keeps the int
 * default 0, so a receiver cannot tell an unset status from a real 0. The setters let either
 * status be filled in after construction.
 */
package com.cyranex.customer.common.event;

public class OrderStatusChangeEvent {

    private int orderId;
    private int darenStatus;
    private int orderStatus;

    public OrderStatusChangeEvent(int orderId){
        this.orderId=orderId;
    }

    public OrderStatusChangeEvent(int orderId, int darenStatus) {
        this.orderId = orderId;
        this.darenStatus = darenStatus;
    }

    public OrderStatusChangeEvent(int orderId, int darenStatus, int orderStatus) {
        this.orderId = orderId;
        this.darenStatus = darenStatus;
        this.orderStatus = orderStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getDarenStatus() {
        return darenStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setDarenStatus(int darenStatus) {
        this.darenStatus = darenStatus;
    }

}
