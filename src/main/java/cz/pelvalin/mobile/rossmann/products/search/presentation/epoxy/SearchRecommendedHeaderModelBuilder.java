/*
 * Chainable setter contract for the recommended header model, covering only its id and span size.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import com.airbnb.epoxy.EpoxyModel;

public interface SearchRecommendedHeaderModelBuilder {
    SearchRecommendedHeaderModelBuilder setId(CharSequence id);

    SearchRecommendedHeaderModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
