/*
 * Declares the chainable setters for a section header model: its id, its title and a text colour
 * passed as a boxed Integer, which may be null.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy;

/**
 * Builder methods of {@link SectionHeaderEpoxyModel}.
 */
public interface SectionHeaderBuilder  {
  @SuppressWarnings("MixedMutabilityReturnType")
  SectionHeaderBuilder setId(CharSequence id);

  @SuppressWarnings("MixedMutabilityReturnType")
  SectionHeaderBuilder title(String title);

  @SuppressWarnings("MixedMutabilityReturnType")
  SectionHeaderBuilder textColor(Integer textColor);
}
