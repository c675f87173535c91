/*
 * Chainable setter contract for the model that carries a search query, implemented by
 * ViewEmptySearchResultEpoxyModel.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import com.airbnb.epoxy.EpoxyModel;

public interface ViewEmptySearchResultModelBuilder {
    ViewEmptySearchResultModelBuilder setId(CharSequence id);

    ViewEmptySearchResultModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    ViewEmptySearchResultModelBuilder setQuery(String query);
}
