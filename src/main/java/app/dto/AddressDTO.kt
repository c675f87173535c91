/*
 * Holds a postal address as five optional strings for kotlinx.serialization, each defaulting to
 * null so absent fields decode as null. The @SerialName fixes the name the serializer records for
 * this type regardless of its Kotlin package, and equals, hashCode and toString are hand-written
 * over all five fields to give value semantics.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("cz.example.flow.eef.client.dto.AddressDTO")
class AddressDTO(
  val street: String? = null,
  val city: String? = null,
  val zip: String? = null,
  val region: String? = null,
  val country: String? = null
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddressDTO) return false
    if (street != other.street) return false
    if (city != other.city) return false
    if (zip != other.zip) return false
    if (region != other.region) return false
    if (country != other.country) return false

    return true
  }

  override fun hashCode(): Int {
    // Null fields count as 0 and each later field is folded in after multiplying by 31; with only
    // city set the result is city.hashCode() * 31 * 31 * 31.
    var result = street?.hashCode() ?: 0
    result = 31 * result + (city?.hashCode() ?: 0)
    result = 31 * result + (zip?.hashCode() ?: 0)
    result = 31 * result + (region?.hashCode() ?: 0)
    result = 31 * result + (country?.hashCode() ?: 0)

    return result
  }

  override fun toString(): String {
    return "AddressDTO(street=$street, city=$city, zip=$zip, region=$region, country=$country)"
  }
}
