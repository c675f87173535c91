package extensions

import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.ClubState
import cz.pelvalin.mobile.rossmann.club.models.SealedBase
import cz.pelvalin.mobile.rossmann.club.models.NavTarget
import cz.pelvalin.mobile.rossmann.club.models.ScreenState
import cz.pelvalin.mobile.rossmann.club.models.ScreenState.CountedState.CountedLoader
import cz.pelvalin.mobile.rossmann.club.models.ScreenState.CountedState.CountedPage
import cz.pelvalin.mobile.rossmann.club.models.ScreenState.DetailState.DetailLoaded

/** The message a profile or registration form shows for a rule RegistrationValidator reports. */
val ScreenState.profileErrorRes: Int
    get() = when (this) {
        ScreenState.SelectionState.SelectionNone -> R.string.error_firstname_required
        ScreenState.SelectionState.SelectionAll -> R.string.error_firstname_length
        ScreenState.ProgressState.ProgressStart -> R.string.error_surname_required
        ScreenState.ProgressState.ProgressEnd -> R.string.error_surname_length
        ScreenState.ContentState.EmptyContent -> R.string.error_birth_incomplete
        ScreenState.ContentState.ErrorContent -> R.string.error_birth_too_young
        ScreenState.ToggleState.ToggleOn -> R.string.error_street_length
        ScreenState.FilterState.FilterDefault -> R.string.error_house_number_length
        ScreenState.LoadingState.LoadingIdle -> R.string.error_city_length
        ScreenState.ErrorState.ErrorDismissed -> R.string.error_zip_format
        ScreenState.SortState.SortNone -> R.string.error_phone_required
        ScreenState.SortState.SortAscending -> R.string.error_phone_format
        ScreenState.SortState.SortDescending -> R.string.error_phone_length
        ScreenState.NavigationState.NavigateBack -> R.string.error_email_required
        ScreenState.NavigationState.NavigateRoot -> R.string.error_email_length
        ScreenState.NavigationState.NavigateHome -> R.string.error_email_format
        ScreenState.RefreshState.RefreshIdle -> R.string.error_email_mismatch
        ScreenState.DetailState.DetailEmpty -> R.string.error_password_required
        DetailLoaded.DetailLoadedFirst -> R.string.error_password_lowercase
        DetailLoaded.DetailLoadedSecond -> R.string.error_password_digit
        DetailLoaded.DetailLoadedThird -> R.string.error_password_special
        DetailLoaded.DetailLoadedFourth -> R.string.error_password_uppercase
        DetailLoaded.DetailLoadedFifth -> R.string.error_password_length
        DetailLoaded.DetailLoadedSixth -> R.string.error_password_rules
        ScreenState.SearchState.SearchEmpty -> R.string.error_password_mismatch
        is ScreenState.ResultState -> R.string.error_agreements_not_checked
        is CountedLoader.CountedLoaderFirst -> R.string.error_child_name_required
        is CountedLoader.CountedLoaderSecond -> R.string.error_child_name_length
        is CountedPage.CountedPageOne -> R.string.error_child_birth_future
        is CountedPage.CountedPageTwo -> R.string.error_child_birth_past
        is CountedPage.CountedPageThree -> R.string.error_child_birth_incomplete
        is CountedPage.CountedPageFour -> R.string.error_child_too_old
    }

/** The message the password field of the account removal shows for a rule PasswordViewModel reports. */
fun ClubState.ActiveState.getSelectionErrorRes(): Int = R.string.error_password_blank

/** The message the e-mail field shows for a rule EmailViewModel reports (blank, format, length). */
fun SealedBase.SealedBranch.getTextFieldErrorRes(): Int = when (this) {
    SealedBase.SealedBranch.BranchA -> R.string.error_email_required
    SealedBase.SealedBranch.BranchB -> R.string.error_email_format
    SealedBase.SealedBranch.BranchC -> R.string.error_email_length
}

/** The message of a rule ChangePasswordViewModel reports (old blank, new blank or failing a rule, confirmation mismatch). */
val NavTarget.passwordErrorRes: Int
    get() = when (this) {
        NavTarget.DialogTarget.ConfirmDialog, NavTarget.ScreenTarget.HomeTarget -> R.string.error_password_required
        NavTarget.ScreenTarget.TabTarget.TabFirst -> R.string.error_password_lowercase
        NavTarget.ScreenTarget.TabTarget.TabSecond -> R.string.error_password_digit
        NavTarget.ScreenTarget.TabTarget.TabThird -> R.string.error_password_special
        NavTarget.ScreenTarget.TabTarget.TabFourth -> R.string.error_password_uppercase
        NavTarget.ScreenTarget.TabTarget.TabFifth -> R.string.error_password_length
        NavTarget.ScreenTarget.TabTarget.TabSixth -> R.string.error_password_rules
        NavTarget.SheetTarget.SheetOption -> R.string.error_password_mismatch
    }
