/*
 * Chainable setters for the image carousel model: a string id and the list of image models.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import java.util.List;

public interface DetailImageGalleryModelBuilder {
  DetailImageGalleryModelBuilder id(CharSequence key);

  DetailImageGalleryModelBuilder models(List<? extends DetailImageModel> models);
}
