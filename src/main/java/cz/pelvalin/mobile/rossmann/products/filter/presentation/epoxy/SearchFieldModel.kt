/*
 * Epoxy model for a search text field: each bind sets the placeholder, attaches a new text watcher
 * that passes every edit to onTextChanged, and hides the keyboard on the search action. The holder
 * keeps the attached watcher so the next bind on the same reused view can remove it first.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.LayoutRes
import binding.TextInputBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.resources.ids.LayoutIds
import app.util.KeyboardUtils

/**
 * Epoxy model for a search input field.
 * Notifies about text changes via [onTextChanged] and hides keyboard on the search action.
 */
@EpoxyModelClass
abstract class SearchFieldModel : EpoxyModelWithHolder<SearchFieldModel.SearchFieldHolder>() {
    @LayoutRes
    override fun getDefaultLayout(): Int = LayoutIds.searchField

    /** Placeholder displayed in the field when empty */
    @EpoxyAttribute
    var placeholderText: String? = null

    /**
     * Must be assigned before the user types, because the watcher reads it on each edit and an
     * unset lateinit throws then.
     */
    lateinit var onTextChanged: (String) -> Unit

    override fun bind(holder: SearchFieldHolder) = holder.binding.run {
        input.isFocusableInTouchMode = true

        layout.placeholderText = placeholderText

        // Holders are reused across binds, so the previous watcher is removed first. Otherwise
        // each rebind would add another one, and a single edit would call the callback several
        // times.
        holder.textWatcher?.let { input.removeTextChangedListener(it) }
        holder.textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so the callback never receives null.
                this@SearchFieldModel.onTextChanged(s?.toString().orEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { input.addTextChangedListener(it) }

        // Only the search action is consumed (true); other actions return false and keep their
        // default handling.
        input.setOnEditorActionListener { textView, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    KeyboardUtils.hideKeyboardAndClearFocus(textView)
                    true
                }

                else -> false
            }
        }
    }

    class SearchFieldHolder : EpoxyHolder() {

        lateinit var binding: TextInputBinding
            private set

        var textWatcher: TextWatcher? = null

        override fun bindView(itemView: View) {
            binding = TextInputBinding.bind(itemView)
        }
    }
}
