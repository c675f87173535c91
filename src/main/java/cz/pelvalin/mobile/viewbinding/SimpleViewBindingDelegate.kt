package cz.pelvalin.mobile.viewbinding

import b4.a_2
import yn.j_2

class SimpleViewBindingDelegate<T : Any, B : a_2>(
    private val binder: (T) -> B
) : ViewBindingDelegate<T, B> {

    private var binding: B? = null

    /**
     * Binds on first access and keeps that binding for the delegate's lifetime.
     */
    override fun a(thisRef: T, property: j_2<*>): B {

        if (binding == null) {
            binding = binder(thisRef)
        }

        return binding ?: throw UninitializedPropertyAccessException("viewBinding")
    }

}
