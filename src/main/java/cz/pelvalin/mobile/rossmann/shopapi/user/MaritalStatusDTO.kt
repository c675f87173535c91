package cz.pelvalin.mobile.rossmann.shopapi.user

/**
 * Marital status of a human.
 */
enum class MaritalStatusDTO {
    /**
     * Constant names and order matter to any code using name or ordinal, so don't rename or
     * reorder them.
     */
    SINGLE, MARRIED, DIVORCED, WIDOWED, OTHER
}
