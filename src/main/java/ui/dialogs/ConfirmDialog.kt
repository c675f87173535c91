package ui.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import cz.pelvalin.mobile.rossmann.R

object ConfirmDialog {

    private fun onPositiveClicked(onPositiveCallback: () -> Unit, di: DialogInterface, i: Int) {
        onPositiveCallback()
    }

    private fun onNegativeClicked(di: DialogInterface, i: Int) {
    }

    /**
     * Only Yes runs the callback. No does nothing itself, and the dialog still closes because
     * AlertDialog buttons dismiss it by default.
     */
    fun showConfirmDialog(context: Context, onPositiveCallback: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.exit_registration_dialog_title)
            .setMessage(R.string.exit_registration_dialog_message)
            .setPositiveButton(R.string.yes) { di, i -> onPositiveClicked(onPositiveCallback, di, i) }
            .setNegativeButton(R.string.no) { di, i -> onNegativeClicked(di, i) }
            .show()
    }
}
