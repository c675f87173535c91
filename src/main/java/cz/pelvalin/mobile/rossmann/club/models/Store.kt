/*
 * Models a store read through Gson field names, plus two local fields for distance and open
 * status. findCurrentHours picks the span of hours that applies right now. Any extra-opening-hours
 * element whose date window contains the present moment wins, and otherwise the regular entry for
 * today's weekday is used. updateOpenState calls findCurrentHours and sets open from that span's
 * from and to times, so open only changes when updateOpenState is called again. Every date and
 * time read uses the system clock in the system default time zone.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.toLocalTime

/**
 * Represents a store.
 */
data class Store(
    @SerializedName("id")
    var id: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("address")
    var address: Address?,

    @SerializedName("gps")
    var gps: Gps,

    @SerializedName("contact")
    var contact: Contact?,

    @SerializedName("note")
    var note: String?,

    @SerializedName("openingHours")
    var openingHours: List<DayOpeningHours>?,

    @SerializedName("extraOpeningHours")
    var extraOpeningHours: List<ExtraOpeningHours>?,

    /**
     * Distance from the user, set locally.
     */
    var distanceToUser: Float? = null,

    /**
     * Whether the store is currently open, computed by [updateOpenState].
     */
    var open: Boolean = false
) {

    /**
     * Nested data class representing extra opening hours data.
     */
    data class ExtraOpeningHours(
        @SerializedName("title")
        var title: String? = null,

        @SerializedName("elements")
        val elements: List<Element>? = null
    ) {
        /**
         * Nested data class representing extra opening hours.
         */
        data class Element(
            @SerializedName("fromDate")
            var fromDate: LocalDateTime,

            @SerializedName("toDate")
            var toDate: LocalDateTime,

            @SerializedName("from")
            override var from: String?,

            @SerializedName("to")
            override var to: String?
        ) : TimeSpan
    }

    /**
     * Nested data class representing GPS coordinates.
     */
    data class Gps(
        @SerializedName("lat")
        var lat: Double,

        @SerializedName("lon")
        var lon: Double
    ) {
        /**
         * Read-only aliases that return the same values as lat and lon.
         */
        val latitude get() = lat
        val longitude get() = lon
    }

    /**
     * Nested data class representing contact details.
     */
    data class Contact(
        @SerializedName("email")
        var email: String? = null,

        @SerializedName("phone")
        var phone: String? = null,
    )

    /**
     * Shared by DayOpeningHours and ExtraOpeningHours.Element so that findCurrentHours can return
     * either one; from and to are time strings that updateOpenState parses.
     */
    interface TimeSpan {
        val from: String?
        val to: String?
    }

    /**
     * Nested data class representing day opening hours.
     */
    data class DayOpeningHours(
        @SerializedName("from")
        override var from: String? = null,

        @SerializedName("to")
        override var to: String? = null
    ) : TimeSpan

    /**
     * A null list and an empty list both give false.
     */
    fun hasExtraOpeningHours(): Boolean = extraOpeningHours?.isNotEmpty() ?: false

    fun findCurrentHours(): TimeSpan? {
        val currentDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

        // Elements are checked in list order and the first match is returned, so an earlier
        // element takes priority over a later one that overlaps it.
        this.extraOpeningHours?.forEach { extraHours ->
            val elements = extraHours.elements
            elements?.forEach { element ->
                var windowStart = LocalDateTime(currentDateTime.year, element.fromDate.monthNumber, element.fromDate.dayOfMonth, element.fromDate.hour, element.fromDate.minute, element.fromDate.second)
                var windowEnd = LocalDateTime(currentDateTime.year, element.toDate.monthNumber, element.toDate.dayOfMonth, element.toDate.hour, element.toDate.minute, element.toDate.second)
                // A window that runs over the turn of the year ends in the year after it starts.
                if (windowEnd < windowStart) {
                    // Example: with a window of 20 Dec to 5 Jan and now on 2 Jan, the end falls
                    // before the start and now is before 20 Dec, so the start moves back to 20 Dec
                    // of last year. On 28 Dec the end moves forward to 5 Jan of next year instead.
                    if (currentDateTime < windowStart) {
                        windowStart = LocalDateTime(currentDateTime.year - 1, element.fromDate.monthNumber, element.fromDate.dayOfMonth, element.fromDate.hour, element.fromDate.minute, element.fromDate.second)
                    } else {
                        windowEnd = LocalDateTime(currentDateTime.year + 1, element.toDate.monthNumber, element.toDate.dayOfMonth, element.toDate.hour, element.toDate.minute, element.toDate.second)
                    }
                }
                val windowEndPlusOneDay = windowEnd.toInstant(TimeZone.currentSystemDefault()).plus(1, DateTimeUnit.DAY, TimeZone.currentSystemDefault()).toLocalDateTime(TimeZone.currentSystemDefault()) // add 1 day so the end date is included as well
                // Both bounds are strict, so the exact moment of windowStart does not match.
                if (windowStart < currentDateTime && windowEndPlusOneDay > currentDateTime) {
                    return element
                }
            }
        }

        // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so index 0 must hold Monday's
        // hours; a null list or one too short for the index gives null.
        return this.openingHours?.getOrNull(currentDateTime.dayOfWeek.value - 1)
    }

    fun updateOpenState() {
        val currentDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        // Seconds are dropped, so the check below works at minute precision.
        val currentTime = LocalTime(currentDateTime.hour, currentDateTime.minute)

        findCurrentHours().also {
            val fromTime = it?.from?.let { from -> from.toLocalTime() }
            val toTime = it?.to?.let { itemTo -> itemTo.toLocalTime() }
            // open is true only when both times are present and now lies strictly between them;
            // with 08:00 to 20:00 it is false at 08:00 and true at 08:01.
            open = fromTime != null && toTime != null && fromTime < currentTime && toTime > currentTime
        }
    }

    companion object {
        const val MAX_ITEMS = 8
    }
}
