/*
 * Chainable builder contract for a FilterGroup row: set the id, the group, a no-argument click
 * callback and a callback receiving the group, each returning the builder.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import filter2.FilterGroup;

public interface FilterDetailModelBuilder {
    FilterDetailModelBuilder setIdCharSequence(CharSequence id);

    FilterDetailModelBuilder onClick(kotlin.jvm.functions.Function0<kotlin.Unit> onClick);

    FilterDetailModelBuilder item(FilterGroup item);

    FilterDetailModelBuilder onItemClick(kotlin.jvm.functions.Function1<? super FilterGroup, kotlin.Unit> onItemClick);
}
