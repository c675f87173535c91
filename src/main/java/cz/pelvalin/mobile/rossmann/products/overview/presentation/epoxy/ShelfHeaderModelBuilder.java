package cz.pelvalin.mobile.rossmann.products.overview.presentation.epoxy;

import fn.v_2;

import qn.a_2;

/**
 * Setters return the builder. hasChild takes a plain boolean.
 */
public interface ShelfHeaderModelBuilder {

  ShelfHeaderModelBuilder identify(CharSequence id);

  ShelfHeaderModelBuilder title(String title);

  ShelfHeaderModelBuilder onClick(a_2<v_2> onClick);

  ShelfHeaderModelBuilder hasChild(boolean hasChild);
}
