/*
 * Holds a Gson type token for a nullable list of nullable CsrPartner values.
 */
package cz.pelvalin.mobile.rossmann.club.database.converters

import com.google.gson.reflect.TypeToken
import cz.pelvalin.mobile.rossmann.club.models.CsrPartner

class CsrPartnerListConverter {

    companion object {
        private val LIST_TYPE = object : TypeToken<List<CsrPartner?>?>() {}.type
    }
}
