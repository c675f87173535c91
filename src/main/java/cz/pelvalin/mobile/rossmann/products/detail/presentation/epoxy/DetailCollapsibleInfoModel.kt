/*
 * Renders one collapsible product-info row: a clickable title, an HTML description shown in a
 * WebView styled by a CSS asset, and an arrow image rotated by the expanded flag. The model holds
 * no toggle logic itself. A title tap only reports the opposite of the current expanded value
 * through collapseClickListener, and the owner must supply a model with the updated flag for the
 * row to change.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import productbindings.DetailCollapsibleInfoBinding as WebPageBinding
import app.extensions.loadHtmlWithStyle
import app.extensions.AssetTextReader
import app.resources.ids.LayoutIds

@EpoxyModelClass
abstract class DetailCollapsibleInfoModel : EpoxyModelWithHolder<DetailCollapsibleInfoModel.CollapsibleInfoHolder>() {

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var description: String

    /**
     * Excluded from Epoxy's equality and hash, so passing a new lambda instance on each build does
     * not count as a model change.
     */
    @EpoxyAttribute(DoNotHash)
    var collapseClickListener: (Boolean) -> Unit = {}

    @EpoxyAttribute
    @JvmField
    var expanded: Boolean = true

    override fun getDefaultLayout(): Int {
        return LayoutIds.collapsibleInfo
    }

    override fun bind(holder: CollapsibleInfoHolder) = with(holder.binding) {
        text.apply {
            text = this@DetailCollapsibleInfoModel.title
            // Passes the requested state, e.g. expanded true sends false.
            setOnClickListener { collapseClickListener(!expanded) }
        }
        webView.apply {
            // the description is hidden while expanded is true
            visibility = if (this@DetailCollapsibleInfoModel.expanded) View.GONE else View.VISIBLE
            settings.javaScriptEnabled = false
            isVerticalScrollBarEnabled = false
            // If reading the stylesheet asset throws, runCatching swallows the error and the
            // description is still loaded with the fallback style string.
            loadHtmlWithStyle(
                    this@DetailCollapsibleInfoModel.description,
                    runCatching { AssetTextReader.readAssetLines(context.assets, "css/product_detail_description.css") }.getOrDefault("")
            )
        }
        // The arrow is turned 180 degrees while expanded and left at 0 otherwise.
        image.rotation = if (this@DetailCollapsibleInfoModel.expanded) 180f else 0f
    }

    class CollapsibleInfoHolder : EpoxyHolder() {
        lateinit var binding: WebPageBinding
            private set

        override fun bindView(itemView: View) {
            binding = WebPageBinding.bind(itemView)
        }
    }
}
