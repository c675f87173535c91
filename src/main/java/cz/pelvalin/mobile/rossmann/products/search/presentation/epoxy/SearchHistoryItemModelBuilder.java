package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import com.airbnb.epoxy.EpoxyModel;

import fn.v_2;

import qn.l_2;

/**
 * Chainable setters for one search history row, plus a span override for grid layouts.
 */
public interface SearchHistoryItemModelBuilder {
    SearchHistoryItemModelBuilder setId(CharSequence id);

    SearchHistoryItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    SearchHistoryItemModelBuilder setTitle(String title);

    SearchHistoryItemModelBuilder setOnTitleClickListener(l_2<? super String, v_2> listener);
}
