package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName as c_2

/** Enum with pictogram value, priority and whether it can be shown in a list */
enum class PictogramEnum(val value: String, private val priority: Int, private val canBeShownInList: Boolean = false) {
    /**
     * Every annotated key equals its value. Priorities are not unique: P_2 to P_5 share 2, and
     * P_10 and P_11 share 7. P_6 to P_18 take the default false for canBeShownInList.
     */
    @c_2("1")
    P_1("1", 1, true),
    @c_2("2")
    P_2("2", 2, true),
    @c_2("3")
    P_3("3", 2, true),
    @c_2("4")
    P_4("4", 2, true),
    @c_2("5")
    P_5("5", 2, true),
    @c_2("6")
    P_6("6", 3),
    @c_2("7")
    P_7("7", 4),
    @c_2("8")
    P_8("8", 5),
    @c_2("9")
    P_9("9", 6),
    @c_2("10")
    P_10("10", 7),
    @c_2("11")
    P_11("11", 7),
    @c_2("12")
    P_12("12", 8),
    @c_2("13")
    P_13("13", 9),
    @c_2("14")
    P_14("14", 10),
    @c_2("15")
    P_15("15", 11),
    @c_2("16")
    P_16("16", 12),
    @c_2("17")
    P_17("17", 13),
    @c_2("18")
    P_18("18", 14),
    @c_2("19")
    P_19("19", 15, true),
    @c_2("20")
    P_20("20", 16, true),
    @c_2("21")
    P_21("21", 17, true),
    @c_2("22")
    P_22("22", 18, true),
    @c_2("23")
    P_23("23", 19, true),
    @c_2("24")
    P_24("24", 20, true),
    @c_2("25")
    P_25("25", 21, true),
    @c_2("26")
    P_26("26", 22, true),
}
