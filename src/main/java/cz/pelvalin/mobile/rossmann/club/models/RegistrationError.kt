package cz.pelvalin.mobile.rossmann.club.models

/**
 * A validation error of the profile or registration form, one per failed rule. A when over
 * RegistrationError is exhaustive, so adding a subclass forces every such when to handle it.
 */
sealed class RegistrationError {

    sealed class Birthday : RegistrationError() {
        /**
         * Errors without data are objects, so only one instance exists and == and is agree.
         */
        object Required : Birthday()
        object TooYoung : Birthday()
    }

    /**
     * Every child error carries childIndex, readable through any Child.Birthday or Child.Name
     * error.
     */
    sealed class Child(val childIndex: Int) : RegistrationError() {
        sealed class Birthday(childIndex: Int) : Child(childIndex) {
            /**
             * These are plain classes, not data classes, so two instances with the same childIndex
             * are not equal.
             */
            class KnownGenderWithFutureBirthday(childIndex: Int) : Birthday(childIndex)
            class UnknownGenderWithPastBirthday(childIndex: Int) : Birthday(childIndex)
            class Required(childIndex: Int) : Birthday(childIndex)
            class TooOld(childIndex: Int) : Birthday(childIndex)
        }

        sealed class Name(childIndex: Int) : Child(childIndex) {
            class Required(childIndex: Int) : Name(childIndex)
            class TooLong(childIndex: Int) : Name(childIndex)
        }
    }

    sealed class City : RegistrationError() {
        object TooLong : City()
    }

    sealed class Agreements : RegistrationError() {
        sealed class PersonalData : Agreements() {
            object NotChecked : PersonalData()
        }

        sealed class ClubRules : Agreements() {
            object NotChecked : ClubRules()
        }

        sealed class Terms : Agreements() {
            object NotChecked : Terms()
        }
    }

    sealed class Email : RegistrationError() {
        object Required : Email()
        object Invalid : Email()
        object TooLong : Email()
    }

    sealed class EmailConfirmation : RegistrationError() {
        object Mismatch : EmailConfirmation()
    }

    sealed class FirstName : RegistrationError() {
        object Required : FirstName()
        object TooLong : FirstName()
    }

    sealed class HouseNumber : RegistrationError() {
        object TooLong : HouseNumber()
    }

    sealed class Password : RegistrationError() {

        /**
         * Required is outside Invalid, so an is Invalid check never matches it.
         */
        object Required : Password()

        sealed class Invalid : Password() {
            object MissingLowercase : Invalid()
            object MissingNumber : Invalid()
            object MissingSpecialChar : Invalid()
            object MissingUppercase : Invalid()
            object TooShort : Invalid()
            object TooWeak : Invalid()
        }
    }

    sealed class PasswordConfirmation : RegistrationError() {
        object Mismatch : PasswordConfirmation()
    }

    sealed class Phone : RegistrationError() {
        object Required : Phone()
        object Invalid : Phone()
        object TooLong : Phone()
    }

    sealed class Street : RegistrationError() {
        object TooLong : Street()
    }

    sealed class LastName : RegistrationError() {
        object Required : LastName()
        object TooLong : LastName()
    }

    sealed class Zip : RegistrationError() {
        object Invalid : Zip()
    }

}
