/*
 * Refreshes the splash screen. It downloads the label and image URL from the splash API. When the
 * URL differs from the stored one, it loads the image with Coil and writes it as a PNG to the file
 * given by SplashImageStorage. It then stores the new label and URL in AppPreferences. Any
 * exception makes the work fail without retry.
 */
package cz.pelvalin.mobile.rossmann.club.workmanager

import android.content.Context
import android.graphics.Bitmap

import androidx.core.graphics.drawable.toBitmap
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters

import kotlinx.coroutines.runBlocking

import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest

import cz.pelvalin.mobile.rossmann.club.models.SplashScreenData
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient

import app.storage.AppPreferences
import app.storage.SplashImageStorage

import java.io.FileOutputStream

class UpdateSplashScreenWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    private fun fetchSplashData(): SplashScreenData {
        val response = ApiClient.getSplashApi().splashScreen.execute()
        val result = response.body()
        // A non-2xx status or an empty body becomes an exception, so doWork reports failure.
        return if (response.isSuccessful && result != null) {
            result
        } else {
            throw IllegalStateException("Fail to load data for splash screen")
        }
    }

    /**
     * Compares with the last stored URL; a null image against a stored URL also counts as changed.
     */
    private fun SplashScreenData.isSplashChanged(): Boolean {
        return AppPreferences.splashScreenImage != image
    }

    private fun saveImage(url: String) {
        val context = applicationContext
        ImageRequest.Builder(context)
            .data(url)
            .target { drawable ->
                val bitmap = drawable.toBitmap()
                val file = SplashImageStorage.getImageFile(context)
                // The stream is opened without append, so each save replaces the previous image.
                val fos = FileOutputStream(file, false)
                fos.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.build().also {
                // runBlocking keeps the worker thread waiting until Coil finishes the request and
                // the target has written the file.
                runBlocking {
                    //this will execute the request
                    val imageLoader = Coil.imageLoader(applicationContext)
                    val result = imageLoader.execute(it)
                    // Throwing here skips the preference update below, so the old URL stays stored
                    // and the next run tries the download again.
                    if (result is ErrorResult) {
                        throw IllegalStateException("Fail to load splash screen image", result.throwable)
                    }
                }
            }
    }

    override fun doWork(): Result {
        return try {
            val splashScreenData = fetchSplashData()

            if (splashScreenData.isSplashChanged()) {
                splashScreenData.image?.let(::saveImage)
            }

            // This must come after the isSplashChanged check, because once splashScreenImage holds
            // the new URL the check would find no change.
            splashScreenData.apply {
                AppPreferences.splashScreenLabel = label
                AppPreferences.splashScreenImage = image
            }

            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

}
