/*
 * Holds error code strings for client-related failures, each built by putting the shared "client."
 * prefix before a dotted suffix, so the VERIFIED suffix "verified" becomes "client.verified". Code
 * outside this object can read only two of the codes, through the getters below.
 */
package cz.pelvalin.mobile.rossmann.club.models

/**
 * Only verifiedCode and existsCode are readable from outside; every other code is private to this
 * object.
 */
object ClientErrorCodes {
    /**
     * PREFIX is a compile-time constant, while the codes built from it are plain vals computed
     * when the object is first initialised.
     */
    private const val PREFIX: String = "client."

    private val NOT_FOUND: String = PREFIX + "notfound"

    private val ID_MISSING: String = PREFIX + "id.missing"

    private val CARD_MISSING: String = PREFIX + "card.missing"

    private val ID_INVALID: String = PREFIX + "id.invalid"

    private val DATA_MISSING: String = PREFIX + "data.missing"

    private val USERNAME_MISSING: String = PREFIX + "username.missing"

    private val PASSWORD_MISSING: String = PREFIX + "password.missing"

    private val PASSWORD_MISMATCH: String = PREFIX + "password.mismatch"

    private val EMAIL_MISSING: String = PREFIX + "email.missing"

    private val EMAIL_INVALID: String = PREFIX + "email.invalid"

    private val EMAIL_DIFFERENT: String = PREFIX + "email.different"

    private val INACTIVE: String = PREFIX + "inactive"

    private val DELETED: String = PREFIX + "deleted"

    private val VERIFIED: String = PREFIX + "verified"

    private val PERSIST_ERROR: String = PREFIX + "persist.error"

    private val EXISTS: String = PREFIX + "exists"

    private val CARD_INACTIVE: String = PREFIX + "card.inactive"

    private val EMAIL_NOCHANGE: String = PREFIX + "email.nochange"

    private val UPDATE_UNAUTHORIZED: String = PREFIX + "update.unauthorized"

    /**
     * Returns the private VERIFIED value, "client.verified"; existsCode below does the same for
     * "client.exists".
     */
    val verifiedCode: String
        get() = VERIFIED

    val existsCode: String
        get() = EXISTS

    private val STATUS_UNVERIFIED: String = PREFIX + "status.unverified"

    private val STATUS_DELETED: String = PREFIX + "status.deleted"

    private val STATUS_UNKNOWN: String = PREFIX + "status.unknown"

    private val UNKNOWN_CONSENT: String = PREFIX + "unknown.consent"

    private val ANONYMOUS: String = PREFIX + "anonymous"

    private val SYSTEM: String = PREFIX + "system"

    private val UDW_WRONG_CREDENTIALS: String = PREFIX + "udw.wrong.credentials"
}
