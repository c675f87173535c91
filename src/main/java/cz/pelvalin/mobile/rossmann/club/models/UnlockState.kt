package cz.pelvalin.mobile.rossmann.club.models

class UnlockState private constructor(
        val level: Int,
        val count: Int? = null,
        val unlockedFrom: BabyArticle.UnlockPeriod? = null
) {

    /**
     * Fixed at construction: true only for states built by ofCountAndLevel.
     */
    val isLocked = unlockedFrom == null
    var isSelected = false

    companion object {

        fun ofUnlockedFrom(level: Int, unlockedFrom: BabyArticle.UnlockPeriod): UnlockState = UnlockState(level, unlockedFrom = unlockedFrom)
        /**
         * Always locked, and the only way to set count.
         */
        fun ofCountAndLevel(count: Int, level: Int): UnlockState = UnlockState(level, count, null)

    }

}
