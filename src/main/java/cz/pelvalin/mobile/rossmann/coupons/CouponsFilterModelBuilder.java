/*
 * Fluent builder contract for the coupon filter item, limited to setting an id.
 */
package cz.pelvalin.mobile.rossmann.coupons;

public interface CouponsFilterModelBuilder {
    // @formatter:off
    CouponsFilterModelBuilder id(CharSequence id);
    // @formatter:on
}
