/*
 * Chainable setter contract for a search history row, implemented by SearchHistoryItemEpoxyModel.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface SearchHistoryItemModelBuilder {
    SearchHistoryItemModelBuilder setId(CharSequence id);

    SearchHistoryItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    SearchHistoryItemModelBuilder setTitle(String title);

    /**
     * The callback receives a String, and the implementation stores it in onItemClickListener.
     */
    SearchHistoryItemModelBuilder setOnTitleClickListener(Function1<? super String, Unit> listener);
}
