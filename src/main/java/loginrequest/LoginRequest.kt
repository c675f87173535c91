package loginrequest

/** The anonymous start's card request under the name its use case gives it. */
typealias LoginRequest = card.CardRequest
