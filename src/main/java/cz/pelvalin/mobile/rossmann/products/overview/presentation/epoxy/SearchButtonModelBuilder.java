package cz.pelvalin.mobile.rossmann.products.overview.presentation.epoxy;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Both setters return the builder. The click callback is an Function0 of Unit.
 */
public interface SearchButtonModelBuilder {

  SearchButtonModelBuilder identify(CharSequence id);

  SearchButtonModelBuilder onSearchClick(Function0<Unit> onClick);
}
