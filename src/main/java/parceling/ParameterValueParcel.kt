/*
 * Converts a ParameterValue to and from a Parcel: write puts an int tag and then that variant's
 * fields, and create reads the tag to decide which fields follow.
 */
package parceling

import android.os.Parcel
import filter.ParameterValue
import kotlinx.parcelize.Parceler

/** Writes a filter parameter value into a Parcel: a tag (0 range, 1 simple) and its fields. */
object ParameterValueParcel : Parceler<ParameterValue> {
    override fun create(parcel: Parcel): ParameterValue = when (parcel.readInt()) {
        // Reads must keep write's order: nameMin, nameMax, valueMin, valueMax. A null string
        // throws here, and any tag other than 0 is read as Simple.
        0 -> ParameterValue.Range(parcel.readString()!!, parcel.readString()!!, parcel.readDouble(), parcel.readDouble())
        else -> ParameterValue.Simple(parcel.createStringArrayList()!!)
    }

    override fun ParameterValue.write(parcel: Parcel, flags: Int) {
        when (this) {
            is ParameterValue.Range -> {
                parcel.writeInt(0)
                parcel.writeString(nameMin)
                parcel.writeString(nameMax)
                parcel.writeDouble(valueMin)
                parcel.writeDouble(valueMax)
            }
            is ParameterValue.Simple -> {
                parcel.writeInt(1)
                parcel.writeStringList(value)
            }
        }
    }
}
