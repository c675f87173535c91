/*
 * Gson-mapped wrapper pairing a campaign with its recapitulation data, both nullable, with value
 * equality over the two.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

class ActualCampaignResponse(
    @SerializedName("campaignData")
    var campaignData: ActualCampaign? = null,
    @SerializedName("recapitulationData")
    var recapitulationData: CsrRecapitulationData? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActualCampaignResponse) return false
        if (campaignData != other.campaignData) return false
        if (recapitulationData != other.recapitulationData) return false

        return true
    }

    /**
     * Null parts hash as 0, so a response with both parts null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = campaignData.hashCode()
        result = 31 * result + recapitulationData.hashCode()
        return result
    }

    override fun toString(): String {
        // The labels read campaign and recapitulation rather than the property names, so searching
        // logs by field name will miss them.
        return "ActualCampaignResponse(campaign=$campaignData, recapitulation=$recapitulationData)"
    }
}
