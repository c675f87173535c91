/*
 * Builds the Gson setup for the app's JSON: a shared `gson` instance and a Retrofit converter
 * factory, both made from one builder so they use the same custom adapters. The date types are
 * read by parsing their ISO strings and written with `toString()`. Three enum-like types are
 * matched on their `value` field, and strings that match no constant come back as null. The
 * converter variant also sets a date format pattern, which Gson applies to `java.util.Date`
 * values.
 */
package cz.pelvalin.mobile.rossmann.club.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import cz.pelvalin.mobile.rossmann.club.models.ProductCategory
import cz.pelvalin.mobile.rossmann.club.models.PromotionDiscountType
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionCategory
import cz.pelvalin.mobile.rossmann.club.models.UrlDTO
import cz.pelvalin.mobile.rossmann.club.models.adapter
import kotlinx.datetime.Instant as DateTime
import kotlinx.datetime.LocalDate as YearMonthDay
import kotlinx.datetime.LocalDateTime
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

object GsonProvider {
    /**
     * Lazy, so the builder runs once on first access and every later caller shares that instance.
     */
    val gson: Gson by lazy {
        createGsonBuilder().create()
    }

    private fun createGsonBuilder(): GsonBuilder {
        return GsonBuilder().apply {
            registerTypeAdapter(DateTime::class.java, JsonDeserializer(GsonProvider::deserializeCode))
            registerTypeAdapter(DateTime::class.java, JsonSerializer(GsonProvider::serializeCode))
            registerTypeAdapter(YearMonthDay::class.java, JsonDeserializer(GsonProvider::deserializeTag))
            // Store extra opening hours carry ISO date-times; Gson cannot reflect into java.time.
            registerTypeAdapter(LocalDateTime::class.java, JsonDeserializer { json, _, _ -> LocalDateTime.parse(json.asString) })
            registerTypeAdapter(LocalDateTime::class.java, JsonSerializer<LocalDateTime> { src, _, _ -> JsonPrimitive(src.toString()) })
            registerTypeAdapter(ProductCategory::class.java, JsonDeserializer(GsonProvider::deserializeProductCategory))
            registerTypeAdapter(
                RegisteredPromotionCategory::class.java, JsonDeserializer(GsonProvider::deserializePromotionCategory)
            )
            registerTypeAdapter(PromotionDiscountType::class.java, JsonDeserializer(GsonProvider::deserializeDiscountType))
            registerTypeAdapter(UrlDTO::class.java, adapter)
        }
    }

    fun createConverterFactory(): GsonConverterFactory {
        // Each call builds a fresh Gson rather than reusing `gson`. Only this instance gets the
        // pattern for `java.util.Date`; the kotlinx date types still go through the adapters
        // registered above.
        return GsonConverterFactory.create(createGsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").create())
    }

    //region Deserialization

    private fun deserializeCode(
        json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext
    ): DateTime? {
        // A JSON null element reaches here as null and yields null. A string that is not a valid
        // instant makes `parse` throw, which fails the whole deserialization.
        return json?.let { DateTime.parse(it.asString) }
    }

    private fun deserializeProductCategory(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): ProductCategory? {
        val value = json.asString ?: return null
        // Linear scan over the constants. An unknown server value such as a new category gives
        // null instead of an error, so model fields of this type must tolerate null.
        return ProductCategory.values().firstOrNull { it.value == value }
    }

    private fun deserializeTag(
        json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext
    ): YearMonthDay? {
        // Expects a plain ISO date such as "2023-05-01". A string that also carries a time part
        // fails to parse.
        return json?.let { YearMonthDay.parse(it.asString) }
    }

    private fun deserializePromotionCategory(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): RegisteredPromotionCategory? {
        val value = json.asString ?: return null
        // Same lookup rule as for product categories: first constant whose `value` equals the
        // string, otherwise null.
        return RegisteredPromotionCategory.values().firstOrNull { it.value == value }
    }

    private fun deserializeDiscountType(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): PromotionDiscountType? {
        val value = json.asString ?: return null
        return PromotionDiscountType.values().firstOrNull { it.value == value }
    }

    //endregion

    //region Serialization

    private fun serializeCode(
        src: DateTime, typeOfSrc: Type, context: JsonSerializationContext
    ): JsonElement {
        // `toString()` writes the ISO-8601 form, which `deserializeCode` can parse back, so
        // instants survive a round trip.
        return JsonPrimitive(src.toString())
    }

    //endregion
}
