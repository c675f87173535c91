package cz.pelvalin.mobile.rossmann.analytics.model

/**
 * Definition of possible destinations that user can access from sign up screen.
 *
 * @param destination Name of destination.
 */
enum class SignUpContext(val destination: String) {
    CHECKOUT("checkout"),
    VOUCHER("voucher"),
    HISTORY("history"),
    PROFILE("profile"),
    /**
     * This destination string is capitalised; every other destination is lowercase.
     */
    ROSSMANEK("Rossmanek")
}
