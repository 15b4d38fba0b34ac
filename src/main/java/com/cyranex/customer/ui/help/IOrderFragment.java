/*
 * Order-form actions: clear the form, refill it from an earlier OrderModel, or submit it.
 */
package com.cyranex.customer.ui.help;

import com.cyranex.customer.http.response.OrderModel;

public interface IOrderFragment {

    void reset();

    void reset(OrderModel orderModel);

    void order();
}
