/*
 * Sheet host that passes NavigationOptions.ROOT to its base sheet class.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.signpost

import nav.NavigationOptions
import app.ui.sheet.BaseNavSheetFragment as BaseSheetFragment

class LoginAndRegistrationSheetFragment : BaseSheetFragment(NavigationOptions.ROOT)
