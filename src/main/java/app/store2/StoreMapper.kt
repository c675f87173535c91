/*
 * Converts a client store DTO into the app's StoreInfo model, or null when the DTO has no id.
 * Coordinates, internal phones and opening hours are mapped first, then hours are split into
 * regular and exact-date lists. Blank address parts are dropped, and extra values come from the
 * properties bag.
 */
package app.store2

import cz.pelvalin.flow.eef.client.store.StoreInfoDTO
import store3.Coordinates
import store3.StoreInfo
import store3.StoreOpeningHours

fun StoreInfoDTO.toStoreModel(): StoreInfo? {
    // Without an id no model is built, so callers must handle null.
    val id = this.id ?: return null

    val coordinatesModel = this.gps?.let {
        // A missing coordinate becomes 0.0 while the other is kept; a missing gps object gives
        // null coordinates.
        Coordinates(latitude = it.latitude ?: 0.0, longitude = it.longitude ?: 0.0)
    }

    // Only phones tagged INTERNAL are kept, entries without a number are dropped, and missing
    // contacts give an empty list.
    val internalTelephoneNumbers = this.contacts?.phones
        ?.filter { it.tags?.contains("INTERNAL") == true }
        ?.mapNotNull { it.phone }
        ?: emptyList()

    val allOpeningHours = this.openingHours?.map { openingHourDTO ->
        StoreOpeningHours(
            dayOfWeek = openingHourDTO.dayOfWeek,
            dayOfWeek2 = openingHourDTO.dayOfWeekEnd,
            openFrom = openingHourDTO.openFrom,
            openTo = openingHourDTO.openTo,
            description = openingHourDTO.desc,
            exactDate = openingHourDTO.exactDate
        )
    } ?: emptyList()

    // Entries bound to an exact date are exceptions to the regular schedule
    val openingHours = allOpeningHours.filter { it.exactDate == null }
    val openingHoursExceptions = allOpeningHours.filter { it.exactDate != null }

    // valueOf matches the store type by enum name and throws if no StoreType constant has that
    // name; availabilityStatus is false when properties or the value is null.
    return StoreInfo(
        id = id,
        title = this.title,
        titleAlt = this.titleAlt,
        titleShort = this.titleShort,
        gps = coordinatesModel,
        distance = this.distance,
        street = this.address?.street?.takeIf { s -> s.isNotBlank() },
        city = this.address?.city?.takeIf { s -> s.isNotBlank() },
        zip = this.address?.zip?.takeIf { s -> s.isNotBlank() },
        phones = internalTelephoneNumbers,
        openingHours = openingHours,
        exceptions = openingHoursExceptions,
        description = this.desc,
        missingProductsCount = this.properties?.getInt("missingProductsCount"),
        type = this.type?.let { cz.pelvalin.mobile.rossmann.store.model.StoreType.valueOf(it.name) },
        availabilityStatus = this.properties?.getBoolean("availabilityStatus") ?: false,
        availabilityDescription = this.properties?.getString("availabilityDescription")
    )
}
