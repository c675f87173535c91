/*
 * Loyalty card view that fills an inflated layout from a Client: card number, name, point totals,
 * expiring points message, club badge and barcode. setClient accepts a null client and clears each
 * field in that case. setTopGuidePercent moves vBarcodeTopGuideline.
 */
package cz.pelvalin.mobile.rossmann.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import viewutils.setTextOrHide

import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.Client

import visibility.setVisible

import cardbinding.ClientCardViewBinding

class ClientCardView : FrameLayout {

    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
            super(ctx, attrs, defStyle)

    /**
     * Attached to this FrameLayout, so the layout's root becomes its child.
     */
    private val binding = ClientCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setClient(client: Client?) {

        binding.cardNumber.text = client?.cardNumber
        binding.fullName.text = client?.fullName

        // Points text is set only when present. With a null client or value, the text is cleared.
        binding.balancePoints.text = client?.points?.balance?.let {
            context.getString(
                R.string.client_card_balance_points_template,
                it
            )
        }

        binding.accountPoints.text = client?.points?.account?.let {
            context.getString(
                R.string.client_card_account_points_template,
                it
            )
        }

        // Shows the message when there is one, and hides the view otherwise.
        binding.vClientExpiringPointsMessage.setTextOrHide(client?.expiringPoints?.message)

        // Only an explicit true shows the badge; both null and false hide it.
        binding.vRossmannekClubBadge.setVisible(client?.hasRossmanekEnabled == true)

        // The barcode gets an empty string rather than null when there is no card number.
        binding.barcode.value = client?.cardNumber ?: ""
    }

    fun setTopGuidePercent(percent: Float) {
        val guideline = binding.vBarcodeTopGuideline
        // guidePercent is a fraction of the parent, e.g. 0.25f. Assigning layoutParams back
        // afterwards makes the guideline lay out again.
        val params = guideline.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = percent
        guideline.layoutParams = params
    }
}
