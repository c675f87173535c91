package extensions

import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.EmailFormError
import cz.pelvalin.mobile.rossmann.club.models.PasswordChangeError
import cz.pelvalin.mobile.rossmann.club.models.RegistrationError
import cz.pelvalin.mobile.rossmann.club.models.RequiredFieldError

/** The message a profile or registration form shows for a rule RegistrationValidator reports. */
val RegistrationError.profileErrorRes: Int
    get() = when (this) {
        RegistrationError.FirstName.Required -> R.string.error_firstname_required
        RegistrationError.FirstName.TooLong -> R.string.error_firstname_length
        RegistrationError.LastName.Required -> R.string.error_surname_required
        RegistrationError.LastName.TooLong -> R.string.error_surname_length
        RegistrationError.Birthday.Required -> R.string.error_birth_incomplete
        RegistrationError.Birthday.TooYoung -> R.string.error_birth_too_young
        RegistrationError.Street.TooLong -> R.string.error_street_length
        RegistrationError.HouseNumber.TooLong -> R.string.error_house_number_length
        RegistrationError.City.TooLong -> R.string.error_city_length
        RegistrationError.Zip.Invalid -> R.string.error_zip_format
        RegistrationError.Phone.Required -> R.string.error_phone_required
        RegistrationError.Phone.Invalid -> R.string.error_phone_format
        RegistrationError.Phone.TooLong -> R.string.error_phone_length
        RegistrationError.Email.Required -> R.string.error_email_required
        RegistrationError.Email.TooLong -> R.string.error_email_length
        RegistrationError.Email.Invalid -> R.string.error_email_format
        RegistrationError.EmailConfirmation.Mismatch -> R.string.error_email_mismatch
        RegistrationError.Password.Required -> R.string.error_password_required
        RegistrationError.Password.Invalid.MissingLowercase -> R.string.error_password_lowercase
        RegistrationError.Password.Invalid.MissingNumber -> R.string.error_password_digit
        RegistrationError.Password.Invalid.MissingSpecialChar -> R.string.error_password_special
        RegistrationError.Password.Invalid.MissingUppercase -> R.string.error_password_uppercase
        RegistrationError.Password.Invalid.TooShort -> R.string.error_password_length
        RegistrationError.Password.Invalid.TooWeak -> R.string.error_password_rules
        RegistrationError.PasswordConfirmation.Mismatch -> R.string.error_password_mismatch
        is RegistrationError.Agreements -> R.string.error_agreements_not_checked
        is RegistrationError.Child.Name.Required -> R.string.error_child_name_required
        is RegistrationError.Child.Name.TooLong -> R.string.error_child_name_length
        is RegistrationError.Child.Birthday.KnownGenderWithFutureBirthday -> R.string.error_child_birth_future
        is RegistrationError.Child.Birthday.UnknownGenderWithPastBirthday -> R.string.error_child_birth_past
        is RegistrationError.Child.Birthday.Required -> R.string.error_child_birth_incomplete
        is RegistrationError.Child.Birthday.TooOld -> R.string.error_child_too_old
    }

/** The message the password field of the account removal shows for a rule PasswordViewModel reports. */
fun RequiredFieldError.Value.getTextFieldErrorRes(): Int = R.string.error_password_blank

/** The message the e-mail field shows for a rule EmailViewModel reports (blank, format, length). */
fun EmailFormError.Email.getTextFieldErrorRes(): Int = when (this) {
    EmailFormError.Email.Required -> R.string.error_email_required
    EmailFormError.Email.Invalid -> R.string.error_email_format
    EmailFormError.Email.TooLong -> R.string.error_email_length
}

/** The message of a rule ChangePasswordViewModel reports (current blank, new blank or failing a rule, confirmation mismatch). */
val PasswordChangeError.passwordErrorRes: Int
    get() = when (this) {
        PasswordChangeError.CurrentPassword.Required, PasswordChangeError.NewPassword.Required -> R.string.error_password_required
        PasswordChangeError.NewPassword.Invalid.MissingLowercase -> R.string.error_password_lowercase
        PasswordChangeError.NewPassword.Invalid.MissingNumber -> R.string.error_password_digit
        PasswordChangeError.NewPassword.Invalid.MissingSpecialChar -> R.string.error_password_special
        PasswordChangeError.NewPassword.Invalid.MissingUppercase -> R.string.error_password_uppercase
        PasswordChangeError.NewPassword.Invalid.TooShort -> R.string.error_password_length
        PasswordChangeError.NewPassword.Invalid.TooWeak -> R.string.error_password_rules
        PasswordChangeError.PasswordConfirmation.Mismatch -> R.string.error_password_mismatch
    }
