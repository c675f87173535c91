/*
 * Epoxy model for a loading row. The holder binds the view once, and each bind shows or hides the
 * progress indicator from the loading attribute.
 */
package cz.pelvalin.rossmann.catalog.ui.product.epoxy

import android.view.View
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import binding.ProgressBinding
import app.resources.ids.LayoutIds

@EpoxyModelClass
internal abstract class LoadingModel : EpoxyModelWithHolder<LoadingModel.LoadingHolder>() {

    /**
     * Defaults to true, so a model built without setting it shows the spinner.
     */
    @EpoxyAttribute
    var loading = true

    override fun getDefaultLayout(): Int = LayoutIds.loading

    class LoadingHolder : EpoxyHolder() {
        lateinit var binding: ProgressBinding
            private set

        override fun bindView(itemView: View) {
            binding = ProgressBinding.bind(itemView)
        }
    }

    override fun bind(holder: LoadingHolder) {
        holder.binding.indicator.isVisible = loading
    }
}
