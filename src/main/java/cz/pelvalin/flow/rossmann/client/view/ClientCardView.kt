/*
 * Frame layout that inflates the barcode card layout into itself and shows a club client's card
 * number, full name, point balance, account points and expiring-points message. Passing null
 * clears the texts, hides the icon and gives the barcode an empty value.
 */
package cz.pelvalin.flow.rossmann.client.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding3.BarcodeCardBinding
import app.extensions.setTextOrHide
import cz.pelvalin.mobile.rossmann.club.models.Client
import screenmodel.R

class ClientCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle)  {

    private val binding = BarcodeCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setClient(client: Client?) {
        binding.labelText.text = client?.cardNumber
        binding.hintText.text = client?.getFullName()
        // If balance or account is null, the matching text is cleared.
        binding.subtitleText.text = client?.points?.balance?.let {
            context.getString(R.string.extension_default_sales_club_benefits_card_available, it)
        }
        binding.titleText.text = client?.points?.account?.let {
            context.getString(R.string.extension_default_sales_club_benefits_card_account, it)
        }
        binding.valueText.setTextOrHide(client?.expiringPoints?.message)
        // The icon shows only when the flag is true, and a null client or null flag hides it.
        binding.iconImage.isVisible = client?.hasRossmanekEnabled  ?: false
        binding.barcodeImage.value = client?.cardNumber ?: ""
    }

    @Suppress("unused")
    fun setTopGuidePercent(percent: Float) {
        val layoutParams = binding.guidelineTop.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.guidePercent = percent
        // Setting the params again makes the guideline request a new layout, which changing the
        // same object alone does not do.
        binding.guidelineTop.layoutParams = layoutParams
    }
}
