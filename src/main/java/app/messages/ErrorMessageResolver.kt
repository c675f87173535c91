/*
 * Turns a server message code into a user-facing string from StringRes, with several codes sharing
 * one message. Two codes are refined further: SELECTED_STORE_DISABLED by the kind of delivery
 * service, and TOO_LONG_STRING by the target field. Any unmatched code falls back to the
 * unknownIssue string formatted with the code itself, so every code yields some text.
 */
package app.messages

import android.content.Context
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import telsator.StringRes

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class ErrorMessageResolver {
    /**
     * targetId is read only for TOO_LONG_STRING and deliveryService only for
     * SELECTED_STORE_DISABLED, and a null deliveryService reaches the generic message.
     */
    fun localizeErrorMessage(context: Context, messageCode: String, targetId: String, deliveryService: DeliveryService?): String {
        // Codes are matched by exact, case-sensitive comparison, so any other spelling reaches the
        // final else branch.
        return when (messageCode) {
            "PRODUCT_WAS_REMOVED", "SALE_PRODUCT_UNAVAILABLE" -> context.getString(
                StringRes.productUnavailable
            )
            "ORDER_PRICE_WAS_CHANGED", "PRODUCT_PRICE_WAS_CHANGED" -> context.getString(
                StringRes.productPriceChanged
            )
            "SELECTED_STORE_DISABLED" -> {
                when (deliveryService) {
                    is DeliveryService.ClickAndCollectService -> context.getString(
                        StringRes.storeDisabledClickAndCollect
                    )
                    is DeliveryService.PickUpService -> context.getString(
                        StringRes.storeDisabledPickUp
                    )
                    else -> context.getString(
                        StringRes.unknownIssue,
                        messageCode
                    )
                }
            }
            "TOO_LONG_STRING" -> {
                // Only the order comment field has its own text, and a too-long value in any other
                // field gets the generic message with the code.
                when (targetId) {
                    "order.userComment" -> context.getString(
                        StringRes.userComment
                    )
                    else -> {
                        return context.getString(
                            StringRes.unknownIssue,
                            messageCode
                        )
                    }
                }
            }
            "ILLEGAL_ZIP_FORMAT" -> context.getString(
                StringRes.illegalZipFormat
            )
            "ILLEGAL_COUNTRY_FORMAT", "ILLEGAL_COMPANY_ID_NUMBER_FORMAT", "ILLEGAL_TAX_ID_FORMAT",
            "ILLEGAL_PHONE_FORMAT", "ILLEGAL_EMAIL_FORMAT", "ILLEGAL_PERSONAL_ID_NUMBER_FORMAT", "INTEGER_IS_OUT_OF_RANGE" -> context.getString(
                StringRes.deliveryBillingAddress
            )
            "NO_SELECTED_DELIVERY" -> context.getString(
                StringRes.noSelectedDelivery
            )
            "NO_SELECTED_PAYMENT" -> context.getString(
                StringRes.noSelectedPayment
            )
            else -> return context.getString(
                StringRes.unknownIssue,
                messageCode
            )
        }
    }

}
