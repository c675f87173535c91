/*
 * An Epoxy model for an expand or collapse control: bind writes text into the subtitle, picks the
 * title string from expanded, and routes taps on the title to clickListener.
 */
package cz.pelvalin.mobile.rossmann.products.overview.presentation.epoxy

import android.view.View
import app.binding4.LinearTextPairBinding
import app.resources.ids.LayoutIds
import app.resources.ids.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class ToggleButtonModel : EpoxyModelWithHolder<ToggleButtonModel.Holder>() {

    /**
     * This has no default, so it must be set before the model is bound; reading it while unset
     * throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var clickListener: () -> Unit

    @EpoxyAttribute
    var text = ""

    @EpoxyAttribute
    var expanded = true

    override fun getDefaultLayout(): Int = LayoutIds.toggleButton

    override fun bind(holder: Holder) {
        with(holder.binding) {
            subtitleView.text = text
            // With expanded true the title shows the collapse text, and with false it shows the
            // expand text, so the label names the action a tap would take.
            titleView.setText(if (expanded) StringRes.collapseText else StringRes.expandText)
            titleView.setOnClickListener { clickListener() }
        }
    }

    class Holder : EpoxyHolder() {
        /**
         * The setter is private, so only bindView assigns it.
         */
        lateinit var binding: LinearTextPairBinding
            private set

        override fun bindView(itemView: View) {
            binding = LinearTextPairBinding.bind(itemView)
        }
    }
}
