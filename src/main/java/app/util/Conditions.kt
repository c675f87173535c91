package app.util

/**
 * Runs [block] if at least one of [condition] is true, otherwise returns null
 */
fun <T> runIfAny(condition: BooleanArray, block: () -> T): T? {
    // An empty array has no true entry, so this returns null.
    return if (condition.any { it }) block() else null
}
