/*
 * Parses version strings of the form "major.minor[.patch][-prerelease][+build]" into values that
 * can be compared. Only parse can build an instance. compareTo orders versions by the numbers
 * first and then by the dot-separated prerelease identifiers through compareIdentifiers. Equality
 * also takes build metadata into account, but ordering does not.
 */
package cz.pelvalin.mobile.rossmann.club.utils

import kotlin.math.min

class SemanticVersion private constructor(
    private val major: Int,
    private val minor: Int,
    private val patch: Int,
    private val prerelease: String?,
    private val buildMetadata: String?
) : Comparable<SemanticVersion> {

    companion object {
        /**
         * Anchored at both ends, with capture groups 1 for major, 2 for minor, 4 for the optional
         * patch digits, 5 for the prerelease and 6 for the build metadata. Numeric parts with
         * leading zeros do not match.
         */
        private val regex by lazy { "^([1-9]\\d*|0)\\.([1-9]\\d*|0)(\\.([1-9]\\d*|0))?(?:[‐\\-—]((?:[a-zA-Z‐\\-—]+|[1-9]\\d*|0)(?:\\.(?:[a-zA-Z‐\\-—]+|[1-9]\\d*|0))*))?(?:\\+([a-zA-Z‐\\-—\\d]+(?:\\.[a-zA-Z‐\\-—\\d]+)*))?$".toRegex() }
        private val numericPattern = "[1-9]\\d*|0".toRegex()

        @Throws(IllegalArgumentException::class)
        fun parse(value: String): SemanticVersion = regex.find(value)?.let {
            // Digits too large for Int make toInt throw NumberFormatException, which is itself an
            // IllegalArgumentException.
            val major = it.groupValues[1].toInt()
            val minor = it.groupValues[2].toInt()
            // When the patch is absent the group is empty, so "1.2" parses as 1.2.0.
            val patch = it.groupValues[4].ifEmpty { "0" }.toInt()
            // Unmatched optional groups come back as empty strings, and ifBlank turns them into
            // null.
            val prerelease = it.groupValues[5].ifBlank { null }
            val buildMetadata = it.groupValues[6].ifBlank { null }
            SemanticVersion(major, minor, patch, prerelease, buildMetadata)
        } ?: throw IllegalArgumentException("$value is not valid version by Semantic Versioning 2.0 ")
    }

    private fun compareIdentifiers(a: String, b: String): Int {
        // aNonNumeric and bNonNumeric are true for non-numeric identifiers, so numeric ones rank lower: "alpha"
        // against "1" gives 1.
        val aNonNumeric = !numericPattern.matches(a)
        val bNonNumeric = !numericPattern.matches(b)
        val diff = (if (aNonNumeric) 1 else 0) - (if (bNonNumeric) 1 else 0)
        // Numeric identifiers are compared as integers, so "10" ranks above "9". Non-numeric ones
        // use String.compareTo, which compares by character code.
        return if (diff != 0) diff else if (aNonNumeric) a.compareTo(b) else a.toInt() - b.toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SemanticVersion

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false
        if (prerelease != other.prerelease) return false
        if (buildMetadata != other.buildMetadata) return false

        return true
    }

    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        result = 31 * result + (prerelease?.hashCode() ?: 0)
        result = 31 * result + (buildMetadata?.hashCode() ?: 0)
        return result
    }

    /**
     * Only the sign of the result matters. Build metadata is ignored, so "1.0.0+a" compares as 0
     * to "1.0.0+b" even though equals is false.
     */
    override fun compareTo(other: SemanticVersion): Int {
        var diff = major - other.major
        if (diff != 0) return diff
        diff = minor - other.minor
        if (diff != 0) return diff
        diff = patch - other.patch
        if (diff != 0) return diff
        when {
            prerelease == null && other.prerelease == null -> return 0
            // A release ranks above its prereleases: "1.0.0" against "1.0.0-alpha" gives +1.
            prerelease == null -> return +1
            other.prerelease == null -> return -1
            else -> {
                val identifiers = prerelease.split(".")
                val otherIdentifiers = other.prerelease.split(".")
                val minIdsCount = min(identifiers.size, otherIdentifiers.size)
                for (i in 0 until minIdsCount) {
                    diff = compareIdentifiers(identifiers[i], otherIdentifiers[i])
                    if (diff != 0) return diff
                }
                // When all shared identifiers are equal, the longer list wins: "alpha" against
                // "alpha.1" gives 1 - 2 = -1.
                return identifiers.size - otherIdentifiers.size
            }
        }
    }

    /**
     * The patch is always printed, so parsing "1.2" and printing it gives "1.2.0". The prerelease
     * is always joined with "-".
     */
    override fun toString(): String = buildString {
        append(major)
        append(".")
        append(minor)
        append(".")
        append(patch)
        if (prerelease != null) {
            append("-")
            append(prerelease)
        }
        if (buildMetadata != null) {
            append("+")
            append(buildMetadata)
        }
    }
}
