/*
 * Abstract Application-aware view model base that also implements MutableLiveDataOperations and
 * adds no members of its own.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import cz.pelvalin.mobile.rossmann.common.utils.MutableLiveDataOperations

abstract class BaseViewModel(application: Application) : AndroidViewModel(application), MutableLiveDataOperations {
}
