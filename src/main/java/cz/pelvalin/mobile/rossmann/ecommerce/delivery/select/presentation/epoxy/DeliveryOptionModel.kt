/*
 * An Epoxy model that draws one delivery option as a card. The card has an image, title, body,
 * HTML note, an optional carrier row, a snackbar note, a selected-state icon and up to two action
 * buttons. Epoxy generates DeliveryOptionModel_ from the annotated fields, and the controller
 * fills in that subclass. bind copies the fields onto the ConstraintCardBinding that Holder
 * creates from the item view. The three click lambdas are lateinit and are read only when a tap
 * happens, so they must be set before the row can be tapped.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation.epoxy

import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.ui.binding2.ConstraintCardBinding
import app.extensions.loadImageUrl
import app.extensions.setHtmlTextOrHide
import app.extensions.setTextOrHide
import telsator.LayoutRes

@EpoxyModelClass
abstract class DeliveryOptionModel : EpoxyModelWithHolder<DeliveryOptionModel.Holder>() {

    /**
     * When true, the check icon in the card is shown. Otherwise it is explicitly hidden, so a
     * recycled card does not keep a stale mark.
     */
    @EpoxyAttribute
    var deliverySelected = false

    @EpoxyAttribute
    var imageUrl: String? = null

    @EpoxyAttribute
    @JvmField
    var title: String? = null

    @EpoxyAttribute
    @JvmField
    var body: String? = null

    @EpoxyAttribute
    @JvmField
    var note: String? = null

    @EpoxyAttribute
    @JvmField
    var carrierPrice: String? = null

    @EpoxyAttribute
    @JvmField
    var carrierTitle: String? = null

    @EpoxyAttribute
    var carrierIconUrl: String? = null

    /**
     * If this is null or blank, the snackbar view is hidden.
     */
    @EpoxyAttribute
    var snackbarText: String? = null

    @EpoxyAttribute
    @JvmField
    var firstButtonText: String? = null

    @EpoxyAttribute
    @JvmField
    var secondButtonText: String? = null

    /**
     * DoNotHash keeps the lambda out of equals and hashCode, so a new lambda on each build does
     * not make Epoxy treat the row as changed and rebind it.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onItemClickListener: () -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onFirstButtonClickListener: () -> Unit

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onSecondButtonClickListener: () -> Unit

    override fun getDefaultLayout(): Int = LayoutRes.item_delivery_option

    /**
     * Every view property is set on every bind, including explicit hiding, because a recycled
     * holder still shows whatever the previous model bound.
     */
    override fun bind(holder: Holder) {
        super.bind(holder)
        with(holder.binding) {
            // The listener is passed as a method reference, so onItemClickListener is only read at
            // tap time.
            cardView.setOnClickListener(::itemClicked)
            iconImage.isVisible = deliverySelected
            snackbar.isVisible = !snackbarText.isNullOrBlank()
            // orEmpty clears text left behind by a previous row even when the view is hidden.
            snackbar.text = snackbarText.orEmpty()

            bindTexts()
            bindCarrier()
            bindButtons()
        }
    }

    private fun itemClicked(view: View) {
        onItemClickListener()
    }

    private fun ConstraintCardBinding.bindTexts() {
        imageLoader.setUrl(imageUrl)
        titleText.setTextOrHide(this@DeliveryOptionModel.title)
        subtitleText.setTextOrHide(this@DeliveryOptionModel.body)
        // Only the note is rendered as HTML. The title and body are set as plain text.
        detailText.setHtmlTextOrHide(this@DeliveryOptionModel.note)
    }

    /**
     * Both click listeners are attached whether or not their button has text.
     */
    private fun ConstraintCardBinding.bindButtons() {
        actionButton.setTextOrHide(firstButtonText)
        actionButton.setOnClickListener(::firstButtonClicked)

        // The divider between the buttons shows only when the second button has text. For example,
        // "Change store" shows it, and null or "  " hides it.
        dividerView.isVisible = secondButtonText.isNullOrBlank().not()
        secondaryButton.setTextOrHide(secondButtonText)
        secondaryButton.setOnClickListener(::secondButtonClicked)
    }

    // The carrier row is shown only when its price, title and icon are all present
    private fun ConstraintCardBinding.bindCarrier() {
        // All three views are hidden explicitly, so a recycled card that showed a carrier row does
        // not keep it when any one of the three values is missing.
        if (this@DeliveryOptionModel.carrierPrice.isNullOrBlank() ||
            this@DeliveryOptionModel.carrierTitle.isNullOrBlank() ||
            carrierIconUrl.isNullOrBlank()
        ) {
            priceText.isVisible = false
            labelText.isVisible = false
            thumbnailImage.isVisible = false
        } else {
            priceText.setTextOrHide(this@DeliveryOptionModel.carrierPrice)
            labelText.setTextOrHide(this@DeliveryOptionModel.carrierTitle)
            thumbnailImage.loadImageUrl(carrierIconUrl)
        }
    }

    private fun firstButtonClicked(view: View) {
        onFirstButtonClickListener()
    }

    private fun secondButtonClicked(view: View) {
        onSecondButtonClickListener()
    }

    /**
     * bindView runs once for each created item view. The binding it stores is reused by every
     * later bind of that holder.
     */
    class Holder : EpoxyHolder() {
        lateinit var binding: ConstraintCardBinding
            private set

        override fun bindView(itemView: View) {
            binding = ConstraintCardBinding.bind(itemView)
        }
    }

}
