package cz.pelvalin.mobile.rossmann.forceupdate.domain

import android.content.Context
import appversion.getAppVersion
import common.BuildConfig
import kotlinx.coroutines.flow.first
import config.RemoteConfigRepository
import cz.pelvalin.mobile.rossmann.club.utils.SemanticVersion

class IsNewerAppVersionRequired (
    private val repository: RemoteConfigRepository,
    private val context: Context
) {
    suspend operator fun invoke(): Boolean {
        val currentAppVersion = getAppVersion(
            context = context,
            isProduction = BuildConfig.isProduction
        )
        // first() takes only the value available now and stops collecting, so a later
        // remote-config change does not re-run this check.
        val minRequiredAppVersion = repository.observe("forceUpdateVersionAndroid").first()
        // A blank remote value turns the forced update off instead of being compared.
        // Versions compare part by part as numbers (3.10.0 is newer than 3.9.0); a value that is no
        // semantic version is compared as text.
        return minRequiredAppVersion.isNotBlank() && runCatching {
            SemanticVersion.parse(currentAppVersion) < SemanticVersion.parse(minRequiredAppVersion)
        }.getOrElse { currentAppVersion < minRequiredAppVersion }
    }
}
