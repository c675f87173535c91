/*
 * Chainable setters for the header row, each returning the builder; ShelfHeaderModel returns
 * itself from all four, and all but identify call onMutation first.
 */
package cz.pelvalin.mobile.rossmann.products.overview.presentation.epoxy;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface ShelfHeaderModelBuilder {

  ShelfHeaderModelBuilder identify(CharSequence id);

  ShelfHeaderModelBuilder title(String title);

  ShelfHeaderModelBuilder onClick(Function0<Unit> onClick);

  ShelfHeaderModelBuilder hasChild(boolean hasChild);
}
