/*
 * Chainable builder contract: set a model's id and a no-argument click callback, each returning
 * the builder.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

public interface DetailRossmanekRegisterModelBuilder {
    DetailRossmanekRegisterModelBuilder setIdCharSequence(CharSequence id);

    DetailRossmanekRegisterModelBuilder onClick2(kotlin.jvm.functions.Function0<kotlin.Unit> onClick);
}
