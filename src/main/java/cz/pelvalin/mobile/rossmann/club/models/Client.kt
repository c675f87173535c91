/*
 * Client holds the club member's profile, filled by Gson from the JSON keys in its SerializedName
 * annotations and passed between Android components as a Parcelable. Helper members derive the
 * full name, age, consent state and group membership from the stored fields. The companion also
 * holds string constants for a table name, column names and column prefixes. In the parcel, id,
 * cardNumber, the names and the password are plain strings, and every other field starts with a 0
 * or 1 presence flag; collections also carry a size. ClientCreator must read back in that exact
 * order.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.yearsUntil

@Keep
data class Client(
	@SerializedName("id")               var id: String = "",
	@SerializedName("cardNumber")       var cardNumber: String = "",
	@SerializedName("firstname")        var firstname: String? = null,
	@SerializedName("surname")          var surname: String? = null,
	@SerializedName("gender")           var gender: GenderEnum? = null,
	@SerializedName("address")          var address: Address? = null,
	@SerializedName("babies")           var children: List<Child>? = null,
	@SerializedName("contact")          var contact: Contact? = null,
	@SerializedName("groups")           var groups: Set<String>? = null,
	@SerializedName("consents")         var consents: Set<Consent>? = null,
	@SerializedName("birth")            var birth: Birth? = null,
	@SerializedName("points")           var points: Points? = null,
	@SerializedName("expiringPoints")   var expiringPoints: PointsExpiring? = null,
	@SerializedName("password")         var password: String? = null,
	@SerializedName("clientSegments")   var clientSegments: List<ClientSegments>? = null
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Client> = ClientCreator()

		const val TABLE_NAME = "clients"
		const val PREFIX_POINTS = "points_"
		const val PREFIX_POINTS_EXPIRING = "points_expiring_"

		const val C_ID = "id"
		const val C_CARD_NUMBER = "card_number"
		const val C_FIRSTNAME = "firstname"
		const val C_SURNAME = "surname"
		const val C_GENDER = "gender"
		const val C_NEW_EMAIL = "contact_newEmail"
		const val C_GROUPS = "groups"
		const val C_CONSENTS = "consents"
		const val C_SEGMENTS = "segments"
	}

	/**
	 * Returns a client's full name
	 */
	fun getFullName(): String {
		// listOfNotNull drops the missing parts, so there is no stray space or "null" text;
		// firstname "Jan" with a null surname gives "Jan", and both null give an empty string.
		return listOfNotNull(firstname, surname).joinToString(" ")
	}

	/**
	 * Returns a client's age in years
	 */
	fun getAge(): Int {
		// Gives 0 when birth is unknown; the LocalDate constructor throws if birth holds an
		// impossible day or month.
		return birth?.let { birth ->
			val birthDate = LocalDate(birth.year, birth.month, birth.day)
			// Takes today's date in the device's time zone, then compares whole dates, so
			// yearsUntil counts only completed years and a birthday still ahead this year is not
			// counted yet.
			val currentDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

			birthDate.yearsUntil(LocalDate(currentDate.year, currentDate.monthNumber, currentDate.dayOfMonth))
		} ?: 0
	}

	/**
	 * Returns a client's consent state of specific consent type.
	 * Returns true if the user has given that consent, false if not,
	 * or null if the client's consents are not known.
	 */
	fun hasConsent(consentEnum: ConsentEnum): Boolean? {
		// Any consent of the requested type counts as given, and an empty set gives false; only a
		// null set gives null.
		return consents?.any { it.type == consentEnum }
	}

	/**
	 * A null groups set is treated as empty, so the result is false rather than null.
	 */
	val hasRossmanekEnabled: Boolean
		get() = (groups ?: emptySet()).contains(GroupEnum.ROSSMANEK.value)

	class ClientCreator() : Parcelable.Creator<Client> {

		override fun newArray(size: Int): Array<Client?> {
			return arrayOfNulls(size)
		}

		// Parcels written by writeToParcel always hold non-null strings for id and cardNumber,
		// because those properties are non-null, so the !! there holds for them.
		override fun createFromParcel(parcel: Parcel): Client {
			return Client(
				id = parcel.readString()!!,
				cardNumber = parcel.readString()!!,
				firstname = parcel.readString(),
				surname = parcel.readString(),
				gender = if (parcel.readInt() == 0) null else GenderEnum.valueOf(parcel.readString()!!),
				address = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
				children = if (parcel.readInt() == 0) null else {
					// The size follows the flag, and List(size) runs its lambda in index order, so
					// the children are read one after another as they were written.
					val size = parcel.readInt()
					List(size) {
						Child.CREATOR.createFromParcel(parcel)
					}
				},
				contact = if (parcel.readInt() == 0) null else Contact.CREATOR.createFromParcel(parcel),
				groups = if (parcel.readInt() == 0) null else {
					val size = parcel.readInt()
					// LinkedHashSet keeps the written iteration order of the groups.
					LinkedHashSet<String>(size).apply {
						repeat(size) {
							add(parcel.readString()!!)
						}
					}
				},
				consents = if (parcel.readInt() == 0) null else {
					val size = parcel.readInt()
					LinkedHashSet<Consent>(size).apply {
						repeat(size) {
							add(Consent.CREATOR.createFromParcel(parcel))
						}
					}
				},
				birth = if (parcel.readInt() == 0) null else Birth.CREATOR.createFromParcel(parcel),
				points = if (parcel.readInt() == 0) null else Points.CREATOR.createFromParcel(parcel),
				expiringPoints = if (parcel.readInt() == 0) null else PointsExpiring.CREATOR.createFromParcel(parcel),
				password = parcel.readString(),
				clientSegments = if (parcel.readInt() == 0) null else {
					val size = parcel.readInt()
					List(size) {
						// Segments travel by enum name, so a name unknown to this build makes
						// valueOf throw IllegalArgumentException.
						ClientSegments.valueOf(parcel.readString()!!)
					}
				}
			)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The field order here is the parcel format that ClientCreator reads; adding, removing or
	 * reordering a field requires the same change there.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		writeString(id)
		writeString(cardNumber)
		writeString(firstname)
		writeString(surname)

		gender.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeString(it.name)
			}
		}

		address.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				it.writeToParcel(parcel, flags)
			}
		}

		// Collections are written as flag 1, then the size, then each element, so an empty list
		// writes 1 then 0 and is read back as an empty list, not null.
		children.let { children ->
			if (children == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(children.size)
				children.forEach {
					it.writeToParcel(parcel, flags)
				}
			}
		}

		contact.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				it.writeToParcel(parcel, flags)
			}
		}

		groups.let { groups ->
			if (groups == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(groups.size)
				groups.forEach {
					writeString(it)
				}
			}
		}

		consents.let { consents ->
			if (consents == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(consents.size)
				consents.forEach {
					it.writeToParcel(parcel, flags)
				}
			}
		}

		birth.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				it.writeToParcel(parcel, flags)
			}
		}

		points.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				it.writeToParcel(parcel, flags)
			}
		}

		expiringPoints.let {
			if (it == null) {
				writeInt(0)
			} else {
				writeInt(1)
				it.writeToParcel(parcel, flags)
			}
		}

		// writeString accepts null, and readString returns it unchanged, so a missing password
		// needs no flag.
		writeString(password)

		clientSegments.let { segments ->
			if (segments == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(segments.size)
				// Only the constant name is written, which is why ClientCreator can rebuild each
				// segment with valueOf.
				segments.forEach { segment ->
					writeString(segment.name)
				}
			}
		}
	}

	/**
	 * Client segments
	 */
	@Keep
	enum class ClientSegments {
		/**
		 * The constant names form the parcel format through name and valueOf, so renaming one
		 * breaks reading parcels that hold the old name.
		 */
		CLIENT_BIRTHDAY,
		BABY_BIRTHDAY,
		REGISTERED_STATE,
		VERIFIED_STATE,
		DELETED_STATE,
		PERSONAL_DATA_CONSENT,
		BABIES_PERSONAL_DATA_CONSENT,
		TERMS_AND_CONDITIONS_CONSENT,
		BABYPROGRAM,
		MARKETING_CONSENT,
		PUSH_NOTIFICATION,
		ROSSMANN_INTERNAL,
		EMPLOYEE,
		NOT_REGISTERED,
		RATE_APPLICATION_BANNER
	}
}
