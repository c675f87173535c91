/*
 * Keeps an ordered, mutable list of ErrorView instances for a form and moves focus to the input of
 * the first visible one. resolveInputChecks runs a caller-supplied check on each item before that
 * focus step. setupListeners gives each registered view a handler that hides it when its input
 * changes, so it must be called again for views added later.
 */
package cz.pelvalin.mobile.rossmann.utils

import android.view.View
import app.ui.binding.setVisibleOrGone
import cz.pelvalin.mobile.rossmann.views.ErrorView

class ErrorViewsHelper(vararg errorViews: ErrorView) {
    /**
     * List order decides which visible error counts as the first one.
     */
    private val views = errorViews.toMutableList()

    fun add(vararg errorViews: ErrorView) {
        views.addAll(errorViews)
    }

    fun remove(vararg errorViews: ErrorView) {
        // Removes every entry equal to any of the given views.
        views.removeAll(errorViews)
    }

    // Moves the focus to the input of the first visible error view
    fun focusFirstError() {
        for (view in views) {
            if (view.visibility == View.VISIBLE) {
                view.inputView?.clearFocus()
                view.inputView?.requestFocus()
                break
            }
        }
    }

    /**
     * With a null list, no check runs but the focus step still happens; the default predicate
     * returns true, so focus moves unless the caller returns false.
     */
    fun <T> resolveInputChecks(
        list: List<T>?,
        shouldScrollToFirstError: () -> Boolean = { true },
        resolution: (T) -> Unit
    ) {
        list?.forEach(resolution)
        if (shouldScrollToFirstError()) {
            focusFirstError()
        }
    }

    fun setupListeners(onHidden: (() -> Unit)? = null) {
        views.forEach {
            // Assigning here replaces any handler already set on the view.
            it.onInputViewChange = {
                it.setVisibleOrGone(false)
                onHidden?.invoke()
            }
        }
    }
}
