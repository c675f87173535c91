/*
 * Fixed set of four price kinds, one of them UNDEFINED, carrying no data.
 */
package cz.pelvalin.mobile.rossmann.products.model;

public enum PriceType {
  REGULAR,
  ROSSMANN_CLUB,
  ROSSMANEK,
  UNDEFINED,
}
