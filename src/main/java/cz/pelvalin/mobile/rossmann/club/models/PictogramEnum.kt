/*
 * Maps each pictogram code in the JSON to a constant that also holds its code string, a priority
 * and a flag for showing it in a list. Gson picks the constant by the @SerializedName string, and
 * it yields null for a code that matches no constant.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

/** Enum with pictogram value, priority and whether it can be shown in a list */
enum class PictogramEnum(val value: String, private val priority: Int, private val canBeShownInList: Boolean = false) {
    @SerializedName("1")
    P_1("1", 1, true),
    @SerializedName("2")
    P_2("2", 2, true),
    /**
     * P_2 to P_5 share priority 2, and P_10 and P_11 share priority 7, so priority alone does not
     * order every pair of constants.
     */
    @SerializedName("3")
    P_3("3", 2, true),
    @SerializedName("4")
    P_4("4", 2, true),
    @SerializedName("5")
    P_5("5", 2, true),
    /**
     * From P_6 to P_18 the list flag keeps its default of false, while P_1 to P_5 and P_19 to P_26
     * pass true.
     */
    @SerializedName("6")
    P_6("6", 3),
    @SerializedName("7")
    P_7("7", 4),
    @SerializedName("8")
    P_8("8", 5),
    @SerializedName("9")
    P_9("9", 6),
    @SerializedName("10")
    P_10("10", 7),
    @SerializedName("11")
    P_11("11", 7),
    @SerializedName("12")
    P_12("12", 8),
    @SerializedName("13")
    P_13("13", 9),
    @SerializedName("14")
    P_14("14", 10),
    @SerializedName("15")
    P_15("15", 11),
    @SerializedName("16")
    P_16("16", 12),
    @SerializedName("17")
    P_17("17", 13),
    @SerializedName("18")
    P_18("18", 14),
    @SerializedName("19")
    P_19("19", 15, true),
    @SerializedName("20")
    P_20("20", 16, true),
    @SerializedName("21")
    P_21("21", 17, true),
    @SerializedName("22")
    P_22("22", 18, true),
    @SerializedName("23")
    P_23("23", 19, true),
    @SerializedName("24")
    P_24("24", 20, true),
    @SerializedName("25")
    P_25("25", 21, true),
    @SerializedName("26")
    P_26("26", 22, true),
}
