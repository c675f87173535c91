/*
 * A property delegate that calls binder on the first read and returns that same binding on every
 * later read, with no lifecycle handling and no reset.
 */
package cz.pelvalin.mobile.viewbinding

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class SimpleViewBindingDelegate<T : Any, B : ViewBinding>(
    private val binder: (T) -> B
) : ViewBindingDelegate<T, B> {

    private var binding: B? = null

    override fun getValue(thisRef: T, property: KProperty<*>): B {

        if (binding == null) {
            binding = binder(thisRef)
        }

        return binding ?: throw UninitializedPropertyAccessException("viewBinding")
    }

}
