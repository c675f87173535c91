/*
 * Describes an article in a baby section that is read from JSON with Gson, stored in a table whose
 * column names sit in the companion, and passed as a Parcelable. Its unlockedFrom text is turned
 * lazily into an UnlockPeriod that supplies a label and an ordering. The article counts as
 * unlocked once it has a url, and opened takes part in equals, hashCode and the parcel.
 */
package cz.pelvalin.mobile.rossmann.club.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.datetime.LocalDate
import app.storage.LocalDateParceler

@Keep
data class BabyArticle(
        @field:SerializedName("title")
        val title: String,
        @field:SerializedName("main_image")
        val imageUrl: String? = null,
        @field:SerializedName("perex")
        val perex: String,
        @field:SerializedName("unlocked_date")
        val unlockedDate: LocalDate,
        @field:SerializedName("unlocked_from")
        val unlockedFrom: String,
        @field:SerializedName("url")
        val url: String? = null,
        var opened: Boolean = false
) : Parcelable {

    // Category "_W" stands for weeks, "M" for months
    class UnlockPeriod private constructor(private val category: String, private val index: Int) {

        /**
         * Gives text such as "3. týden" for week 3 or "5. měsíc" for month 5; any category other
         * than "_W" gets the month word.
         */
        val label = "${index}. ${if (category=="_W") "týden" else "měsíc"}"

        companion object {
            fun ofMonth(index: Int) = UnlockPeriod("M", index)
            fun ofWeek(index: Int) = UnlockPeriod("_W", index)
            /**
             * Strings starting with "_W" are weeks and anything else is months. A week's index
             * follows the marker, so "_W31" gives week 31; a month's index is the text before the
             * first "M", so "5M" gives month 5. If there is no "M",
             * the whole string is used, so "7" gives month 7. A non-numeric index throws
             * NumberFormatException.
             */
            fun parse(unlockedDate: String): UnlockPeriod {
                val category = if (unlockedDate.startsWith("_W")) "_W" else "M"
                val index = unlockedDate.removePrefix("_W").substringBefore("M").toInt()

                return UnlockPeriod(category, index)
            }
        }

        /**
         * Every week sorts before every month, and within one category the index decides, so week
         * 40 comes before month 1 and month 2 before month 3. It is a plain method rather than
         * Comparable, so sorting has to call it through a comparator.
         */
        fun compareTo(other: UnlockPeriod): Int {
            return if(category != other.category) {
                if (category == "_W") -1 else 1
            } else {
                index.compareTo(other.index)
            }
        }
    }

    /**
     * Parsed on first read and then cached, so an unlockedFrom with a non-numeric index throws
     * when this is first used, not when the article is built.
     */
    val unlockPeriod: UnlockPeriod by lazy { UnlockPeriod.parse(unlockedFrom) }

    val categoryName get() = unlockPeriod.label

    /**
     * Depends only on url, not on unlockedDate, so an article whose date has passed still counts
     * as locked without a url.
     */
    val isUnlocked get() = url != null

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BabyArticle) return false

        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (perex != other.perex) return false
        if (unlockedDate != other.unlockedDate) return false
        if (unlockedFrom != other.unlockedFrom) return false
        if (url != other.url) return false
        if (opened != other.opened) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + perex.hashCode()
        result = 31 * result + unlockedDate.hashCode()
        result = 31 * result + unlockedFrom.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (if (opened) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "BabyArticle(title=$title, imageUrl=$imageUrl, perex=$perex, unlockedDate=$unlockedDate, unlockedFrom=$unlockedFrom, url=$url, opened=$opened)"
    }

    /**
     * Declared outside the constructor, so equals, hashCode, toString and the parcel all leave it
     * out, and an article rebuilt from a parcel starts with it false.
     */
    var showTitle = false

    class BabyArticleCreator : Parcelable.Creator<BabyArticle> {
        override fun createFromParcel(parcel: Parcel): BabyArticle {
            // Reads in writeToParcel's order; the !! calls throw if title, perex or unlockedFrom
            // come back null, and opened is rebuilt from the 1 or 0 written for it.
            return BabyArticle(parcel.readString()!!,parcel.readString(),parcel.readString()!!,
                    LocalDateParceler.read(parcel),parcel.readString()!!,parcel.readString(), parcel.readInt() != 0)
        }
        override fun newArray(size: Int): Array<BabyArticle?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(perex)
        // The date goes through LocalDateParceler, so reading and writing must both use it at this
        // same position between perex and unlockedFrom.
        LocalDateParceler.write(unlockedDate,parcel,flags)
        parcel.writeString(unlockedFrom)
        parcel.writeString(url)
        parcel.writeInt(if (opened) 1 else 0)
    }

    /**
     * Table and column names for storing articles. They are separate from the JSON names in the
     * SerializedName annotations.
     */
    companion object BabyArticleCompanion {
        const val TABLE_NAME = "baby_articles"
        const val C_TITLE ="title"
        const val C_IMAGE_URL ="image_url"
        const val C_PEREX ="perex"
        const val C_UNLOCKED_DATE ="unlocked_date"
        const val C_UNLOCKED_FROM ="unlocked_from"
        const val C_URL ="url"
        const val C_OPENED ="opened"



        @JvmField val CREATOR: Parcelable.Creator<BabyArticle> = BabyArticleCreator()
    }
}
