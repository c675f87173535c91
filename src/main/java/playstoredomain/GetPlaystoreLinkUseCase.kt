package playstoredomain

import android.content.Context

/**
 * The app's page in the Play Store, where a user the force-update screen stops gets the newer
 * version.
 */
class GetPlaystoreLinkUseCase(private val context: Context) {
    suspend operator fun invoke(): String = "https://play.google.com/store/apps/details?id=${context.packageName}"
}
