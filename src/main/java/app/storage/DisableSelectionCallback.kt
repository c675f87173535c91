package app.storage

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** Refuses the text selection menu, so a field offers no copy and paste. */
class DisableSelectionCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
    override fun onDestroyActionMode(mode: ActionMode?) = Unit
}
