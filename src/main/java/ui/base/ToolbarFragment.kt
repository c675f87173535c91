/*
 * Wraps a subclass's content in a shared layout with a toolbar. onCreateView inflates that layout,
 * asks onCreateContent for a content view, adds it to the container and binds it. onViewCreated
 * then sets up the toolbar from title, hasBackButton and the menu hooks. When hasBackButton is
 * set, a back callback tied to the view lifecycle swallows back presses while shouldInterceptBack
 * is true.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import screenmodel.R
import viewmodel.BaseViewModel
import app.binding3.ToolbarBinding

abstract class ToolbarFragment<T : BaseViewModel, BINDING : ViewBinding>(
    viewBindingFactory: (View) -> BINDING,
) : ViewModelBindingFragment<T, BINDING>(viewBindingFactory) {

    private var toolbar: Toolbar? = null

    open val title: String? = null
    open val hasBackButton: Boolean = false
    open val shouldInterceptBack: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_toolbar, container, false)
        val binding = ToolbarBinding.bind(view)

        // If onCreateContent returns null, nothing is bound, so reading binding later throws;
        // subclasses that use binding must return a view.
        onCreateContent(inflater, view.findViewById(R.id.content_container), savedInstanceState)?.also {
            binding.container.addView(it)
            bindView(it)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById<Toolbar?>(R.id.toolbar)
        toolbar?.also {
            setupNavigation(hasBackButton)
            setToolbarTitle(title)
            onCreateToolbarMenu(it.menu, MenuInflater(context))
            it.setOnMenuItemClickListener(::onToolbarItemSelected)
        }

        if (hasBackButton) {
            activity?.also { activity ->
                activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (!shouldInterceptBack) {
                            isEnabled = false
                            activity.onBackPressed()
                        }
                    }
                })
            }
        }
    }

    protected open fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    protected open fun onCreateToolbarMenu(menu: Menu, inflater: MenuInflater) = Unit

    protected open fun onToolbarItemSelected(item: MenuItem): Boolean = false

    protected fun setupNavigation(showBack: Boolean) {
        toolbar?.apply {
            if (showBack) {
                // Clearing both the icon and the listener when showBack is false lets subclasses
                // switch the arrow on and off at runtime.
                setNavigationOnClickListener(this@ToolbarFragment::onNavigationClick)
                setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            } else {
                setNavigationIcon(null)
                setNavigationOnClickListener(null)
            }
        }
    }

    protected fun setToolbarTitle(title: String?) {
        toolbar?.setTitle(title)
    }

    /**
     * Goes through the activity's back handling, so the callback above also applies to taps on the
     * arrow.
     */
    private fun onNavigationClick(view: View) {
        activity?.onBackPressed()
    }
}
