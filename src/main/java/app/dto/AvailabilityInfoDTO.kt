/*
 * Carries an availability code, a quantity, three optional instants and a JsonObjectWrapper of
 * extra parameters, all nullable and defaulting to null, as a kotlinx.serialization type with a
 * fixed serial name. Equality, hashing and toString are written by hand over all six fields.
 */
package app.dto

import app.dto2.JsonObjectWrapper
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three Instant fields use InstantIso8601Serializer, so they travel as ISO-8601 strings rather
 * than numbers.
 */
@Serializable
@SerialName("cz.example.flow.eef.client.dto.AvailabilityInfoDTO")
class AvailabilityInfoDTO(
  val availCode: String? = null,
  val availQuantity: Int? = null,
  @Serializable(with = kotlinx.datetime.serializers.InstantIso8601Serializer::class) val deliveryTime: kotlinx.datetime.Instant? = null,
  @Serializable(with = kotlinx.datetime.serializers.InstantIso8601Serializer::class) val deliveryMinTime: kotlinx.datetime.Instant? = null,
  @Serializable(with = kotlinx.datetime.serializers.InstantIso8601Serializer::class) val deliveryRealTime: kotlinx.datetime.Instant? = null,
  val availParams: JsonObjectWrapper? = null
) {

  /**
   * Every field is compared with null-safe ==, and hashCode reads the same fields, so a field
   * added to one must be added to the other or equal objects could hash differently.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AvailabilityInfoDTO) return false

    if (availCode != other.availCode) return false
    if (availQuantity != other.availQuantity) return false
    if (deliveryTime != other.deliveryTime) return false
    if (deliveryMinTime != other.deliveryMinTime) return false
    if (deliveryRealTime != other.deliveryRealTime) return false
    // This delegates to JsonObjectWrapper's own equals, so equality here is only as deep as that
    // type defines it.
    if (availParams != other.availParams) return false

    return true
  }

  override fun hashCode(): Int {
    var result = availCode?.hashCode() ?: 0
    // An Int hashes to its own value, so availQuantity = 5 adds 5 at this step, while null adds 0.
    result = 31 * result + (availQuantity?.hashCode() ?: 0)
    result = 31 * result + (deliveryTime?.hashCode() ?: 0)
    result = 31 * result + (deliveryMinTime?.hashCode() ?: 0)
    result = 31 * result + (deliveryRealTime?.hashCode() ?: 0)
    result = 31 * result + (availParams?.hashCode() ?: 0)

    return result
  }

  override fun toString(): String {
    return "AvailabilityInfoDTO(availCode=$availCode, availQuantity=$availQuantity, deliveryTime=$deliveryTime, deliveryMinTime=$deliveryMinTime, deliveryRealTime=$deliveryRealTime, availParams=$availParams)"
  }
}
