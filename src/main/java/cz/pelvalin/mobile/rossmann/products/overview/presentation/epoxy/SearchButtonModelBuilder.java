package cz.pelvalin.mobile.rossmann.products.overview.presentation.epoxy;

import fn.v_2;

import qn.a_2;

/**
 * Both setters return the builder. The click callback is an a_2 of v_2.
 */
public interface SearchButtonModelBuilder {

  SearchButtonModelBuilder identify(CharSequence id);

  SearchButtonModelBuilder onSearchClick(a_2<v_2> onClick);
}
