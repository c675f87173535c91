/*
 * Shows a full-screen dialog whose layout, button handling, body text and analytics screen all
 * come from its arguments Bundle, which the companion factories build, so the setup is still there
 * when the fragment is recreated. Lazy properties read that Bundle the first time they are used.
 * onCreateDialog applies the style, onCreateView inflates the chosen layout, onViewCreated fills
 * the default layout's title and wires the dismiss, confirm and cancel buttons to the parcelable
 * Callback, and onResume reports the screen. show() and hide() use the same fixed tag, which is
 * how hide() finds the dialog that show() added.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.analytics.AnalyticsHub
import app.analytics.Screen as ScreenName
import app.binding3.ButtonTextBinding
import analytics2.ScreenNames

import screenmodel.IdResources
import screenmodel.LayoutResources
import screenmodel.StyleResources

open class FullScreenDialog : DialogFragment() {
    private val layoutResId: Int by lazy {
        // Both factories always store a layout id through buildArguments, so -1 appears only when
        // the fragment has no arguments at all.
        arguments?.getInt(KEY_LAYOUT_RES_ID) ?: -1
    }

    private val callback: Callback by lazy {
        // Without a stored callback, dismiss closes the dialog and confirm and cancel do nothing.
        arguments?.getParcelable<Callback>(KEY_CALLBACK) ?: Callback()
    }

    private val content: String? by lazy {
        arguments?.getString(KEY_CONTENT, null)
    }

    private val analyticsScreen: ScreenName? by lazy {
        // The screen is stored as its plain name in buildArguments and wrapped back into a
        // ScreenName here.
        arguments?.getString(KEY_ANALYTICS_SCREEN)?.let { ScreenName(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            layoutResId, container, false)
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so returning to the dialog reports the screen again.
        analyticsScreen?.let { AnalyticsHub.trackScreen(it.name) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the default content layout gets the text; with a custom layout from
        // newWithLayoutRes the content stays null and is not used.
        if (layoutResId == LayoutResources.fullScreenContent) {
            ButtonTextBinding.bind(view).title.text = content
        }

        // findViewById returns null when the layout has no view with that id, so a layout without
        // one of the three buttons simply skips that wiring.
        view.findViewById<Button>(callback.dismissButtonId)?.run {
            callback.buttonText?.run {
                setText(this)
            }
            setOnClickListener {
                // The cast relies on onCreateDialog having already created the dialog before the
                // view exists.
                callback.onDismissClick(dialog as DialogInterface)
            }
        }

        view.findViewById<View>(callback.confirmButtonId)?.setOnClickListener {
            callback.onConfirmClick(dialog as DialogInterface)
        }

        view.findViewById<View>(callback.cancelButtonId)?.setOnClickListener {
            callback.onCancelClick(dialog as DialogInterface)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), StyleResources.fullScreenDialog).apply {
            window?.run {
                // A true value gives dark status-bar icons, so they stay visible against a light
                // dialog background.
                WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
            }
        }
    }

    /**
     * The ids default to the shared dismiss, confirm and cancel buttons. A subclass can override
     * the click methods, but createFromParcel always builds the base Callback, so a copy rebuilt
     * from a Parcel keeps only the three ids and the button text.
     */
    open class Callback(
        val dismissButtonId: Int = IdResources.dismissButton,
        val confirmButtonId: Int = IdResources.confirmButton,
        val cancelButtonId: Int = IdResources.cancelButton,
        val buttonText: String? = null
    ) : Parcelable {
        open fun onDismissClick(dialog: DialogInterface) {
            dialog.dismiss()
        }

        open fun onConfirmClick(dialog: DialogInterface) {

        }

        open fun onCancelClick(dialog: DialogInterface) {

        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order (dismiss, confirm, cancel, text) has to match the read order in
         * createFromParcel, because a Parcel is read back strictly in sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(dismissButtonId)
            writeInt(confirmButtonId)
            writeInt(cancelButtonId)
            writeString(buttonText)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Callback> = object : Parcelable.Creator<Callback> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    Callback(readInt(), readInt(), readInt(), readString())
                }

                override fun newArray(size: Int): Array<Callback?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // With reuseExisting set, nothing is shown while a dialog with the same tag is already present
    fun show(manager: FragmentManager, reuseExisting: Boolean = false) {
        if (reuseExisting) {
            if (manager.findFragmentByTag(DIALOG_TAG) == null)
                show(manager, DIALOG_TAG)
        } else
            show(manager, DIALOG_TAG)
    }

    @Suppress("unused")
    companion object Companion {
        fun newWithContentDefaults(content: String): FullScreenDialog {
            // Uses the notifications screen name for analytics and the default callback.
            return newWithContent(content, analyticsScreen = ScreenName(ScreenNames.notificationsName))
        }

        fun newWithLayoutRes(
            layoutResId: Int,
            callback: Callback? = null,
            analyticsScreen: ScreenName? = null,
        ): FullScreenDialog {
            return FullScreenDialog().apply {
                arguments =
                    buildArguments(
                        layoutResId = layoutResId,
                        callback = callback,
                        analyticsScreen = analyticsScreen,
                    )
            }
        }

        fun newWithContent(content: String, callback: Callback? = null, analyticsScreen: ScreenName? = null): FullScreenDialog {
            return FullScreenDialog().apply {
                arguments = buildArguments(content = content, callback = callback, analyticsScreen = analyticsScreen)
            }
        }

        /**
         * Every key is always written, null values included, so the lazy getters fall back only
         * for the callback and the analytics screen. The layout defaults to the content layout
         * that onViewCreated fills with text.
         */
        protected fun buildArguments(
            layoutResId: Int = LayoutResources.fullScreenContent,
            callback: Callback? = null,
            content: String? = null,
            analyticsScreen: ScreenName? = null
        ): Bundle {
            return bundleOf(
                KEY_LAYOUT_RES_ID to layoutResId,
                KEY_CALLBACK to callback,
                KEY_CONTENT to content,
                KEY_ANALYTICS_SCREEN to analyticsScreen?.name
            )
        }

        /** Closes the dialog that show() put up in the activity's fragment manager, if one is there. */
        fun hide(activity: FragmentActivity) {
            (activity.supportFragmentManager.findFragmentByTag(DIALOG_TAG) as? DialogFragment)?.dismiss()
        }

        /**
         * This is shared by show() and hide(). Changing it in one place breaks the link between
         * the two.
         */
        private const val DIALOG_TAG = "DIALOG_TAG"

        private const val KEY_LAYOUT_RES_ID = "KEY_LAYOUT_RES_ID"
        private const val KEY_CALLBACK = "KEY_CALLBACK"
        private const val KEY_CONTENT = "KEY_CONTENT"
        private const val KEY_ANALYTICS_SCREEN = "KEY_ANALYTICS_SCREEN"
    }
}
