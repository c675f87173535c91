/*
 * Epoxy model for a section title whose colour may be overridden by a colour resource id. The
 * holder records the layout's original text colours when the view is first bound. bind then either
 * applies the override or restores those recorded colours, so a recycled view never keeps the
 * colour of the previous model.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import databinding.TitleItemBinding
import app.extensions.setTextOrHide
import yoga.R

@EpoxyModelClass
abstract class TitleItem : EpoxyModelWithHolder<TitleItem.TitleHolder>() {

    @EpoxyAttribute
    lateinit var title: String

    /**
     * Colour resource id, resolved with ContextCompat.getColor; null keeps the layout colour.
     */
    @EpoxyAttribute
    var textColor: Int? = null

    override fun getDefaultLayout() = R.layout.title_item

    override fun bind(holder: TitleHolder) {
        with(holder.binding.root) {
            setTextOrHide(title)
            // When textColor is null, the colour from the layout is restored.
            textColor?.let {
                // setTextColor returns Unit, so the let never yields null and the elvis branch
                // runs only when textColor itself is null.
                setTextColor(ContextCompat.getColor(context, it))
            } ?: setTextColor(holder.defaultTextColors)
        }
    }

    class TitleHolder : EpoxyHolder() {
        lateinit var binding: TitleItemBinding
            private set

        lateinit var defaultTextColors: ColorStateList
            private set

        override fun bindView(itemView: View) {
            binding = TitleItemBinding.bind(itemView)
            defaultTextColors = binding.root.textColors
        }
    }
}
