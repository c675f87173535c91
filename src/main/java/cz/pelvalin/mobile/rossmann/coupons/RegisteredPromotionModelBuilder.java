/*
 * Fluent builder contract for the registered promotion list item. Each setter returns the builder,
 * so a controller can chain the promotion, points, button state, id and both callbacks in one
 * expression.
 */
package cz.pelvalin.mobile.rossmann.coupons;

import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Implemented by RegisteredPromotionEpoxyModel. There, onPromotionClick sets the activate callback and
 * onPromotionLongClick sets the deactivate callback.
 */
public interface RegisteredPromotionModelBuilder {
    // @formatter:off
    RegisteredPromotionModelBuilder onPromotionLongClick(Function1<? super RegisteredPromotion, Unit> listener);
    RegisteredPromotionModelBuilder onPromotionClick(Function1<? super RegisteredPromotion, Unit> listener);
    RegisteredPromotionModelBuilder id(CharSequence id);
    RegisteredPromotionModelBuilder registeredPromotion(RegisteredPromotion registeredPromotion);
    /**
     * Takes a boxed Integer, so null points can be passed.
     */
    RegisteredPromotionModelBuilder clientPoints(Integer clientPoints);
    RegisteredPromotionModelBuilder activationButtonEnabled(boolean activationButtonEnabled);
    // @formatter:on
}
