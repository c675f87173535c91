/*
 * Extension functions on Price that each read one named field from the price's jsonObject and
 * return it as a nullable Float or String. Every function has the same shape: when jsonObject is
 * null the result is null; otherwise a when expression whose subject is a fixed class literal
 * picks the branch for that class, and that branch calls the matching typed getter on the wrapper
 * with the field key. No state is kept between calls, so the functions can be called in any order
 * and on any Price.
 */
package app.productfields

import app.dto2.JsonObjectWrapper
import app.price.Price
import kotlinx.datetime.Instant

/**
 * Returns the vatExclusive field as a Float, or null when the price has no jsonObject.
 */
fun Price.getVatExclusive(): Float? {
    return jsonObject?.let {
        // The subject is the constant Float::class and when compares it by equality against each
        // branch in turn, so the Float::class branch is the one evaluated and its getFloat call
        // supplies the result.
        when (Float::class) {
            String::class -> it.getString("vatExclusive") as? Float
            Int::class -> it.getInt("vatExclusive") as Float?
            Long::class -> it.getLong("vatExclusive") as Float?
            Float::class -> it.getFloat("vatExclusive")
            Double::class -> it.getDouble("vatExclusive") as Float?
            Boolean::class -> it.getBoolean("vatExclusive") as Float?
            JsonObjectWrapper::class -> it.getObject("vatExclusive") as Float?
            Instant::class -> it.decode("vatExclusive") as Float?

            else -> null
        }
    }
}

/**
 * Reads deliverySummary with the same branch selection as getVatExclusive, so getFloat on that key
 * gives the result; a missing jsonObject gives null.
 */
fun Price.getDeliverySummary(): Float? {

    return jsonObject?.let {
        when (Float::class) {
            String::class -> it.getString("deliverySummary") as? Float
            Int::class -> it.getInt("deliverySummary") as Float?
            Long::class -> it.getLong("deliverySummary") as Float?
            Float::class -> it.getFloat("deliverySummary")
            Double::class -> it.getDouble("deliverySummary") as Float?
            Boolean::class -> it.getBoolean("deliverySummary") as Float?
            JsonObjectWrapper::class -> it.getObject("deliverySummary") as Float?
            Instant::class -> it.decode("deliverySummary") as Float?

            else -> null
        }
    }
}

/**
 * Reads goodsSummary through getFloat; the result is whatever the wrapper returns for that key, or
 * null without a jsonObject.
 */
fun Price.getGoodsSummary(): Float? {

    return jsonObject?.let {
        when (Float::class) {
            String::class -> it.getString("goodsSummary") as? Float
            Int::class -> it.getInt("goodsSummary") as Float?
            Long::class -> it.getLong("goodsSummary") as Float?
            Float::class -> it.getFloat("goodsSummary")
            Double::class -> it.getDouble("goodsSummary") as Float?
            Boolean::class -> it.getBoolean("goodsSummary") as Float?
            JsonObjectWrapper::class -> it.getObject("goodsSummary") as Float?
            Instant::class -> it.decode("goodsSummary") as Float?

            else -> null
        }
    }
}

/**
 * Reads lowestPriceIncVat as a Float; getMaxPriceIncVat below reads maxPriceIncVat in exactly the
 * same way.
 */
fun Price.getLowestPriceIncVat(): Float? {

    return jsonObject?.let {
        when (Float::class) {
            String::class -> it.getString("lowestPriceIncVat") as? Float
            Int::class -> it.getInt("lowestPriceIncVat") as Float?
            Long::class -> it.getLong("lowestPriceIncVat") as Float?
            Float::class -> it.getFloat("lowestPriceIncVat")
            Double::class -> it.getDouble("lowestPriceIncVat") as Float?
            Boolean::class -> it.getBoolean("lowestPriceIncVat") as Float?
            JsonObjectWrapper::class -> it.getObject("lowestPriceIncVat") as Float?
            Instant::class -> it.decode("lowestPriceIncVat") as Float?

            else -> null
        }
    }
}

/**
 * Reads originalGoodsSummary, a key separate from goodsSummary, so both values can be read from
 * the same price.
 */
fun Price.getOriginalGoodsSummary(): Float? {

    return jsonObject?.let {
        when (Float::class) {
            String::class -> it.getString("originalGoodsSummary") as? Float
            Int::class -> it.getInt("originalGoodsSummary") as Float?
            Long::class -> it.getLong("originalGoodsSummary") as Float?
            Float::class -> it.getFloat("originalGoodsSummary")
            Double::class -> it.getDouble("originalGoodsSummary") as Float?
            Boolean::class -> it.getBoolean("originalGoodsSummary") as Float?
            JsonObjectWrapper::class -> it.getObject("originalGoodsSummary") as Float?
            Instant::class -> it.decode("originalGoodsSummary") as Float?

            else -> null
        }
    }
}

