/*
 * Chainable setter contract for the range-input row: each method returns the builder, and
 * RangeInputModel implements it by returning itself.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import filter2.PriceRange;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public interface RangeInputModelBuilder {

  RangeInputModelBuilder data(PriceRange data);

  RangeInputModelBuilder onRangeChanged(
      Function2<? super Integer, ? super Integer, Unit> rangeChangeListener);

  RangeInputModelBuilder identify(CharSequence id);
}
