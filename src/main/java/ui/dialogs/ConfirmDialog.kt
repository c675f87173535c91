/*
 * Shows a yes/no dialog with the exit-registration title and message, and runs the callback only
 * when yes is pressed.
 */
package ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import cz.pelvalin.mobile.rossmann.R

object ConfirmDialog {

    private fun onPositiveClicked(onPositiveCallback: () -> Unit, dialog: DialogInterface, which: Int) {
        onPositiveCallback()
    }

    /**
     * Does nothing; the dialog still closes on the press, as AlertDialog buttons do by default.
     */
    private fun onNegativeClicked(dialog: DialogInterface, which: Int) {
    }

    /**
     * Builds and shows the dialog right away without returning it, so callers cannot dismiss it
     * themselves.
     */
    fun showConfirmDialog(context: Context, onPositiveCallback: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.exit_registration_dialog_title)
            .setMessage(R.string.exit_registration_dialog_message)
            .setPositiveButton(R.string.yes) { dialog, which -> onPositiveClicked(onPositiveCallback, dialog, which) }
            .setNegativeButton(R.string.no) { dialog, which -> onNegativeClicked(dialog, which) }
            .show()
    }
}
