/*
 * Event that carries an integer order id, fixed at construction and exposed read-only.
 */
package com.cyranex.customer.common.event;

public class OrderCanceledEvent {
    private int orderId;

    public int getOrderId() {
        return orderId;
    }

    public OrderCanceledEvent(int orderId) {
        this.orderId = orderId;
    }
}
