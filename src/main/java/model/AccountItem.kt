package model

import androidx.annotation.DrawableRes

/** A row of the account hub's sections: its text, its icon and what a tap does. */
data class AccountItem(
    val text: String,
    @DrawableRes val icon: Int,
    val onClick: () -> Unit,
)

/** The row under the name the profile card gives it. */
typealias SectionItem = AccountItem
