package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import kotlin.Unit;

import app.pricing.OrderInfo;

import kotlin.jvm.functions.Function0;

/**
 * Builder interface of {@link OrderDetailSummaryModel_}.
 */
public interface OrderDetailSummaryModelBuilder {
    /**
     * Chainable setters for the summary model; onClick fills the model's
     * onDiscountBreakdownClickListener field.
     */
    public OrderDetailSummaryModelBuilder id(CharSequence id);

    public OrderDetailSummaryModelBuilder orderInfo(OrderInfo orderInfo);

    public OrderDetailSummaryModelBuilder onClick(Function0<Unit> onClick);
}
