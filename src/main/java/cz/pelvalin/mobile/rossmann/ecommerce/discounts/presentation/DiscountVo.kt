/*
 * Parcelable description and amount of one discount, shown as one breakdown row.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.discounts.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscountVo(
    val description: String,
    val value: Float
) : Parcelable
