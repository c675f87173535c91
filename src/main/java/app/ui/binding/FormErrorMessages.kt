/*
 * Maps each form validation error to the string resource id shown on its text field, with one
 * extension property per error family, so screens need no lookup of their own. Each when is used
 * as a value with no else branch, so it must name every case of its error type; a new case added
 * there stops compilation here until it gets a resource. Many cases share generic messages such as
 * required or too long, so the resource alone does not tell which field failed.
 */
package app.ui.binding

import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.EmailFormError
import cz.pelvalin.mobile.rossmann.club.models.PasswordChangeError
import cz.pelvalin.mobile.rossmann.club.models.RegistrationError
import cz.pelvalin.mobile.rossmann.club.models.RequiredFieldError

val EmailFormError.textFieldErrorRes: Int
    get() = when (this) {
        // The three email problems reuse the shared required, invalid email and too long messages
        // that the registration form also uses.
        EmailFormError.Email.Required -> R.string.field_error_required
        EmailFormError.Email.Invalid -> R.string.field_error_email_invalid
        EmailFormError.Email.TooLong -> R.string.field_error_too_long
    }

val PasswordChangeError.textFieldErrorRes: Int
    get() = when (this) {
        // A missing current or new password gives the generic required message; only the new
        // password is checked for strength.
        PasswordChangeError.CurrentPassword.Required,
        PasswordChangeError.NewPassword.Required -> R.string.field_error_required
        PasswordChangeError.NewPassword.Invalid.TooWeak -> R.string.field_error_password_too_weak
        PasswordChangeError.NewPassword.Invalid.TooShort -> R.string.field_error_password_too_short
        PasswordChangeError.NewPassword.Invalid.MissingUppercase -> R.string.field_error_password_missing_uppercase
        PasswordChangeError.NewPassword.Invalid.MissingLowercase -> R.string.field_error_password_missing_lowercase
        PasswordChangeError.NewPassword.Invalid.MissingNumber -> R.string.field_error_password_missing_number
        PasswordChangeError.NewPassword.Invalid.MissingSpecialChar -> R.string.field_error_password_missing_special_char
        PasswordChangeError.PasswordConfirmation.Mismatch -> R.string.field_error_password_match
    }

val RegistrationError.textFieldErrorRes: Int
    get() = when (this) {
        // Required and too-long errors reuse the same two generic messages for every field, while
        // checks tied to one field, such as age, zip, phone or email format, get their own text.
        RegistrationError.FirstName.Required -> R.string.field_error_required
        RegistrationError.FirstName.TooLong -> R.string.field_error_too_long
        RegistrationError.LastName.Required -> R.string.field_error_required
        RegistrationError.LastName.TooLong -> R.string.field_error_too_long
        RegistrationError.Birthday.Required -> R.string.field_error_required
        RegistrationError.Birthday.TooYoung -> R.string.field_error_too_young
        // Street, house number and city have only a length case here, so none of them is mapped as
        // required.
        RegistrationError.Street.TooLong,
        RegistrationError.HouseNumber.TooLong,
        RegistrationError.City.TooLong -> R.string.field_error_too_long
        RegistrationError.Zip.Invalid -> R.string.field_error_zip_invalid
        RegistrationError.Phone.Required -> R.string.field_error_required
        RegistrationError.Phone.Invalid -> R.string.field_error_phone_invalid
        RegistrationError.Phone.TooLong -> R.string.field_error_too_long
        RegistrationError.Email.Required -> R.string.field_error_required
        RegistrationError.Email.Invalid -> R.string.field_error_email_invalid
        RegistrationError.Email.TooLong -> R.string.field_error_too_long
        RegistrationError.EmailConfirmation.Mismatch -> R.string.field_error_email_match
        RegistrationError.Password.Required -> R.string.field_error_required
        RegistrationError.Password.Invalid.TooWeak -> R.string.field_error_password_too_weak
        RegistrationError.Password.Invalid.TooShort -> R.string.field_error_password_too_short
        RegistrationError.Password.Invalid.MissingUppercase -> R.string.field_error_password_missing_uppercase
        RegistrationError.Password.Invalid.MissingLowercase -> R.string.field_error_password_missing_lowercase
        RegistrationError.Password.Invalid.MissingNumber -> R.string.field_error_password_missing_number
        RegistrationError.Password.Invalid.MissingSpecialChar -> R.string.field_error_password_missing_special_char
        RegistrationError.PasswordConfirmation.Mismatch -> R.string.field_error_password_match
        // The three unchecked agreements share one message; the child cases below are matched with
        // is, so they are classes whose instances all map to the same message whatever data they
        // hold.
        RegistrationError.Agreements.ClubRules.NotChecked,
        RegistrationError.Agreements.Terms.NotChecked,
        RegistrationError.Agreements.PersonalData.NotChecked -> R.string.error_agreements_not_checked
        is RegistrationError.Child.Name.Required -> R.string.field_error_required
        is RegistrationError.Child.Name.TooLong -> R.string.field_error_too_long
        is RegistrationError.Child.Birthday.Required -> R.string.field_error_required
        is RegistrationError.Child.Birthday.UnknownGenderWithPastBirthday -> R.string.field_error_unknown_gender_with_past_birthday
        is RegistrationError.Child.Birthday.KnownGenderWithFutureBirthday -> R.string.field_error_known_gender_with_future_birthday
        is RegistrationError.Child.Birthday.TooOld -> R.string.field_error_too_old
    }

val RequiredFieldError.textFieldErrorRes: Int
    get() = when (this) {
        // The only required-field case maps to the generic required message.
        RequiredFieldError.Value.Required -> R.string.field_error_required
    }
