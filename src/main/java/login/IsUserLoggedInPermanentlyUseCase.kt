package login

import cz.pelvalin.mobile.rossmann.club.utils.SharedPrefs
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole

/** Whether a club member is logged in (a session of a permanent user, not the anonymous start's). */
class IsUserLoggedInPermanentlyUseCase {
    operator fun invoke(): Boolean = SharedPrefs.userRole == UserRole.PERMANENT_USER && SharedPrefs.isLoggedIn
}

typealias IsUserLoggedInPermanently = IsUserLoggedInPermanentlyUseCase
