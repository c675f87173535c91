package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import fn.v_2;

import app.pricing.OrderInfo;

import qn.a_2;

/**
 * Builder interface of {@link OrderDetailSummaryModel_}.
 */
public interface OrderDetailSummaryModelBuilder {
    /**
     * Setters return the builder for chaining; a repeated call keeps the last value.
     */
    public OrderDetailSummaryModelBuilder id(CharSequence id);

    public OrderDetailSummaryModelBuilder orderInfo(OrderInfo orderInfo);

    public OrderDetailSummaryModelBuilder onClick(a_2<v_2> onClick);
}
