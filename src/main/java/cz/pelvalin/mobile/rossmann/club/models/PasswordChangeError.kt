package cz.pelvalin.mobile.rossmann.club.models

/**
 * Validation errors of the change password form.
 */
sealed class PasswordChangeError {
    /**
     * The sealed nesting lets a when match a whole group, such as any Invalid error, or a single
     * object.
     */
    sealed class NewPassword : PasswordChangeError() {
        object Required : NewPassword()

        sealed class Invalid : NewPassword() {
            object MissingLowercase : Invalid()
            object MissingNumber : Invalid()
            object MissingSpecialChar : Invalid()
            object MissingUppercase : Invalid()
            object TooShort : Invalid()
            object TooWeak : Invalid()
        }
    }

    /**
     * The current password and the confirmation are kept as separate branches from the new
     * password.
     */
    sealed class CurrentPassword : PasswordChangeError() {
        object Required : CurrentPassword()
    }

    sealed class PasswordConfirmation : PasswordChangeError() {
        object Mismatch : PasswordConfirmation()
    }

}
