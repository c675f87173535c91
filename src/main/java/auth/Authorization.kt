package auth

import app.storage.AppPreferences

/** Whether a session is saved (the app holds an access token). */
fun isAuthorized(): Boolean = AppPreferences.isLoggedIn
