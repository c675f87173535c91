/*
 * Concrete ViewModel that adds nothing to BaseViewModel beyond its application constructor.
 */
package viewmodels

import android.app.Application
import viewmodel.BaseViewModel

class BaseAppViewModel(application: Application) : BaseViewModel(application)
