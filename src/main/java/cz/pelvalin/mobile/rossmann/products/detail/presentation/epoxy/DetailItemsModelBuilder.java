/*
 * Chainable builder contract: set a model's id and its sticker list, each call returning the
 * builder.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import java.util.List;

import app.sticker.Sticker;

public interface DetailItemsModelBuilder {
    DetailItemsModelBuilder setIdCharSequence(CharSequence id);

    DetailItemsModelBuilder items(List<? extends Sticker> items);
}
