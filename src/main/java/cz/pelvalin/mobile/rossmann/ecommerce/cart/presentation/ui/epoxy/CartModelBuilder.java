/*
 * Fluent builder contract with an id, a submit callback that takes no arguments and an enabled
 * flag, each returning the builder for chaining.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface CartModelBuilder {
    // @formatter:off
    CartModelBuilder id(CharSequence id);
    CartModelBuilder onSubmitClick(Function0<Unit> onSubmitClick);
    CartModelBuilder enabled(boolean enabled);
    // @formatter:on
}
