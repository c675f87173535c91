/*
 * Holds a view binding between bindView and onDestroyView; binding throws IllegalStateException
 * outside that window, so subclasses must call bindView with their created view before reading it.
 */
package ui.base

import android.view.View
import androidx.viewbinding.ViewBinding

open class BindingFragment<T : ViewBinding>(private val bindingFactory: (View) -> T) : BaseFragment() {

    private var bindingOrNull: T? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearBinding()
    }

    fun bindView(view: View) {
        bindingOrNull = bindingFactory(view)
    }

    val binding: T get() {
        return checkNotNull(bindingOrNull) {
            "Must not attempt to get binding when view is destroyed or not initialized"
        }
    }

    private fun clearBinding() {
        this.bindingOrNull = null
    }

}
