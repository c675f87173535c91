/*
 * Builds an Epoxy coupon list from four public properties and a private store/e-shop tab
 * selection: an optional campaign banner, a filter row, the promotions matching the selected tab,
 * and an empty-state view when none match. Each setter, and the tab callback given to the filter
 * model, cancels any pending asynchronous build and requests a new one, so buildModels reads the
 * latest field values.
 */
package cz.pelvalin.mobile.rossmann.coupons

import android.content.Context
import androidx.core.content.ContextCompat
import app.club.ui.CouponsCampaignModel_
import com.airbnb.epoxy.AsyncEpoxyController
import com.google.android.material.internal.ViewUtils
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.CarouselCampaign
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionType
import emptystate.EmptyViewModel

internal class CouponsController(
    private val context: Context,
    private val onCarouselCampaignClick: (CarouselCampaign) -> Unit,
    private val onActivationButtonClick: (RegisteredPromotion) -> Unit,
    private val onPromotionClick: (RegisteredPromotion) -> Unit
) : AsyncEpoxyController() {

    var carouselCampaign: CarouselCampaign? = null
        set(value) {
            // An equal value returns early, so reassigning the same campaign does not rebuild;
            // cancelling first drops any queued build that would use stale state.
            if (value == field) return
            field = value
            cancelPendingModelBuild()
            requestModelBuild()
        }

    var clientPoints: Int? = null
        set(value) {
            if (value == field) return
            field = value
            cancelPendingModelBuild()
            requestModelBuild()
        }

    var registeredPromotions: List<RegisteredPromotion>? = null
        set(value) {
            // Unlike the other setters there is no equality check, so every assignment, even of
            // the same list, triggers a rebuild.
            field = value
            cancelPendingModelBuild()
            requestModelBuild()
        }

    var activationButtonsEnabled: Boolean = true
        set(value) {
            if (value == field) return
            field = value
            cancelPendingModelBuild()
            requestModelBuild()
        }

    private var promotionType = RegisteredPromotionType.STORE

    /**
     * This is recomputed on each access, so the empty-state title follows the currently selected
     * tab.
     */
    private val emptyTitle
        get() = when (promotionType) {
            RegisteredPromotionType.STORE -> context.getString(R.string.coupons_empty_store)
            RegisteredPromotionType.ESHOP -> context.getString(R.string.coupons_empty_eshop)
        }

    /**
     * A promotion with null promotionTypes matches no tab, so it is never listed.
     */
    private fun RegisteredPromotion.isOfCurrentType() = promotionTypes?.contains(promotionType) ?: false

    private fun setPromotionType(promotionType: RegisteredPromotionType) {
        if (this.promotionType == promotionType) return
        this.promotionType = promotionType
        cancelPendingModelBuild()
        requestModelBuild()
    }

    override fun buildModels() {
        val campaign = carouselCampaign
        // The banner is added only when a campaign is set and its coupon image has a URL.
        if (campaign != null && campaign.couponImage?.url != null) {
            CouponsCampaignModel_()
                .id("coupons_campaign")
                .carouselCampaign(campaign)
                .clickListener(onCarouselCampaignClick)
                .also(::add)
        }
        CouponsFilterModel(::setPromotionType)
            .id("coupons filter")
            .also(::add)
        registeredPromotions
            ?.filter { it.isOfCurrentType() }
            ?.forEach { promotion ->
                RegisteredPromotionEpoxyModel()
                    .id(promotion.id)
                    .clientPoints(clientPoints)
                    .activationButtonEnabled(activationButtonsEnabled)
                    .registeredPromotion(promotion)
                    .onPromotionClick(onActivationButtonClick)
                    .onPromotionLongClick(onPromotionClick)
                    .also(::add)
            }

        // This is true when the list is null (none yields null, and null != false) or when no
        // promotion matches the tab, for example a list holding only ESHOP promotions while STORE
        // is selected.
        if (registeredPromotions?.none { it.isOfCurrentType() } != false) {
            EmptyViewModel().apply {
                id("empty")
                setIcon(ContextCompat.getDrawable(context, R.drawable.ic_empty_box))
                // On every bind this sets the top padding to 16 dp converted to pixels and keeps
                // the other sides unchanged.
                setOnBindListener { _, view, _ ->
                    view.setPadding(
                        view.paddingLeft,
                        ViewUtils.dpToPx(context, 16).toInt(),
                        view.paddingRight,
                        view.paddingBottom
                    )
                }
                setCustomHeight(-2)
                setTitle(emptyTitle)
            }.also(::add)
        }
    }
}
