package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy;

import filter2.PromotionDao;

/**
 * Builder view of the selected filter model. Each setter returns the builder for chaining.
 */
public interface FilterDetailModelBuilder {
    FilterDetailModelBuilder setIdCharSequence(CharSequence id);

    FilterDetailModelBuilder onClick(qn.a_2<fn.v_2> onClick);

    FilterDetailModelBuilder item(PromotionDao item);

    FilterDetailModelBuilder onItemClick(qn.l_2<? super PromotionDao, fn.v_2> onItemClick);
}
