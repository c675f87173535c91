/*
 * Builder contract for a price model; each setter returns the builder for chaining, and labelRes
 * and savingPercent take boxed Integer and Float, so they accept null.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import cz.pelvalin.mobile.rossmann.products.model.PriceType;

public interface DetailPriceModelBuilder {
  DetailPriceModelBuilder id(CharSequence id);

  DetailPriceModelBuilder discountText(String discountText);

  DetailPriceModelBuilder priceType(PriceType priceType);

  DetailPriceModelBuilder labelRes(Integer labelRes);

  DetailPriceModelBuilder savingPercent(Float savingPercent);

  DetailPriceModelBuilder priceText(String priceText);

  DetailPriceModelBuilder oldPrice(String oldPrice);
}
