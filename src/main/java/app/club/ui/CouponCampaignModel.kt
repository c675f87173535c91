/*
 * Shows one coupon campaign in an Epoxy list: bind loads the campaign's coupon image into the
 * promotion view with Coil and makes the whole item clickable. Epoxy runs the holder's bindView
 * before bind, so the binding exists by then, and a click passes the current campaign to
 * clickListener.
 */
package app.club.ui

import android.view.View
import app.binding.PromotionBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.CarouselCampaign

@EpoxyModelClass
abstract class CouponsCampaignModel : EpoxyModelWithHolder<CouponsCampaignModel.Holder>() {

    @EpoxyAttribute
    var carouselCampaign: CarouselCampaign? = null

    @EpoxyAttribute
    lateinit var clickListener: (CarouselCampaign) -> Unit

    override fun getDefaultLayout(): Int = R.layout.item_coupons_campaign

    override fun bind(holder: Holder) {
        holder.binding.run {
            // A null campaign or image makes the value handed to the image request null.
            val couponImage = carouselCampaign?.couponImage?.url

            // queue loading of the campaign picture into the promotion image
            vPromotionImage.context.imageLoader.enqueue(
                ImageRequest.Builder(vPromotionImage.context).data(couponImage?.url).target(vPromotionImage).build()
            )

            // The listener is read only when a click comes with a non-null campaign, so clicks do
            // nothing while carouselCampaign is null.
            root.setOnClickListener {
                carouselCampaign?.let(clickListener)
            }
        }
    }

    class Holder : EpoxyHolder() {

        /**
         * Set only in bindView() when the view is attached; reading it earlier throws.
         */
        lateinit var binding: PromotionBinding
            private set

        override fun bindView(itemView: View) {
            binding = PromotionBinding.bind(itemView)
        }
    }
}
