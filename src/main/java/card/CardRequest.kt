package card

/** What a new club card is asked for with: the device's push token, its id and whether it takes push messages. */
data class CardRequest(val firebaseToken: String, val deviceId: String?, val pushNotifications: Boolean)
