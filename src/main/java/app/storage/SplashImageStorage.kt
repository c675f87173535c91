/*
 * Returns the splash PNG's fixed path under the app's external files directory, creating the
 * images folder first.
 */
package app.storage

import android.content.Context

import java.io.File

object SplashImageStorage {

    fun getImageFile(context: Context): File {
        val dir = File(context.getExternalFilesDir(null), "images")
        dir.mkdir()

        return File(dir, "splash_screen_image.png")
    }
}
