package cz.pelvalin.mobile.rossmann.club.models

sealed class RequiredFieldError {

    /**
     * Sealed, so a when over Value needs only Required.
     */
    sealed class Value : RequiredFieldError() {
        object Required : Value()
    }

}
