/*
 * Chainable builder contract for a chip group: set the id, the SortingOption list, the selected
 * value string and a selection callback taking a string, each returning the builder.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import java.util.List;

import filter.SortingOption;

public interface FilterChipsModelBuilder {
    FilterChipsModelBuilder setIdCharSequence(CharSequence id);

    FilterChipsModelBuilder items(List<SortingOption> items);

    FilterChipsModelBuilder selectedItem(String selectedItem);

    FilterChipsModelBuilder onItemSelected(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onItemSelected);
}
