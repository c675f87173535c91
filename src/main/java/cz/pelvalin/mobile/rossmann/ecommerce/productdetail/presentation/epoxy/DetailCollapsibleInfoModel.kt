/*
 * Epoxy model for one collapsible row, made of a title, an HTML description shown in a web view
 * and a rotating icon. The model never changes its own state. A title click only reports the
 * wanted next state. The controller must then rebuild the model with a new collapsed value before
 * the row expands or collapses.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import databinding.DetailCollapsibleInfoBinding
import html.loadHtml
import html.readAssetFile
import resources.ModelLayoutRes

/**
 * @property collapseClickListener Parameter of the click listener lambda is the desired next collapsed state
 * of the description of [ViewHolder.binding]
 */
abstract class DetailCollapsibleInfoModel : EpoxyModelWithHolder<DetailCollapsibleInfoModel.ViewHolder>() {

    override fun getDefaultLayout() = ModelLayoutRes.collapsibleInfo

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var description: String

    @EpoxyAttribute
    var collapseClickListener: (Boolean) -> Unit = {}

    @EpoxyAttribute
    var collapsed: Boolean = true

    override fun bind(holder: ViewHolder) {
        with(holder.binding) {
            title.text = this@DetailCollapsibleInfoModel.title

            // Nothing changes here. The view updates only when a model with the flipped collapsed
            // value is bound.
            title.setOnClickListener { collapseClickListener(!collapsed) }

            description.apply {
                visibility = if(collapsed) View.GONE else View.VISIBLE
                // JavaScript is switched off before the HTML is loaded.
                settings.javaScriptEnabled = false
                isVerticalScrollBarEnabled = false
                // The HTML is reloaded on every bind, and the CSS asset file is read again each
                // time.
                loadHtml(
                    this@DetailCollapsibleInfoModel.description,
                    readAssetFile(context.assets, "css/product_detail_description.css")
                )
            }

            // The icon is turned 180 degrees while collapsed and stays at 0 when expanded.
            collapseIcon.rotation = if(collapsed) 180f else 0f
        }
    }

    /**
     * The binding is created once per item view in bindView and reused on every later bind.
     */
    class ViewHolder : EpoxyHolder() {
        lateinit var binding: DetailCollapsibleInfoBinding
        override fun bindView(itemView: View) {
            binding = DetailCollapsibleInfoBinding.bind(itemView)
        }
    }

}
