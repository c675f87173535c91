/*
 * Sends a client's identity and profile attributes to AnalyticsHub. trackClient first sets the
 * user id from the card number passed through identity. It then records the pseudo id, club
 * status, marketing consent, gender and age as user properties. invoke lets an instance be called
 * like a function and only delegates to trackClient.
 */
package client

import analytics2.UserProperties
import app.analytics.AnalyticsHub
import app.analytics.identity
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.ConsentEnum

class ClientTracker {

    operator fun invoke(client: Client) = trackClient(client)

    fun trackClient(client: Client) {
        AnalyticsHub.setUserId(identity(client.cardNumber))
        AnalyticsHub.trackUserProperty(UserProperties.createUserPseudoIdProperty(client.id))
        AnalyticsHub.trackUserProperty(UserProperties.createUserPseudoIdProperty(client.id))
        AnalyticsHub.trackUserProperty(UserProperties.createClubStatusProperty(client.hasRossmanekEnabled))
        // Newsletter status is taken from the MARKETING consent, not a separate field.
        AnalyticsHub.trackUserProperty(UserProperties.createNewslettersStatusProperty(client.hasConsent(ConsentEnum.MARKETING)))
        AnalyticsHub.trackUserProperty(UserProperties.createUserGenderProperty(client.gender.toString()))
        AnalyticsHub.trackUserProperty(UserProperties.createUserAgeProperty(client.getAge()))
    }
}
