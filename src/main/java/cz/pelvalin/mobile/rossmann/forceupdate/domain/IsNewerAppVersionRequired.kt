package cz.pelvalin.mobile.rossmann.forceupdate.domain

import android.content.Context
import appversion.getAppVersion
import common.BuildConfig
import kotlinx.coroutines.flow.first
import config.RemoteConfigRepository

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
        return minRequiredAppVersion.isNotBlank() && isOlderVersion(currentAppVersion, minRequiredAppVersion)
    }

    private fun isOlderVersion(current: String, required: String): Boolean {
        val currentParts = current.trim().split('.')
        val requiredParts = required.trim().split('.')
        for (i in 0 until maxOf(currentParts.size, requiredParts.size)) {
            val c = currentParts.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val r = requiredParts.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            if (c != r) return c < r
        }
        return false
    }
}
