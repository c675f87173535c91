/*
 * Declares the chainable setters for the paragraph model: its id and the text string.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy;

/**
 * Builder methods of {@link HtmlParagraphEpoxyModel}.
 */
public interface HtmlParagraphBuilder  {
  @SuppressWarnings("MixedMutabilityReturnType")
  HtmlParagraphBuilder setId(CharSequence id);

  @SuppressWarnings("MixedMutabilityReturnType")
  HtmlParagraphBuilder text(String text);
}
