/*
 * Builds the user properties sent to analytics by pairing each fixed key with a value converted to
 * text. Booleans become "true" or "false" through toString, and the age becomes its decimal
 * digits, so every value reaches UserProperty as a String.
 */
package analytics2

import app.analytics.UserProperty

object UserProperties {

    private const val USER_AGE = "user_age"
    private const val ENVIRONMENT = "environment"
    private const val USER_GENDER = "user_gender"
    private const val LOCATION_SETTING = "location_setting"
    private const val NEWSLETTER_STATUS = "newsletters_status"
    private const val USER_PSEUDO_ID = "user_pseudo_id"
    /**
     * Analytics sees the string value, not the constant's name, so renaming a constant leaves the
     * reported key unchanged.
     */
    private const val CLUB_STATUS = "rossmanek_status"
    private const val USER_STATUS = "user_status"

    fun createUserAgeProperty(age: Int) = UserProperty(USER_AGE, age.toString())

    fun createEnvironmentProperty(value: String) = UserProperty(ENVIRONMENT, value)

    fun createUserGenderProperty(value: String) = UserProperty(USER_GENDER, value)

    fun createLocationSettingProperty(enabled: Boolean) =
        UserProperty(LOCATION_SETTING, enabled.toString())

    /**
     * A null status is reported as "false", so an unknown status cannot be told apart from a
     * disabled one.
     */
    fun createNewslettersStatusProperty(enabled: Boolean?) =
        UserProperty(NEWSLETTER_STATUS, (enabled ?: false).toString())

    fun createUserPseudoIdProperty(clientId: String) =
        UserProperty(USER_PSEUDO_ID, clientId)

    fun createClubStatusProperty(enabled: Boolean) =
        UserProperty(CLUB_STATUS, enabled.toString())

    fun createUserStatusProperty(value: String) = UserProperty(USER_STATUS, value)
}
