package cz.pelvalin.mobile.rossmann.club.utils.user

/**
 * Enum for different kind of users
 */
enum class UserRole {
    ANONYMOUS_USER,
    PERMANENT_USER
}
