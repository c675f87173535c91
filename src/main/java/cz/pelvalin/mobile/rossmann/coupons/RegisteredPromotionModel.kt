/*
 * Renders one registered promotion as an Epoxy row. It loads the promotion image with Coil, shows
 * the active block, inactive block or active label, and formats the validity date and the points.
 * It styles the activation button from buttonDesign. The caller assigns registeredPromotion,
 * availablePoints and the callbacks before Epoxy calls bind. bind also computes the private
 * activating flag, which the activation button's click handler reads later to choose between the
 * activate and deactivate callbacks.
 */
package cz.pelvalin.mobile.rossmann.coupons

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.ActivationBinding
import app.binding.ValidityDateItemBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.ButtonDesign
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion
import app.format.DateFormatter

abstract class RegisteredPromotionModel : EpoxyModelWithHolder<RegisteredPromotionModel.RegisteredPromotionHolder>() {

    /**
     * This must be assigned before bind runs, otherwise accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var registeredPromotion: RegisteredPromotion
    var enabled: Boolean = true
    /**
     * When this is null, the missing-points label stays hidden and the points check does not
     * change activating.
     */
    var availablePoints: Int? = null
    var onActivateClick: ((RegisteredPromotion) -> Unit)? = null
    var onDeactivateClick: ((RegisteredPromotion) -> Unit)? = null
    // Decides which callback the activation button invokes
    private var activating: Boolean = true

    /**
     * The flag is read at click time, so it reflects the last bind. Both callbacks are optional,
     * and a null callback makes the click do nothing.
     */
    private fun handleActivateClick(view: View) {
        if (activating) {
            onActivateClick?.invoke(registeredPromotion)
        } else {
            onDeactivateClick?.invoke(registeredPromotion)
        }
    }

    private fun handleDeactivateClick(view: View) {
        onDeactivateClick?.invoke(registeredPromotion)
    }

    override fun getDefaultLayout(): Int = R.layout.item_registered_promotion

    override fun bind(holder: RegisteredPromotionHolder) {
        super.bind(holder)

        with(holder.binding) {
            // A tap anywhere on the row calls the deactivate callback, whatever the promotion's
            // state.
            root.setOnClickListener(this@RegisteredPromotionModel::handleDeactivateClick)

            val loader = holder.binding.vPromotionImage.context.imageLoader
            // If any link in this chain is null, the URL is null, and the request is still built
            // and enqueued with that null data.
            val url = registeredPromotion.pictures?.listItem?.url?.url

            val request = ImageRequest.Builder(holder.binding.vPromotionImage.context)
                    .data(url)
                    .target(holder.binding.vPromotionImage)
                    .build()


            loader.enqueue(request)

            // For example, active=true with allowDeactivation shows the active block and the
            // button. active=true without it shows only the label. active=false shows the inactive
            // block and the button. active=null shows none of them.
            val isActiveBlock = registeredPromotion.active == true && registeredPromotion.allowDeactivation
            vActiveBlock.root.isVisible = isActiveBlock
            vInactiveBlock.root.isVisible = registeredPromotion.active == false
            vActiveLabel.isVisible = registeredPromotion.active == true && !registeredPromotion.allowDeactivation
            vActivationButton.isVisible = registeredPromotion.active == false || isActiveBlock

            // The date falls back to the theme's text_primary color when the promotion has no
            // hexColorValue.
            ValidityDateItemBinding.bind(root).validDate.apply {
                text = DateFormatter.formatDate(context, registeredPromotion.normalizedValidTo)
                setTextColor(registeredPromotion.hexColorValue ?: ResourcesCompat.getColor(resources, R.color.text_primary, context.theme))
            }

            vActivationButton.apply {
                // The label reads "deactivate" only when active is true. A false or null active
                // value gets the activate label.
                text = resources.getString(if (registeredPromotion.active == true) R.string.promotion_detail_deactivate_label else R.string.promotion_item_activate_label)
                // The DARK design is an outlined button with primary text on white, and every
                // other design is filled white-on-primary. The else branch clears the stroke
                // explicitly so a recycled view does not keep a DARK outline.
                if(registeredPromotion.buttonDesign== ButtonDesign.DARK){
                    setTextColor(ResourcesCompat.getColor(resources, R.color.primary, context.theme))
                    this.strokeColor = ResourcesCompat.getColorStateList(resources, R.color.primary, context.theme)
                    this.strokeWidth = resources.getDimensionPixelSize(R.dimen.coupon_activation_block_outline_width)
                    backgroundTintList  = ResourcesCompat.getColorStateList(resources, R.color.white, context.theme)
                }else{
                    setTextColor(ResourcesCompat.getColor(resources, R.color.white, context.theme))
                    this.strokeColor = null
                    this.strokeWidth=0
                    backgroundTintList  = ResourcesCompat.getColorStateList(resources, R.color.primary, context.theme)
                }

            }

            // This reads the visibility set above, so it equals isActiveBlock. A null points value
            // is shown as 0.
            if (vActiveBlock.root.isVisible) {
                vActiveBlock.vActiveBlockPoints.apply {
                    text = DateFormatter.formatTemplate(context, R.string.promotion_item_activate_value_template, registeredPromotion.points ?: 0)
                }
                activating = true
            }

            if (vInactiveBlock.root.isVisible) {
                vInactiveBlock.root.setBackgroundResource(if(registeredPromotion.buttonDesign==ButtonDesign.DARK) R.drawable.bg_coupon_block_inactive_dark else R.drawable.bg_coupon_block_inactive_light)
                vInactiveBlock.vInactiveBlockPoints.apply {
                    text = DateFormatter.formatTemplate(context, R.string.promotion_item_activate_value_template, registeredPromotion.points ?: 0)
                    setTextColor(ResourcesCompat.getColor(resources, if (registeredPromotion.buttonDesign == ButtonDesign.DARK) R.color.white else R.color.solid_text_secondary, context.theme))
                }

                // Example: with 30 available and 50 required, the label shows 20 and activating
                // becomes false, so the button calls onDeactivateClick. With 60 available, the
                // label is hidden and activating is true.
                if(availablePoints!= null && registeredPromotion.points!=null){
                    val points = availablePoints?.let{p ->
                        registeredPromotion.points?.let{
                            Pair(p, it)
                        }
                    }

                    points?.let{(p, r) ->
                        vInactiveBlock.vInactiveBlockPointsMissing.apply {
                            if(p >= r) {
                                isGone = true
                                activating = true
                            } else {
                                activating = false
                                isVisible = true
                                text = DateFormatter.formatTemplate(context, R.string.promotion_item_not_enough_points_label_template, r-p)
                                setTextColor(ResourcesCompat.getColor(resources, if (registeredPromotion.buttonDesign == ButtonDesign.DARK) R.color.white else R.color.solid_text_secondary, context.theme))
                            }
                        }
                    }
                }else{
                    // activating is not touched here, so it keeps whatever value it already held.
                    vInactiveBlock.vInactiveBlockPointsMissing.isGone = true
                }
            }

            // The listener is set after activating has been computed.
            vActivationButton.apply {
                setOnClickListener(this@RegisteredPromotionModel::handleActivateClick)
            }
        }
    }

    /**
     * Epoxy calls bindView before bind, so binding is initialized by the time bind reads it.
     */
    class RegisteredPromotionHolder : EpoxyHolder() {

        lateinit var binding: ActivationBinding
            private set

        override fun bindView(itemView: View) {
            binding = ActivationBinding.bind(itemView)
        }
    }
}
