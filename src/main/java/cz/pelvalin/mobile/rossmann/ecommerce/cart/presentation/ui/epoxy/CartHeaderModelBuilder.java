package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy;

import android.content.Context;

import app.cart.detail.CartDetail;

import fn.v_2;

import qn.a_2;

/**
 * Chained setters for CartHeaderModel. The numbers become the model id.
 */
public interface CartHeaderModelBuilder {
    // @formatter:off
    CartHeaderModelBuilder onEditClick(a_2<v_2> onEditClick);
    CartHeaderModelBuilder cartItem(CartDetail cartItem);
    CartHeaderModelBuilder numbers(Number... numbers);
    CartHeaderModelBuilder context(Context context);
    // @formatter:on
}