/**
 * Reads paymentSummary via getFloat under the same null rule: no jsonObject means no value.
 */
fun Price.getPaymentSummary(): Float? {

    return jsonObject?.let {
        when (Float::class) {
            String::class -> it.getString("paymentSummary") as? Float
            Int::class -> it.getInt("paymentSummary") as Float?
            Long::class -> it.getLong("paymentSummary") as Float?
            Float::class -> it.getFloat("paymentSummary")
            Double::class -> it.getDouble("paymentSummary") as Float?
            Boolean::class -> it.getBoolean("paymentSummary") as Float?
            JsonObjectWrapper::class -> it.getObject("paymentSummary") as Float?
            Instant::class -> it.decode("paymentSummary") as Float?

            else -> null
        }
    }
}

/**
 * Reads maxPriceIncVat through the Float branch, matching how getLowestPriceIncVat reads its key.
 */
fun Price.getMaxPriceIncVat(): Float? {

    return jsonObject?.let {
        when (Float::class) {
            String::class -> it.getString("maxPriceIncVat") as? Float
            Int::class -> it.getInt("maxPriceIncVat") as Float?
            Long::class -> it.getLong("maxPriceIncVat") as Float?
            Float::class -> it.getFloat("maxPriceIncVat")
            Double::class -> it.getDouble("maxPriceIncVat") as Float?
            Boolean::class -> it.getBoolean("maxPriceIncVat") as Float?
            JsonObjectWrapper::class -> it.getObject("maxPriceIncVat") as Float?
            Instant::class -> it.decode("maxPriceIncVat") as Float?

            else -> null
        }
    }
}

/**
 * Returns pricePerAmount as text; here the when subject is String::class, so the String::class
 * branch is the one evaluated.
 */
fun Price.getPricePerAmount(): String? {

    return jsonObject?.let {
        when (String::class) {
            // The safe cast as? String turns any non-String result from getString into null
            // instead of throwing.
            String::class -> it.getString("pricePerAmount") as? String
            Int::class -> it.getInt("pricePerAmount") as String?
            Long::class -> it.getLong("pricePerAmount") as String?
            Float::class -> it.getFloat("pricePerAmount") as String?
            Double::class -> it.getDouble("pricePerAmount") as String?
            Boolean::class -> it.getBoolean("pricePerAmount") as String?
            JsonObjectWrapper::class -> it.getObject("pricePerAmount") as String?
            Instant::class -> it.decode("pricePerAmount") as String?

            else -> null
        }
    }
}

/**
 * Reads priceType as a String through the same String branch and safe cast as getPricePerAmount.
 */
fun Price.getPriceType(): String? {

    return jsonObject?.let {
        when (String::class) {
            String::class -> it.getString("priceType") as? String
            Int::class -> it.getInt("priceType") as String?
            Long::class -> it.getLong("priceType") as String?
            Float::class -> it.getFloat("priceType") as String?
            Double::class -> it.getDouble("priceType") as String?
            Boolean::class -> it.getBoolean("priceType") as String?
            JsonObjectWrapper::class -> it.getObject("priceType") as String?
            Instant::class -> it.decode("priceType") as String?

            else -> null
        }
    }
}

/**
 * The key string passed to getFloat, not this function's name, decides which field is read, so
 * searching the payload for the function name will not find it.
 */
fun Price.getSpecialPrice(): Float? {

    return jsonObject?.let {
        when (Float::class) {
            String::class -> it.getString("rossmanekPrice") as? Float
            Int::class -> it.getInt("rossmanekPrice") as Float?
            Long::class -> it.getLong("rossmanekPrice") as Float?
            Float::class -> it.getFloat("rossmanekPrice")
            Double::class -> it.getDouble("rossmanekPrice") as Float?
            Boolean::class -> it.getBoolean("rossmanekPrice") as Float?
            JsonObjectWrapper::class -> it.getObject("rossmanekPrice") as Float?
            Instant::class -> it.decode("rossmanekPrice") as Float?

            else -> null
        }
    }
}

/**
 * Reads userSegment as a String; a null jsonObject or a non-String value from getString both give
 * null.
 */
fun Price.getUserSegment(): String? {

    return jsonObject?.let {
        when (String::class) {
            String::class -> it.getString("userSegment") as? String
            Int::class -> it.getInt("userSegment") as String?
            Long::class -> it.getLong("userSegment") as String?
            Float::class -> it.getFloat("userSegment") as String?
            Double::class -> it.getDouble("userSegment") as String?
            Boolean::class -> it.getBoolean("userSegment") as String?
            JsonObjectWrapper::class -> it.getObject("userSegment") as String?
            Instant::class -> it.decode("userSegment") as String?

            else -> null
        }
    }
}
