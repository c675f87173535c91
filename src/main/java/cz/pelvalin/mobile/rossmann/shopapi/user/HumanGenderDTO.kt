package cz.pelvalin.mobile.rossmann.shopapi.user

/**
 * Gender of a human.
 */
enum class HumanGenderDTO {
    /**
     * Constant names and order matter to any code using name or ordinal, so don't rename or
     * reorder them.
     */
    MALE, FEMALE, NOT_APPLICABLE
}
