/*
 * Coupons-screen header that inflates its binding into itself and fills it from a Client:
 * formatted balance points, formatted account points and a barcode of the card number. The click
 * handler for the card is set separately through setCardOnClickListener, independent of setClient.
 */
package cz.pelvalin.mobile.rossmann.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.CouponsHeaderBinding
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.Client

class CouponsHeaderView : FrameLayout {
    private val binding: CouponsHeaderBinding

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = CouponsHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    fun setCardOnClickListener(onClickListener: ((v: View) -> Unit)?) {
        // Wraps the Kotlin lambda in a View.OnClickListener, and passes null through so the
        // existing listener is removed.
        binding.clientCard.root.setOnClickListener(if (onClickListener == null) null else View.OnClickListener(onClickListener))
    }

    /**
     * Null points clear the matching text; a null card number yields an empty barcode.
     */
    fun setClient(client: Client?) {
        // Each points value is formatted through its own string template.
        binding.balancePointsValue.text = client?.points?.balance?.let {
            context.getString(R.string.coupons_header_balance_points_template, it)
        }

        binding.accountPointsValue.text = client?.points?.account?.let {
            context.getString(R.string.coupons_header_account_points_template, it)
        }

        binding.clientCard.barcodeView.value = client?.cardNumber ?: ""
    }
}
