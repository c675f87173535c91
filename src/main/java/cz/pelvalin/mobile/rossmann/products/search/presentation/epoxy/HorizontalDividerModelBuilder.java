/*
 * Chainable setter contract for the divider model, implemented by HorizontalDividerEpoxyModel.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

public interface HorizontalDividerModelBuilder {
    HorizontalDividerModelBuilder setId(CharSequence id);

    HorizontalDividerModelBuilder setOnModelBoundListener(OnModelBoundListener<HorizontalDividerEpoxyModel, SectionHeaderModel.SectionHeaderHolder> listener);

    /**
     * The callback goes to Epoxy's spanSizeOverride on the model.
     */
    HorizontalDividerModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
