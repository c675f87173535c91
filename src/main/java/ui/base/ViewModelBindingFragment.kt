/*
 * Adds a view model to BindingFragment: onCreate obtains it from viewModelOwner's
 * ViewModelProvider, so it exists before any view callback. onInit runs only when there is no
 * saved state, so one-time setup is not repeated after recreation.
 */
package ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import viewmodel.BaseViewModel

abstract class ViewModelBindingFragment<T : BaseViewModel, BINDING : ViewBinding>(viewBindingFactory: (View) -> BINDING) :
    BindingFragment<BINDING>(viewBindingFactory) {

    protected abstract val viewModelClass: Class<T>

    protected open val viewModelOwner: Fragment get() = this
    protected open fun onInit() {}

    protected lateinit var viewModel: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModelClass.let { modelClass ->
            ViewModelProvider(viewModelOwner)[modelClass]
        }
        if (savedInstanceState == null) {
            onInit()
        }
    }

}
