/*
 * Application-scoped view model that adds nothing to BaseViewModel.
 */
package app.startup

import android.app.Application
import viewmodel.BaseViewModel

class AppStartupComponent(application: Application) : BaseViewModel(application)
