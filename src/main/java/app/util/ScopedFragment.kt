/*
 * Base fragment that gives subclasses a Koin scope, set from getFragmentScope in onCreate, so the
 * scope is in place before onViewCreated runs.
 */
package app.util

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cz.pelvalin.mobile.rossmann.architecture.getFragmentScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope

abstract class ScopedFragment(layoutId: Int = 0) : Fragment(layoutId), AndroidScopeComponent {

    override lateinit var scope: Scope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses that override onCreate must call super first, or the lateinit scope stays
        // unset and reading it throws.
        scope = getFragmentScope()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkNotNull(scope)
    }
}
