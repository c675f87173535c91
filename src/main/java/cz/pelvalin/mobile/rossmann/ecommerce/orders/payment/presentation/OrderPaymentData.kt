/*
 * Carries an order's payment details between Android components as a Parcelable. The sealed
 * interface declares seven shared order fields. Supplement carries only those, while Payment adds
 * a redirect URL, its parameters and a redirect method. Each variant writes its fields as strings
 * in a fixed order, and its CREATOR reads them back in that same order, so both lists must change
 * together.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation

import android.os.Parcel
import android.os.Parcelable
import cz.pelvalin.mobile.rossmann.orders.model.RedirectMethod
import cz.pelvalin.mobile.rossmann.user.model.DeliveryMethod

/**
 * Being sealed, the interface has only the two variants below, so a `when` over them can be
 * exhaustive.
 */
sealed interface OrderPaymentData : Parcelable {
    val cartId: String
    val cartAuthToken: String
    val serviceId: String
    val orderNumber: String
    val orderId: String
    val secureId: String
    val deliveryMethod: DeliveryMethod

    data class Supplement(
        override val cartId: String,
        override val cartAuthToken: String,
        override val serviceId: String,
        override val orderNumber: String,
        override val orderId: String,
        override val secureId: String,
        override val deliveryMethod: DeliveryMethod,
    ) : OrderPaymentData {
        /**
         * Writes no variant marker, so a parcel must be read with Supplement's CREATOR; the
         * delivery method is stored by its constant name.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(cartId)
            out.writeString(cartAuthToken)
            out.writeString(serviceId)
            out.writeString(orderNumber)
            out.writeString(orderId)
            out.writeString(secureId)
            out.writeString(deliveryMethod.name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Supplement> {
            /**
             * Reads must match writeToParcel's order. A null string fails at `!!`, and a name with
             * no matching constant makes valueOf throw IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel): Supplement =
                Supplement(
                    cartId = parcel.readString()!!,
                    cartAuthToken = parcel.readString()!!,
                    serviceId = parcel.readString()!!,
                    orderNumber = parcel.readString()!!,
                    orderId = parcel.readString()!!,
                    secureId = parcel.readString()!!,
                    deliveryMethod = DeliveryMethod.valueOf(parcel.readString()!!),
                )

            /**
             * Returns an all-null array for Parcel to fill when it reads arrays of this type.
             */
            override fun newArray(size: Int): Array<Supplement?> = arrayOfNulls(size)
        }
    }

    data class Payment(
        override val cartId: String,
        override val cartAuthToken: String,
        override val serviceId: String,
        override val orderNumber: String,
        override val orderId: String,
        override val secureId: String,
        override val deliveryMethod: DeliveryMethod,
        val redirectUrl: String,
        val redirectParams: String,
        val redirectMethod: RedirectMethod,
    ) : OrderPaymentData {
        /**
         * The first seven writes match Supplement, followed by the three redirect fields, with the
         * redirect method stored by its constant name.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(cartId)
            out.writeString(cartAuthToken)
            out.writeString(serviceId)
            out.writeString(orderNumber)
            out.writeString(orderId)
            out.writeString(secureId)
            out.writeString(deliveryMethod.name)
            out.writeString(redirectUrl)
            out.writeString(redirectParams)
            out.writeString(redirectMethod.name)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Payment> {
            /**
             * Reads ten strings in writeToParcel's order. If fields are added or reordered without
             * matching that order, values end up in the wrong properties or valueOf throws.
             */
            override fun createFromParcel(parcel: Parcel): Payment =
                Payment(
                    cartId = parcel.readString()!!,
                    cartAuthToken = parcel.readString()!!,
                    serviceId = parcel.readString()!!,
                    orderNumber = parcel.readString()!!,
                    orderId = parcel.readString()!!,
                    secureId = parcel.readString()!!,
                    deliveryMethod = DeliveryMethod.valueOf(parcel.readString()!!),
                    redirectUrl = parcel.readString()!!,
                    redirectParams = parcel.readString()!!,
                    redirectMethod = RedirectMethod.valueOf(parcel.readString()!!),
                )

            override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
        }
    }
}
