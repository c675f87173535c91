/*
 * Lets Room store a Set of Consent in one text column as JSON, using the shared Gson instance. The
 * cached TypeToken keeps the element type, so reading builds Consent objects rather than generic
 * maps.
 */
package cz.pelvalin.mobile.rossmann.club.database.converters

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import cz.pelvalin.mobile.rossmann.club.models.Consent
import cz.pelvalin.mobile.rossmann.club.utils.GsonProvider
import java.lang.reflect.Type

class ConsentTypeConverter {

    companion object {
        private val consentSetType: Type = object : TypeToken<Set<Consent>>() {}.type
    }

    @TypeConverter
    fun toJson(set: Set<Consent>?): String? = GsonProvider.gson.toJson(set, consentSetType)

    @TypeConverter
    fun fromJson(json: String?): Set<Consent>? = GsonProvider.gson.fromJson(json, consentSetType)


}
