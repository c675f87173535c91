/*
 * An asynchronous Epoxy controller that turns a list of DeliveryOption values into a header
 * followed by one DeliveryOptionModel per option. setData stores the options and the selected
 * service and then asks for a rebuild. buildModels reads the stored list, so setData has to come
 * first. For each option, helper functions pick the body, price and button texts, and what each
 * button does, by option subtype and by whether a store, pick-up point or address is present. The
 * text helpers and the click helpers test the same conditions, so each button's label matches the
 * callback it fires.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation.epoxy

import android.content.Context
import com.airbnb.epoxy.AsyncEpoxyController
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import cz.pelvalin.mobile.view.HeaderWithSubtitleEpoxyModel
import app.extensions.formatNumber
import telsator.StringRes

class DeliveryOptionsController(
    private val context: Context,
    private val onItemClickListener: (DeliveryOption) -> Unit,
    private val onStoreDetailButtonClickListener: (DeliveryOption) -> Unit,
    private val onSelectStoreButtonClickListener: (DeliveryOption) -> Unit,
    private val onEnterAddressButtonClickListener: (DeliveryOption) -> Unit
) : AsyncEpoxyController() {

    /**
     * Reading this before setData has run throws UninitializedPropertyAccessException, so a build
     * must not run before the first setData.
     */
    private lateinit var list: List<DeliveryOption>
    /**
     * Only its id is used, to mark the matching option as selected. A null value marks none.
     */
    private var selectedDeliveryService: DeliveryService? = null

    override fun buildModels() {
        val header = HeaderWithSubtitleEpoxyModel()
        // The header keeps a fixed id, so Epoxy diffs it as the same row on every build.
        header.setId("header")
        header.setTitle(context.getString(StringRes.delivery_options_header))
        header.setShowTopSpace(false)
        add(header)
        list.forEach { addDeliveryOption(it) }
    }

    fun setData(
        listOfDeliveryServices: List<DeliveryOption>,
        selectedDeliveryService: DeliveryService?
    ) {
        this.list = listOfDeliveryServices
        this.selectedDeliveryService = selectedDeliveryService
        // The rebuild is scheduled, and buildModels then reads both fields set just above.
        requestModelBuild()
    }

    /**
     * Only home delivery gets the address button text. Every other subtype gets null.
     */
    private fun getAddressButtonText(deliveryOption: DeliveryOption) =
        if (deliveryOption is DeliveryOption.HomeDeliveryWithAddress) {
            context.getString(StringRes.delivery_address_button)
        } else null

    /**
     * The Epoxy id comes from the service id, so two options sharing a service id would collide in
     * diffing.
     */
    private fun addDeliveryOption(deliveryOption: DeliveryOption) {
        val deliveryOptionModel = DeliveryOptionModel_()
        deliveryOptionModel.id(deliveryOption.deliveryService.id)
        deliveryOptionModel.imageUrl(deliveryOption.deliveryService.mainIconUrl)
        // titleAlt goes into the card title, while the service's title goes into the carrier row
        // label.
        deliveryOptionModel.title(deliveryOption.deliveryService.titleAlt)
        deliveryOptionModel.body(getBodyText(deliveryOption))
        deliveryOptionModel.note(deliveryOption.deliveryService.description)
        deliveryOptionModel.carrierPrice(getFormattedPrice(deliveryOption.deliveryService))
        deliveryOptionModel.carrierTitle(deliveryOption.deliveryService.title)
        deliveryOptionModel.carrierIconUrl(deliveryOption.deliveryService.carrierIconUrl)
        deliveryOptionModel.onItemClickListener { onItemClickListener(deliveryOption) }
        deliveryOptionModel.firstButtonText(getFirstButtonText(deliveryOption))
        // The lambda calls getOnFirstButtonClick only at tap time, using the option captured in
        // this build.
        deliveryOptionModel.onFirstButtonClickListener { getOnFirstButtonClick(deliveryOption) }
        deliveryOptionModel.secondButtonText(getSecondButtonText(deliveryOption))
        deliveryOptionModel.onSecondButtonClickListener { getOnSecondButtonClick(deliveryOption) }
        // An option is marked selected when its service id equals the selected service's id. With
        // no selected service, nothing is marked.
        deliveryOptionModel.deliverySelected(deliveryOption.deliveryService.id == selectedDeliveryService?.id)
        deliveryOptionModel.snackbarText(deliveryOption.deliveryService.snackbarNote)

        add(deliveryOptionModel)
    }

    /**
     * Branch table: home delivery goes to address entry. Click and collect goes to store detail if
     * a store is set, otherwise to store selection. Pick-up goes to detail if a point is set,
     * otherwise to selection. Any other subtype does nothing.
     */
    private fun getOnFirstButtonClick(deliveryOption: DeliveryOption) {
        if (deliveryOption is DeliveryOption.HomeDeliveryWithAddress) {
            onEnterAddressButtonClickListener(deliveryOption)
        } else if (deliveryOption is DeliveryOption.ClickAndCollectWithStore) {
            if (deliveryOption.rossmannStore != null) onStoreDetailButtonClickListener(
                deliveryOption
            )
            else onSelectStoreButtonClickListener(deliveryOption)
        } else if (deliveryOption is DeliveryOption.PickUpDeliveryWithStore) {
            if (deliveryOption.pickUpPoint != null) onStoreDetailButtonClickListener(deliveryOption)
            else onSelectStoreButtonClickListener(deliveryOption)
        }
    }

    /**
     * This fires only when a store or point is already set, matching getSecondButtonText. In every
     * other case the second button has no text and a tap does nothing.
     */
    private fun getOnSecondButtonClick(deliveryOption: DeliveryOption) {
        if (deliveryOption is DeliveryOption.ClickAndCollectWithStore && deliveryOption.rossmannStore != null) {
            onSelectStoreButtonClickListener(deliveryOption)
        } else if (deliveryOption is DeliveryOption.PickUpDeliveryWithStore && deliveryOption.pickUpPoint != null) {
            onSelectStoreButtonClickListener(deliveryOption)
        }
    }

    /**
     * Other subtypes get null, so the first button is left without text.
     */
    private fun getFirstButtonText(deliveryOption: DeliveryOption) = when (deliveryOption) {
        is DeliveryOption.HomeDeliveryWithAddress -> getAddressButtonText(deliveryOption)
        is DeliveryOption.ClickAndCollectWithStore -> if (deliveryOption.rossmannStore != null) context.getString(
            StringRes.delivery_store_detail_button
        ) else getSelectStoreButtonText(deliveryOption)
        is DeliveryOption.PickUpDeliveryWithStore -> if (deliveryOption.pickUpPoint != null) context.getString(
            StringRes.delivery_pick_up_point_detail_button
        ) else getSelectStoreButtonText(deliveryOption)
        else -> null
    }

    /**
     * The second button exists only when a store or pick-up point is already chosen, and it offers
     * a change.
     */
    private fun getSecondButtonText(deliveryOption: DeliveryOption) =
        if (deliveryOption is DeliveryOption.ClickAndCollectWithStore && deliveryOption.rossmannStore != null) {
            getSelectStoreButtonText(deliveryOption)
        } else if (deliveryOption is DeliveryOption.PickUpDeliveryWithStore && deliveryOption.pickUpPoint != null) {
            getSelectStoreButtonText(deliveryOption)
        } else null


    /**
     * The caller decides which branch applies. getFirstButtonText calls this only when nothing is
     * set, so the first button reads "select". getSecondButtonText calls it only when something is
     * set, so the second button reads "change".
     */
    private fun getSelectStoreButtonText(deliveryOption: DeliveryOption) = when {
        deliveryOption is DeliveryOption.ClickAndCollectWithStore && deliveryOption.rossmannStore == null -> StringRes.delivery_select_store_button
        deliveryOption is DeliveryOption.ClickAndCollectWithStore -> StringRes.delivery_change_store_button
        deliveryOption is DeliveryOption.PickUpDeliveryWithStore && deliveryOption.pickUpPoint == null -> StringRes.delivery_select_pick_up_point_button
        deliveryOption is DeliveryOption.PickUpDeliveryWithStore -> StringRes.delivery_change_pick_up_point_button
        else -> null
    }?.let { context.getString(it) }

    /**
     * Other subtypes get a null body.
     */
    private fun getBodyText(deliveryOption: DeliveryOption) =
        if (deliveryOption is DeliveryOption.ClickAndCollectWithStore ||
            deliveryOption is DeliveryOption.PickUpDeliveryWithStore)
            getStoreDeliveryBody(deliveryOption)
        else if (deliveryOption is DeliveryOption.HomeDeliveryWithAddress) {
            getHomeDeliveryBody(deliveryOption)
        } else null

    /**
     * If no store or point is set, the body is null. A pick-up body includes the point's title
     * before its city and street.
     */
    private fun getStoreDeliveryBody(deliveryOption: DeliveryOption)  = when (deliveryOption) {
        is DeliveryOption.ClickAndCollectWithStore -> {
            deliveryOption.rossmannStore?.let {
                context.getString(
                    StringRes.delivery_store_body,
                    it.formatCityStreet()
                )
            }
        }
        is DeliveryOption.PickUpDeliveryWithStore -> {
            deliveryOption.pickUpPoint?.let {
                context.getString(
                    StringRes.delivery_pick_up_point_body,
                    it.title, it.formatCityStreet()
                )
            }
        }
        else -> null
    }

    /**
     * This picks one of two templates. An address with a null or blank note uses
     * delivery_home_body with six values: names, street, city, zip and phone. A non-blank note
     * uses delivery_home_body_with_note with that note as the seventh value.
     */
    private fun getHomeDeliveryBody(deliveryOption: DeliveryOption): String? {
        val address =
            deliveryOption.takeIf { it is DeliveryOption.HomeDeliveryWithAddress }?.let {
                (it as DeliveryOption.HomeDeliveryWithAddress).address
            }

        // Without a note the shorter text without the note placeholder is used
        if (address != null && address.note.isNullOrBlank()) {
            return context.getString(
                StringRes.delivery_home_body,
                address?.deliveryAddress?.firstName,
                address?.deliveryAddress?.lastName,
                address?.deliveryAddress?.street,
                address?.deliveryAddress?.city,
                address?.deliveryAddress?.zip,
                address?.deliveryAddress?.phone,
            )
        } else {
            // The branch is also reached when there is no address, and then the function returns
            // null.
            return address?.let {
                context.getString(
                    StringRes.delivery_home_body_with_note,
                    it.deliveryAddress.firstName,
                    it.deliveryAddress.lastName,
                    it.deliveryAddress.street,
                    it.deliveryAddress.city,
                    it.deliveryAddress.zip,
                    it.deliveryAddress.phone,
                    it.note,
                )
            }
        }
    }

    /**
     * A price of 0 gives the free text, except for click and collect, which gets null, so the card
     * hides its carrier row. A price above 0, such as 49.9, is formatted with formatNumber into
     * delivery_price_format. A negative price gives null.
     */
    private fun getFormattedPrice(deliveryService: DeliveryService) = when {
        (deliveryService.price == 0f && deliveryService !is DeliveryService.ClickAndCollectService) -> context.getString(
            StringRes.delivery_price_free
        )
        (deliveryService.price > 0) -> context.getString(StringRes.delivery_price_format, formatNumber(deliveryService.price))
        else -> null
    }

}
