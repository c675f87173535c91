/*
 * Gson model of one homepage module, where the type decides which of the optional fields toSegment
 * reads and the others are ignored.
 */
package app.homepage

import com.google.gson.annotations.SerializedName
import cz.pelvalin.flow.rossmann.homepage.data.ModuleType
import cz.pelvalin.mobile.rossmann.club.models.BannersDTO

data class ModuleDTO(
    @SerializedName("type")
    val type: ModuleType? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("customerPoints")
    val customerPoints: Int? = null,
    @SerializedName("customerCard")
    val customerCard: String? = null,
    @SerializedName("groups")
    val groups: List<String>? = null,
    @SerializedName("banners")
    val banners: BannersDTO? = null,
    @SerializedName("buttons")
    val buttons: List<ButtonDTO>? = null,
    @SerializedName("eefErpIds")
    val eefErpIds: List<String>? = null,
    @SerializedName("eefErpId")
    val eefErpId: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("orderDate")
    val orderDate: String? = null
)
