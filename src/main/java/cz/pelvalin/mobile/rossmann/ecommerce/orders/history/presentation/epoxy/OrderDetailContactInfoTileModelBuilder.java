package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

/**
 * Builder interface of {@link OrderDetailContactInfoTileModel_}.
 */
public interface OrderDetailContactInfoTileModelBuilder {
    /**
     * Setters return the builder, so a tile is filled by chaining email, phone and id.
     */
    public OrderDetailContactInfoTileModelBuilder email(String email);

    public OrderDetailContactInfoTileModelBuilder id(CharSequence id);

    public OrderDetailContactInfoTileModelBuilder phone(String phone);
}
