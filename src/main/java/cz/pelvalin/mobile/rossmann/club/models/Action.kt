/*
 * Holds one action read from JSON through Gson, with a nested enum that tells which client data
 * field an action key belongs to by its prefix. equals and hashCode use only key and title, and
 * toString always prints details as null.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

class Action {
    @SerializedName("actKey")
        var key: String ?= null
        private set

    @SerializedName("actTitle")
        var title: String ?= null
        private set

    @SerializedName("actDetails")
    private lateinit var details: ClubModels

    override fun toString(): String {
        return "Action(key=$key, title=$title, details=null)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action) return false

        if (key != other.key) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        // Adds a fixed 0 in place of details so the hash stays consistent with equals, which
        // ignores that field.
        result = 31 * result + 0
        return result
    }

    enum class KeyPrefix(val keyPrefix: String) {
        CLIENT_DATA_FIRSTNAME_PREFIX("client.data.firstname"),
        CLIENT_DATA_SURNAME_PREFIX("client.data.surname"),
        CLIENT_DATA_ADDRESS_PREFIX("client.data.address"),
        CLIENT_DATA_CONTACTDATA_PREFIX("client.data.contactData"),
        CLIENT_DATA_BIRTHDATA_PREFIX("client.data.birthData"),
        CLIENT_DATA_EMAIL_PREFIX("client.data.email"),
        CLIENT_DATA_PASSWORD_PREFIX("client.data.password")
        ;

        companion object {
            /**
             * Returns the first entry, in declaration order, whose prefix key starts with, or null
             * if none matches; e.g. "client.data.email.format" gives CLIENT_DATA_EMAIL_PREFIX.
             */
            fun findByKey(key: String): KeyPrefix? {
                for (keyPrefix in values()) {
                    if (key.startsWith(keyPrefix.keyPrefix)) {
                        return keyPrefix
                    }
                }

                return null
            }
        }
    }
}
