package cz.pelvalin.mobile.rossmann.club.models

/**
 * Sealed, so a when over Email can cover its three objects without an else branch.
 */
sealed class EmailFormError {

    sealed class Email : EmailFormError() {

        object Required : Email()
        object Invalid : Email()
        object TooLong : Email()
    }
}
