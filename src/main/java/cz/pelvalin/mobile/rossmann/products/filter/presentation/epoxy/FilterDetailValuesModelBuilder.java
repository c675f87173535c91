/*
 * Chainable builder contract for a FilterItemVo row: set the id, the item, a boolean flag and a
 * callback taking a string and a boolean, each returning the builder.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import filter2.FilterItemVo;

public interface FilterDetailValuesModelBuilder {
    FilterDetailValuesModelBuilder setIdCharSequence(CharSequence id);

    FilterDetailValuesModelBuilder hasStartIcon(boolean hasStartIcon);

    FilterDetailValuesModelBuilder item(FilterItemVo item);

    FilterDetailValuesModelBuilder onCheckedChange(kotlin.jvm.functions.Function2<? super String, ? super Boolean, kotlin.Unit> onCheckedChange);
}
