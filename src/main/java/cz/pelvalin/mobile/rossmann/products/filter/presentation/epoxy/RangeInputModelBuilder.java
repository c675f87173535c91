package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import filter2.RangeFilter;

import fn.v_2;

import qn.p_2;

/**
 * Each setter returns the builder, so calls can be chained in one expression.
 */
public interface RangeInputModelBuilder {

  RangeInputModelBuilder data(RangeFilter data);

  RangeInputModelBuilder onRangeChanged(
      p_2<? super Integer, ? super Integer, v_2> rangeChangeListener);

  RangeInputModelBuilder identify(CharSequence id);
}
