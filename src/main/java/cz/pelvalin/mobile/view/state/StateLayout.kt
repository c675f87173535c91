/*
 * A FrameLayout that shows one content child or one of three overlays (loading, empty, error),
 * chosen by a State value. The first child declared in XML becomes the content; the overlays are
 * built and filled from styled attributes in the constructor, but are only added as children in
 * onFinishInflate, which then applies the initial state. setState stores the state and maps it to
 * visibilities through applyState and updateVisibility. The chainable setters that return this
 * only change text, icons or listeners on the overlays and never touch visibility, so they can be
 * called before or after setState.
 */
package cz.pelvalin.mobile.view.state

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.extensions.getFormattedString
import app.extensions.getStringById
import emptystate.EmptyStateView
import androidx.appcompat.content.res.AppCompatResources
import resources.R

/**
 * Usage:
 * - predefine state with state attribute (default is StateLayout.State.UNDEFINED)
 * - change state via setState() method
 *
 */
class StateLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Resolved once, on first read. onFinishInflate reads it through hideContent before any
     * overlay is added, so it holds the XML child at index 0, or null when the layout declares no
     * child.
     */
    private val contentViewLazy = lazy {
        getChildAt(0)
    }

    /**
     * Holds the last value passed to setState; it stays UNDEFINED until the first setState call.
     */
    private var state = State.UNDEFINED

    private val loadingView =
        LoadingView(context)
    private val emptyView =
        EmptyStateView(context)
    private val errorView =
        ErrorView(context)

    /**
     * Set in init to SUCCESS in the layout editor, and otherwise from the initialState attribute;
     * onFinishInflate reads it once.
     */
    private lateinit var initialState: State
    /**
     * When true, LOADING keeps the content visible under the loading view. setLoadingOverContent
     * only stores the flag, so a change shows at the next setState.
     */
    private var loadingOverContent: Boolean = false

    init {
        if (isInEditMode) {
            initialState = State.SUCCESS
        }

        context.obtainStyledAttributes(attrs, R.styleable.StateLayout).apply {

            // The attribute's int indexes State.values(), so it follows declaration order: 0 is
            // UNDEFINED (the default), 3 is SUCCESS, 5 is ERROR.
            if (!isInEditMode) initialState = State.values()[getInt(R.styleable.StateLayout_initialState, 0)]

            loadingOverContent = getBoolean(R.styleable.StateLayout_loadingOverContent, false)

            // init loading view
            updateLoadingView(
                    title = getString(R.styleable.StateLayout_loadingTitle),
                    description = getString(R.styleable.StateLayout_loadingDescription),
                    backgroundColor = getColor(R.styleable.StateLayout_loadingBackgroundColor, 0)
            )

            // init empty view
            updateEmptyView(
                    icon = getResourceId(R.styleable.StateLayout_emptyIcon, 0).let {
                        // A resource id of 0 means the attribute is absent, which gives no icon
                        // instead of looking up id 0.
                        if (it == 0) null
                        else AppCompatResources.getDrawable(context, it)
                    },
                    title = getString(R.styleable.StateLayout_emptyTitle),
                    description = getString(R.styleable.StateLayout_emptyDescription),
                    actionText = getString(R.styleable.StateLayout_emptyActionText)
            )

            // init error view
            updateErrorView(
                    icon = getResourceId(R.styleable.StateLayout_errorIcon, 0).let {
                        // Same rule as the empty icon: id 0 leaves the error view without an icon.
                        if (it == 0) null
                        else AppCompatResources.getDrawable(context, it)
                    },
                    title = getString(R.styleable.StateLayout_errorTitle),
                    description = getString(R.styleable.StateLayout_errorDescription),
                    actionText = getString(R.styleable.StateLayout_errorActionText),
                    negativeText = getString(R.styleable.StateLayout_errorNegativeText),
                    neutralText = getString(R.styleable.StateLayout_errorNeutralText)
            )

            // The TypedArray is recycled only after every attribute above has been read from it.
            recycle()
        }
    }

    /**
     * A false flag maps to GONE, so hidden children take no space; the content flag is skipped
     * when there is no content child.
     */
    private fun updateVisibility(scrollableVisible: Boolean, loadingVisible: Boolean, noDataVisible: Boolean, errorVisible: Boolean) {
        getContentView()?.isVisible = scrollableVisible
        loadingView.isVisible = loadingVisible
        emptyView.isVisible = noDataVisible
        errorView.isVisible = errorVisible
    }

    /**
     * For example, LOADING with loadingOverContent true shows content and loading and hides empty
     * and error, while UNDEFINED hides all four.
     */
    private fun applyState(state: State) {
        when (state) {
            State.UNDEFINED -> updateVisibility(
                    false,
                    false,
                    false,
                    false
            )
            State.LOADING -> updateVisibility(
                    loadingOverContent,
                    true,
                    false,
                    false
            )
            State.SUCCESS_EMPTY -> updateVisibility(
                    false,
                    false,
                    true,
                    false
            )
            State.SUCCESS -> updateVisibility(
                    true,
                    false,
                    false,
                    false
            )
            // FAILURE and ERROR look the same: both show only the error view.
            State.FAILURE,
            State.ERROR -> updateVisibility(
                    false,
                    false,
                    false,
                    true
            )
        }
    }

    /**
     * Only the content is hidden here, because the overlays were already hidden by their update
     * calls in init.
     */
    private fun hideContent() {
        getContentView()?.isVisible = false
    }

    /**
     * Hides the overlay before filling it, so it stays out of sight until applyState selects it.
     * Null arguments are passed to the view as they are.
     */
    private fun updateEmptyView(icon: Drawable?, title: String?, description: String?, actionText: String?) {
        emptyView.isVisible = false
        emptyView.icon = icon
        emptyView.title = title
        emptyView.description = description
        emptyView.actionText = actionText
    }

    /**
     * Same pattern as updateEmptyView, applied to the error view's six fields.
     */
    private fun updateErrorView(icon: Drawable?, title: String?, description: String?, actionText: String?, negativeText: String?, neutralText: String?) {
        errorView.isVisible = false
        errorView.icon = icon
        errorView.title = title
        errorView.description = description
        errorView.actionText = actionText
        errorView.neutralText = neutralText
        errorView.negativeText = negativeText
    }

    private fun getContentView(): View? {
        return contentViewLazy.value
    }

    /**
     * When the attribute is unset, init passes 0 here, not null, and the value is handed on
     * unchanged.
     */
    private fun updateLoadingView(title: String?, description: String?, backgroundColor: Int?) {
        loadingView.isVisible = false
        loadingView.title = title
        loadingView.description = description
        loadingView.backgroundColor = backgroundColor
    }

    // region builder methods error

    fun setErrorIconResource(@DrawableRes resId: Int) =
        setErrorIcon(ContextCompat.getDrawable(context, resId))

    /**
     * The setters from here on return this for chaining and change only overlay content, never
     * visibility or state.
     */
    fun setErrorIcon(icon: Drawable?) = this.apply {
        errorView.icon = icon
    }

    fun setErrorNegativeButtonClickListener(onClickListener: OnClickListener) = this.apply {
        errorView.setNegativeButtonClickListener(onClickListener)
    }

    /**
     * The resource variants resolve the id with getStringById and pass the result to the plain
     * setter.
     */
    fun setErrorNegativeTextResource(resId: Int) =
        setErrorNegativeText(getStringById(resId))

    fun setErrorNegativeText(value: String?) = this.apply {
        errorView.negativeText = value
    }

    fun setErrorNeutralButtonClickListener(onClickListener: OnClickListener) = this.apply {
        errorView.setNeutralButtonOnClickListener(onClickListener)
    }

    fun setErrorNeutralTextResource(resId: Int) =
        setErrorNeutralText(getStringById(resId))

    fun setErrorNeutralText(value: String?) = this.apply {
        errorView.neutralText = value
    }

    fun setErrorTitleResource(resId: Int) =
        setErrorTitle(getStringById(resId))

    /**
     * Formats the resource with formatArgs through getFormattedString and uses the result as the
     * title.
     */
    fun setErrorTitleFormatted(resId: Int, vararg formatArgs: Any?) =
        setErrorTitle(getFormattedString(resId, *formatArgs))

    fun setErrorTitle(value: String?) = this.apply {
        errorView.title = value
    }

    // endregion

    // region builder methods loading

    fun setLoadingDescriptionResource(resId: Int) =
        setLoadingDescription(getStringById(resId))

    fun setLoadingDescription(value: String?) = this.apply {
        loadingView.description = value
    }

    fun setLoadingTitleResource(resId: Int) =
        setLoadingTitle(getStringById(resId))

    fun setLoadingTitle(value: String?) = this.apply {
        loadingView.title = value
    }

    // endregion

    // region clear methods
    fun clearEmptyView() = this.apply {
        emptyView.clearContent()
    }

    fun clearErrorView() = this.apply {
        errorView.clear()
    }

    fun clearLoadingView() = this.apply {
        loadingView.clear()
    }
    // endregion

    // region getter & setter
    fun getLoadingOverContent() = loadingOverContent

    /**
     * Returns the value from the last setState call, including the one made by onFinishInflate.
     */
    fun getState() = state
    // endregion

    // region builder methods empty
    fun setEmptyButtonClickListener(onClickListener: OnClickListener) = this.apply {
        emptyView.setActionButtonClickListener(onClickListener)
    }

    /**
     * A null id sets the action text to null. setEmptyIconResource differs: there, a null id
     * leaves the icon untouched.
     */
    fun setEmptyActionTextResource(@StringRes resId: Int?) =
        setEmptyActionText(resId?.let { getStringById(it) })

    fun setEmptyActionText(value: String?) = this.apply {
        emptyView.actionText = value
    }

    fun setEmptyDescriptionFormatted(@StringRes resId: Int, vararg formatArgs: Any?) =
        setEmptyDescription(getFormattedString(resId, *formatArgs))

    fun setEmptyDescriptionResource(@StringRes resId: Int?) =
        setEmptyDescription(resId?.let { getStringById(it) })

    fun setEmptyDescription(value: String?) = this.apply {
        emptyView.description = value
    }

    fun setEmptyIcon(icon: Drawable?) = this.apply {
        emptyView.icon = icon
    }

    fun setEmptyIconResource(@DrawableRes resId: Int?) = this.apply {
        // don't change the icon when we don't have a resId
        resId?.let { setEmptyIcon(ContextCompat.getDrawable(context, resId)) }
    }

    fun setEmptyTitleFormatted(@StringRes resId: Int, vararg formatArgs: Any?) =
        setEmptyTitle(getFormattedString(resId, *formatArgs))

    fun setEmptyTitleResource(@StringRes resId: Int?) =
        setEmptyTitle(resId?.let { getStringById(it) })

    fun setEmptyTitle(value: String?) = this.apply {
        emptyView.title = value
    }
    // endregion

    fun setLoadingOverContent(loadingOverContent: Boolean) {
        this.loadingOverContent = loadingOverContent
    }

    /**
     * Reapplies visibility even when the state is unchanged, so calling it again picks up a new
     * loadingOverContent.
     */
    fun setState(state: State) {
        this.state = state
        applyState(state)
    }

    /**
     * The order matters. super finishes inflating the XML children, then hideContent captures
     * child 0 as the content before the overlays are appended after it, so they draw above it.
     * Only then is initialState applied.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        hideContent()
        addView(loadingView)
        addView(emptyView)
        addView(errorView)
        setState(initialState)
    }

    /**
     * The initialState attribute picks a value by its ordinal, so reordering these values changes
     * what existing layouts select.
     */
    enum class State {
        UNDEFINED,
        LOADING,
        SUCCESS_EMPTY,
        SUCCESS,
        FAILURE,
        ERROR
    }

    fun setErrorActionDrawablePosition(position: ErrorView.DrawablePosition) = this.apply {
        errorView.actionDrawablePosition = position
    }

    fun setErrorActionClickListener(listener: OnClickListener) = this.apply {
        errorView.setActionButtonClickListener(listener)
    }

    fun setErrorActionTextResource(@StringRes resId: Int) =
        setErrorActionText(getStringById(resId))

    fun setErrorActionText(value: String?) = this.apply {
        errorView.actionText = value
    }

    fun setErrorDescriptionResource(@StringRes resId: Int) =
        setErrorDescription(getStringById(resId))

    fun setErrorDescriptionFormatted(@StringRes resId: Int, vararg formatArgs: Any?) =
        setErrorDescription(getFormattedString(resId, *formatArgs))

    fun setErrorDescription(value: String?) = this.apply {
        errorView.description = value
    }

}
