/*
 * Declares the chainable setters for the clear-history header model: its id, a bind listener, a
 * no-argument callback for the clear action and a span-size override. Each setter returns the
 * builder, so one expression can configure the whole model.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder methods of {@link SearchHistoryHeaderEpoxyModel}.
 */
public interface SearchHistoryHeaderBuilder  {
  @SuppressWarnings("MixedMutabilityReturnType")
  SearchHistoryHeaderBuilder setId(CharSequence id);

  @SuppressWarnings("MixedMutabilityReturnType")
  SearchHistoryHeaderBuilder onBind(
      OnModelBoundListener<SearchHistoryHeaderEpoxyModel, ClearSearchHistoryModel.ClearSearchHistoryHolder> boundListener);

  /**
   * The callback takes no arguments and returns Unit.
   */
  @SuppressWarnings("MixedMutabilityReturnType")
  SearchHistoryHeaderBuilder setOnSearchHistoryClearClick(Function0<Unit> onSearchHistoryClearClick);

  /**
   * Lets the header report its own span size when it sits in a grid.
   */
  @SuppressWarnings("MixedMutabilityReturnType")
  SearchHistoryHeaderBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
