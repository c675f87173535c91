package common

/** Build flags of this build. */
object BuildConfig {
    const val isProduction: Boolean = true
}
