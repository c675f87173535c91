package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import fn.v_2;

import qn.a_2;

/**
 * Builder interface of {@link InvoiceButtonModel_}.
 */
public interface InvoiceButtonModelBuilder {
    /**
     * Setters return the builder so calls can be chained.
     */
    public InvoiceButtonModelBuilder id(CharSequence id);

    public InvoiceButtonModelBuilder onClick(a_2<v_2> onClick);
}
