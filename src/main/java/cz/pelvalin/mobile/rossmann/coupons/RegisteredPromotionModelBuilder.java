package cz.pelvalin.mobile.rossmann.coupons;

import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion;

import fn.v_2;

import qn.l_2;

/**
 * Implemented by RegisteredPromotionModel2. There, onPromotionClick sets the activate callback and
 * onPromotionLongClick sets the deactivate callback.
 */
public interface RegisteredPromotionModelBuilder {
    // @formatter:off
    RegisteredPromotionModelBuilder onPromotionLongClick(l_2<? super RegisteredPromotion, v_2> listener);
    RegisteredPromotionModelBuilder onPromotionClick(l_2<? super RegisteredPromotion, v_2> listener);
    RegisteredPromotionModelBuilder id(CharSequence id);
    RegisteredPromotionModelBuilder registeredPromotion(RegisteredPromotion registeredPromotion);
    RegisteredPromotionModelBuilder clientPoints(Integer clientPoints);
    RegisteredPromotionModelBuilder activationButtonEnabled(boolean activationButtonEnabled);
    // @formatter:on
}
