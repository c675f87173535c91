/*
 * Gson-mapped data holder for a campaign, with every property nullable and mutable so a missing
 * JSON key simply leaves null. Equality, hashing and text form all cover the same eight
 * properties, so two instances with matching values behave as one key in maps and sets.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName
import kotlinx.datetime.Instant

class ActualCampaign(
    @SerializedName("aid")
    var aid: String? = null,
    @SerializedName("amountToCollect")
    var amountToCollect: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("image")
    var image: Picture? = null,
    @SerializedName("partners")
    var partners: List<CsrPartner>? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("validFrom")
    var validFrom: Instant? = null,
    @SerializedName("validTo")
    var validTo: Instant? = null
) {
    /**
     * Partners compare element by element through List equality, and image compares through the
     * Picture class's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActualCampaign) return false
        if (aid != other.aid) return false
        if (amountToCollect != other.amountToCollect) return false
        if (description != other.description) return false
        if (image != other.image) return false
        if (partners != other.partners) return false
        if (title != other.title) return false
        if (validFrom != other.validFrom) return false
        if (validTo != other.validTo) return false

        return true
    }

    /**
     * Uses the nullable hashCode extension, which yields 0 for null, so an instance with every
     * property null hashes to 0; each step multiplies the running value by 31 before adding the
     * next property.
     */
    override fun hashCode(): Int {
        var result = aid.hashCode()
        result = 31 * result + amountToCollect.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + partners.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + validFrom.hashCode()
        result = 31 * result + validTo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActualCampaign(aid=$aid, amountToCollect=$amountToCollect, description=$description, image=$image, partners=$partners, title=$title, validFrom=$validFrom, validTo=$validTo)"
    }
}
