package app.club.ui

import android.view.View
import app.binding.PromotionBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.r_2
import com.airbnb.epoxy.v_2
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.CarouselCampaign
import w4.f_2

@EpoxyModelClass
abstract class CouponCampaignModel : v_2<CouponCampaignModel.CouponCampaignHolder>() {

    @EpoxyAttribute
    var campaign: CarouselCampaign? = null

    /**
     * Must be set before the model is bound, or the first click on a non-null campaign throws.
     */
    @EpoxyAttribute
    lateinit var onCamapignClick: (CarouselCampaign) -> Unit

    override fun B1(): Int = R.layout.item_coupons_campaign

    override fun x1(holder: CouponCampaignHolder) {
        holder.binding.run {
            // A null campaign or a missing image gives a null URL, which is still handed to the
            // loader.
            val couponImage = campaign?.couponImage?.url

            // queue loading of the campaign picture into the promotion image
            m4.a_2.a(vPromotionImage.context).c(
                f_2.a_2(vPromotionImage.context).c(couponImage?.url).o(vPromotionImage).b()
            )

            // campaign is read when the click happens, so a click on a null campaign does nothing.
            root.setOnClickListener {
                campaign?.let(onCamapignClick)
            }
        }
    }

    class CouponCampaignHolder : r_2() {

        /**
         * Set only in a() when the view is attached; reading it earlier throws.
         */
        lateinit var binding: PromotionBinding
            private set

        override fun a(itemView: View) {
            binding = PromotionBinding.bind(itemView)
        }
    }
}
