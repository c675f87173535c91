/*
 * Downloads a file for a URI on an IO coroutine and reports it through LiveData, which starts with
 * an idle result and is later replaced by either the file or an error built with -1.
 */
package cz.pelvalin.mobile.rossmann.pdf.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.RestApi
import files.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remote.RemoteFileSource
import app.result.Result
import viewmodel.BaseViewModel
import java.io.File

/**
 * View model of pdf view.
 */
class PdfViewModel(
    app: Application
) : BaseViewModel(
    app
) {

    /**
     * Fetches through a remote source that is given the app's cache directory.
     */
    private val loader = FileRepository(
        2,
        RemoteFileSource(
            RestApi(),
            app.cacheDir
        )
    )

    /**
     * Gets loaded pdf.
     */
    fun getPdf(
        uri: Uri
    ): LiveData<Result<File>> = MutableLiveData<Result<File>>(
        Result.idle()
    ).apply {
        // viewModelScope cancels the load when the view model is cleared; postValue is used
        // because this block runs on an IO thread, where setValue is not allowed.
        viewModelScope.launch(
            Dispatchers.IO
        ) {
            try {
                postValue(
                    Result.success(
                        loader.getFile(
                            uri,
                            "application/pdf"
                        )
                    )
                )
            } catch (t: Exception) {
                postValue(
                    Result.error(-1)
                )
            }
        }
    }
}
