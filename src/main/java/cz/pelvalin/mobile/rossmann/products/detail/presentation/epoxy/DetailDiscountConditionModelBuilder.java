/*
 * Builder methods for the discount-condition model, implemented by
 * DetailDiscountConditionEpoxyModel, each returning the builder for chaining.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

public interface DetailDiscountConditionModelBuilder {
  DetailDiscountConditionModelBuilder id(CharSequence id);

  DetailDiscountConditionModelBuilder description(String discountConditionDescription);
}
