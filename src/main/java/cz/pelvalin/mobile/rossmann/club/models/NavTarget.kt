package cz.pelvalin.mobile.rossmann.club.models

/**
 * Hierarchy of navigation targets.
 */
sealed class NavTarget {
    /**
     * The sealed nesting lets a when match a whole group, such as any TabTarget, or a single
     * object.
     */
    sealed class ScreenTarget : NavTarget() {
        object HomeTarget : ScreenTarget()

        sealed class TabTarget : ScreenTarget() {
            object TabFirst : TabTarget()
            object TabSecond : TabTarget()
            object TabThird : TabTarget()
            object TabFourth : TabTarget()
            object TabFifth : TabTarget()
            object TabSixth : TabTarget()
        }
    }

    /**
     * Dialogs and sheets are kept as separate branches from screens.
     */
    sealed class DialogTarget : NavTarget() {
        object ConfirmDialog : DialogTarget()
    }

    sealed class SheetTarget : NavTarget() {
        object SheetOption : SheetTarget()
    }

}
