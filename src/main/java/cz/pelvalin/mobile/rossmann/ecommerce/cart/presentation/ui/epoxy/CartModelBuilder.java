package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy;

import fn.v_2;

import qn.a_2;

/**
 * Chained setters; each returns the builder so calls can be chained.
 */
public interface CartModelBuilder {
    // @formatter:off
    CartModelBuilder id(CharSequence id);
    CartModelBuilder onSubmitClick(a_2<v_2> onSubmitClick);
    CartModelBuilder enabled(boolean enabled);
    // @formatter:on
}
