/*
 * Chainable setters for a search-field row, each returning the builder; SearchModel returns itself
 * from all three.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface SearchModelBuilder {

  SearchModelBuilder onTextChanged2(Function1<? super String, Unit> onTextChanged);

  SearchModelBuilder identify(CharSequence id);

  SearchModelBuilder placeholder(String text);
}
