package app.club.ui;

import cz.pelvalin.mobile.rossmann.club.models.CarouselCampaign;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Fluent builder for the coupons campaign model; every setter returns the builder, so calls can be
 * chained before the model is added.
 */
public interface CouponsCampaignModelBuilder {

    /**
     * @param id The new ID used to identify this model across changes to your data, or after
     * state restorations.
     */
    CouponsCampaignModelBuilder id(CharSequence id);

    /**
     * @param clickListener The new click listener or null.
     */
    CouponsCampaignModelBuilder clickListener(Function1<? super CarouselCampaign, Unit> clickListener);

    /**
     * @param carouselCampaign The new carouselCampaign value
     */
    CouponsCampaignModelBuilder carouselCampaign(CarouselCampaign carouselCampaign);
}
