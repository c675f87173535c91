package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import fn.v_2;

import qn.a_2;

/**
 * Builder interface of {@link OrderDetailSectionHeaderModel_}.
 */
public interface OrderDetailSectionHeaderModelBuilder {
    /**
     * Each setter returns the builder so calls chain; setting a property twice keeps the last
     * value.
     */
    public OrderDetailSectionHeaderModelBuilder id(CharSequence id);

    public OrderDetailSectionHeaderModelBuilder title(String title);

    public OrderDetailSectionHeaderModelBuilder onClick(a_2<v_2> onClick);

    public OrderDetailSectionHeaderModelBuilder buttonText(String buttonText);
}
