/*
 * Gson-mapped partner record: a name, description text and a logo Picture.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

data class CsrPartner(
    @SerializedName("description")
    val description: String,
    @SerializedName("logo")
    val logo: Picture,
    @SerializedName("name")
    val name: String
) {
    /**
     * Empty; it only gives extension functions a companion receiver.
     */
    companion object
}
