/*
 * Preloads the stored splash label and image path into LiveData when created, then calls reload on
 * a StoreListPlaceholder.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.forms.StoreListPlaceholder
import app.storage.AppPreferences
import app.storage.SplashImageStorage
import viewmodel.BaseViewModel

class SettingsViewModel(application: Application) : BaseViewModel(application) {

    private val store = StoreListPlaceholder()

    private val storedValue = MutableLiveData<String>()
    private val storedPath = MutableLiveData<String>()

    init {
        // preload data for view
        AppPreferences.splashScreenLabel?.let { storedValue.setLiveValue(it) }
        // The stored image value only decides whether a path is published; the path itself comes
        // from SplashImageStorage.getImageFile.
        AppPreferences.splashScreenImage?.let {
            storedPath.setLiveValue(SplashImageStorage.getImageFile(application).path)
        }
        store.reload()
    }

    /**
     * Data for image
     */
    fun getStoredPath(): LiveData<String> = storedPath

    /**
     * Data for text
     */
    fun getStoredValue(): LiveData<String> = storedValue
}
