package events

import cz.pelvalin.mobile.rossmann.analytics.model.AnalyticsScreen

/**
 * Screen names of the sign-in dialogs, as the tracker reports them.
 */
object Screens {
    fun registration(): String = AnalyticsScreen.Registration.screenName

    fun login(): String = AnalyticsScreen.Login.screenName
}
