/*
 * Chainable builder contract setting a section model's id and title string.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

public interface FilterSectionModelBuilder {
    FilterSectionModelBuilder id(CharSequence id);

    FilterSectionModelBuilder title(String title);
}
