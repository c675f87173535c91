/*
 * Shows an action sheet with one numbered entry for each tracking URL in the fragment's navigation
 * arguments. Choosing an entry opens that URL through an ACTION_VIEW intent and then closes the
 * sheet.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavArgsLazy
import cz.pelvalin.mobile.bottomsheet.ActionSheetDialogFragment
import app.orderdetail.TrackPackagesDialogArgs
import telsator.R

public class TrackPackagesDialog : ActionSheetDialogFragment() {

    private val argsLazy: NavArgsLazy<TrackPackagesDialogArgs> =
        NavArgsLazy(TrackPackagesDialogArgs::class) {
            // Arguments are read lazily, so a missing Bundle fails only the first time args is
            // accessed.
            arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }

    val args: TrackPackagesDialogArgs get() = argsLazy.value

    private val titleText: String by lazy { requireContext().getString(R.string.track_package) }

    private val actionUrls: Array<String> by lazy { args.trackUrls }

    override val title: String get() = titleText

    override val actions: Array<String> get() = actionUrls

    override fun bindAction(position: Int): String =
        requireContext().getString(R.string.track_package_no, position + 1)

    override fun onAction(position: Int) {
        val uri = Uri.parse(actions[position])
        requireContext().startActivity(Intent(Intent.ACTION_VIEW, uri))
        // Dismissal follows startActivity, so the sheet closes once the URL has been handed off.
        dismiss()
    }
}
