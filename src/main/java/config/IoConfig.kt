package config

/** Reads an integer from the `io.ktor.utils.io.<name>` system property, falling back to [defaultValue]. */
public fun getIntProperty(name: String, defaultValue: Int): Int {
  // Missing, non-numeric or access-denied properties all yield defaultValue.
  return (try { System.getProperty("io.ktor.utils.io.$name") } catch (cause: SecurityException) { null })
    ?.toIntOrNull() ?: defaultValue
}
