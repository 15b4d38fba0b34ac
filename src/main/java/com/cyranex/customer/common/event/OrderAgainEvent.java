package com.cyranex.customer.common.event;

import com.cyranex.customer.http.response.OrderModel;

/**
 * Asks the home tab to open the form of the order's type, filled from the order.
 */
public class OrderAgainEvent {
    private OrderModel order;

    public OrderAgainEvent(OrderModel order) {
        this.order = order;
    }

    public OrderModel getOrder() {
        return order;
    }
}
