/*
 * Chainable setters a controller uses to fill in the producer block model; each returns the
 * builder so calls can be strung together.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

public interface DetailAboutModelBuilder {
  DetailAboutModelBuilder producerName(String producerName);

  DetailAboutModelBuilder id(CharSequence key);

  DetailAboutModelBuilder description(String description);

  DetailAboutModelBuilder producerIconUrl(String producerIconUrl);
}
