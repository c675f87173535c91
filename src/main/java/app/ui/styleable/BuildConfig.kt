package app.ui.styleable

/**
 * Build settings the code reads. This build defines no remote config fetch period, so the remote
 * config keeps its default interval.
 */
object BuildConfig {
    val REMOTE_CONFIG_FETCH_PERIOD: Int? = null
}
