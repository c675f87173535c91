package cz.pelvalin.mobile.rossmann.architecture

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin
import org.koin.androidx.scope.ScopeHandlerViewModel
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.scope.Scope

/**
 * Extensions around Koin's Scope, that is bound to lifecycle.
 */

/**
 * Creates a Koin scope for this Fragment.
 * Scope is persisted in a retained ViewModel.
 */
// The name some screens call it by.
fun Fragment.koinScope(): Scope = getFragmentScope()

fun Fragment.getFragmentScope(): Scope {
    return createFragmentRetainedScope()
}

/**
 * Creates a Koin scope for this Fragment.
 * Scope is persisted in a retained ViewModel.
 */
private fun Fragment.createFragmentRetainedScope(): Scope {
    // A Fragment is always a ViewModelStoreOwner.
    val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) {
        this
    }
    // The view model lives in the fragment's own ViewModelStore, so it outlives configuration
    // changes together with the scope kept in it.
    val scopeViewModel: ScopeHandlerViewModel = createViewModelLazy(
            viewModelClass = ScopeHandlerViewModel::class,
            storeProducer = { owner.viewModelStore },
            extrasProducer = {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                        ?: CreationExtras.Empty
            },
            factoryProducer = {
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                        ?: defaultViewModelProviderFactory
            }
    ).value
    // The scope kept in the view model is preferred. A new scope is built from this fragment only when it is
    // null.
    val scope = scopeViewModel.scope ?: getKoin().createScope(getScopeId(), getScopeName(), this)
    // This runs on every call, including when the scope was reused.
    scopeViewModel.scope = scope
    return scope
}
