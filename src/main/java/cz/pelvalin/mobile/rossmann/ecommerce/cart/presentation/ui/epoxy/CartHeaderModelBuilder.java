/*
 * Fluent builder contract for the cart summary header, covering the cart detail, the edit
 * callback, the Context and an id taken from numbers.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy;

import android.content.Context;

import app.cart.detail.CartDetailVo;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface CartHeaderModelBuilder {
    // @formatter:off
    CartHeaderModelBuilder onEditClick(Function0<Unit> onEditClick);
    CartHeaderModelBuilder cartItem(CartDetailVo cartItem);
    CartHeaderModelBuilder numbers(Number... numbers);
    CartHeaderModelBuilder context(Context context);
    // @formatter:on
}
