package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import user.profile.Address2;

/**
 * Builder interface of {@link OrderDetailDeliveryInfoTileModel_}.
 */
public interface OrderDetailDeliveryInfoTileModelBuilder {
    /**
     * Chainable setters for the delivery tile; note takes the value the model stores through
     * setNote.
     */
    public OrderDetailDeliveryInfoTileModelBuilder address(Address2 address);

    public OrderDetailDeliveryInfoTileModelBuilder id(CharSequence id);

    public OrderDetailDeliveryInfoTileModelBuilder title(String title);

    public OrderDetailDeliveryInfoTileModelBuilder note(String userComment);
}
