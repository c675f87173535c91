/*
 * Full-height bottom sheet dialog subtype, created by the Compose sheet fragment.
 */
package app.compose

import android.content.Context
import app.ui.sheet.FullHeightBottomSheetDialog

class ComposeBottomSheetDialog(context: Context) : FullHeightBottomSheetDialog(context)
