/*
 * Parcelable list of discounts plus their total, passed as the breakdown screen's argument.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.discounts.presentation

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DiscountsVo(
    val discounts: List<DiscountVo>,
    val totalDiscount: Float
) : Parcelable
