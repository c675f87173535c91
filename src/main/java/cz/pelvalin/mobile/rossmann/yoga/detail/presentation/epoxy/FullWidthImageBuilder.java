/*
 * Declares the chainable setters for a full-width image model: its id and the image URL.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy;

/**
 * Builder methods of {@link FullWidthImageEpoxyModel}.
 */
public interface FullWidthImageBuilder  {
  @SuppressWarnings("MixedMutabilityReturnType")
  FullWidthImageBuilder setId(CharSequence id);

  @SuppressWarnings("MixedMutabilityReturnType")
  FullWidthImageBuilder url(String url);
}
