/*
 * Declares the chainable setters for InvoiceButtonModel_, which returns itself from each one so
 * calls can be strung together.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Builder interface of {@link InvoiceButtonModel_}.
 */
public interface InvoiceButtonModelBuilder {
    public InvoiceButtonModelBuilder id(CharSequence id);

    public InvoiceButtonModelBuilder onClick(Function0<Unit> onClick);
}
