package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Builder interface of {@link OrderDetailSectionHeaderModel_}.
 */
public interface OrderDetailSectionHeaderModelBuilder {
    /**
     * Chainable setters for a section header: title sets the header text, buttonText sets the
     * button label, and onClick sets the callback.
     */
    public OrderDetailSectionHeaderModelBuilder id(CharSequence id);

    public OrderDetailSectionHeaderModelBuilder title(String title);

    public OrderDetailSectionHeaderModelBuilder onClick(Function0<Unit> onClick);

    public OrderDetailSectionHeaderModelBuilder buttonText(String buttonText);
}
