package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import fn.v_2;

import qn.l_2;

/**
 * Setters return the builder. The text callback takes a single String argument.
 */
public interface SearchModelBuilder {

  SearchModelBuilder onTextChanged2(l_2<? super String, v_2> onTextChanged);

  SearchModelBuilder identify(CharSequence id);

  SearchModelBuilder placeholder(String text);
}
