/*
 * Reports this sheet's lifecycle to EventDispatcher: a shown event when its dialog is built and a
 * dismissed event when it closes, each sent before the base class handles the call.
 */
package cz.pelvalin.mobile.rossmann.assistant

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import app.ui.sheet.BaseNavSheetFragment as BaseSheetFragment

import events.EventDispatcher

import sheet.SheetEvents

/**
 * [BaseSheetFragment] that notifies [EventDispatcher] when its dialog is created and when it is dismissed.
 */
internal class AiAssistanceDeeplinkSheetFragment : BaseSheetFragment(2131886082, false) {

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // Sent on every call, so a sheet whose dialog is built again reports shown again.
        EventDispatcher.dispatch(SheetEvents.shown())
        return super.onCreateDialog(bundle)
    }

    override fun onDismiss(dialog: DialogInterface) {
        EventDispatcher.dispatch(SheetEvents.dismissed())
        super.onDismiss(dialog)
    }
}
