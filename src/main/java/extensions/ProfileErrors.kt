package extensions

import app.ui.binding.textFieldErrorRes
import cz.pelvalin.mobile.rossmann.club.models.EmailFormError
import cz.pelvalin.mobile.rossmann.club.models.PasswordChangeError
import cz.pelvalin.mobile.rossmann.club.models.RegistrationError
import cz.pelvalin.mobile.rossmann.club.models.RequiredFieldError

/** The message a profile or registration form shows for a rule RegistrationValidator reports. */
val RegistrationError.profileErrorRes: Int
    get() = textFieldErrorRes

/** The message the password field of the account removal shows for a rule PasswordViewModel reports. */
fun RequiredFieldError.Value.getTextFieldErrorRes(): Int = textFieldErrorRes

/** The message the e-mail field shows for a rule EmailViewModel reports (blank, format, length). */
fun EmailFormError.Email.getTextFieldErrorRes(): Int = textFieldErrorRes

/** The message of a rule ChangePasswordViewModel reports (current blank, new blank or failing a rule, confirmation mismatch). */
val PasswordChangeError.passwordErrorRes: Int
    get() = textFieldErrorRes
