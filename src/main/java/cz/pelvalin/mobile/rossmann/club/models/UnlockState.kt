package cz.pelvalin.mobile.rossmann.club.models

class UnlockState private constructor(
        val titleRes: Int,
        val iconRes: Int? = null,
        val unlockedFrom: BabyArticle.UnlockPeriod? = null
) {

    /**
     * Fixed at construction: true only for states built by ofIconAndTitle.
     */
    val isLocked = unlockedFrom == null
    var isSelected = false

    companion object {

        fun ofUnlockedFrom(titleRes: Int, unlockedFrom: BabyArticle.UnlockPeriod): UnlockState = UnlockState(titleRes, unlockedFrom = unlockedFrom)
        /**
         * Always locked, and the only way to set iconRes.
         */
        fun ofIconAndTitle(iconRes: Int, titleRes: Int): UnlockState = UnlockState(titleRes, iconRes, null)

    }

}
