package cz.pelvalin.mobile.rossmann.club.models

/**
 * A when over ScreenState is exhaustive, so adding a subclass forces every such when to handle it.
 */
sealed class ScreenState {

    sealed class ContentState : ScreenState() {
        /**
         * Stateless leaves are objects, so only one instance exists and == and is agree.
         */
        object EmptyContent : ContentState()
        object ErrorContent : ContentState()
    }

    /**
     * Every counted state carries value, readable through any CountedPage or CountedLoader.
     */
    sealed class CountedState(val value: Int) : ScreenState() {
        sealed class CountedPage(value: Int) : CountedState(value) {
            /**
             * These are plain classes, not data classes, so two instances with the same value are
             * not equal.
             */
            class CountedPageOne(value: Int) : CountedPage(value)
            class CountedPageTwo(value: Int) : CountedPage(value)
            class CountedPageThree(value: Int) : CountedPage(value)
            class CountedPageFour(value: Int) : CountedPage(value)
        }

        sealed class CountedLoader(value: Int) : CountedState(value) {
            class CountedLoaderFirst(value: Int) : CountedLoader(value)
            class CountedLoaderSecond(value: Int) : CountedLoader(value)
        }
    }

    sealed class LoadingState : ScreenState() {
        object LoadingIdle : LoadingState()
    }

    sealed class ResultState : ScreenState() {
        sealed class ResultSuccess : ResultState() {
            object ResultSuccessEmpty : ResultSuccess()
        }

        sealed class ResultFailure : ResultState() {
            object ResultFailureNetwork : ResultFailure()
        }

        sealed class ResultPending : ResultState() {
            object ResultPendingRetry : ResultPending()
        }
    }

    sealed class NavigationState : ScreenState() {
        object NavigateBack : NavigationState()
        object NavigateHome : NavigationState()
        object NavigateRoot : NavigationState()
    }

    sealed class RefreshState : ScreenState() {
        object RefreshIdle : RefreshState()
    }

    sealed class SelectionState : ScreenState() {
        object SelectionNone : SelectionState()
        object SelectionAll : SelectionState()
    }

    sealed class FilterState : ScreenState() {
        object FilterDefault : FilterState()
    }

    sealed class DetailState : ScreenState() {

        /**
         * DetailEmpty is outside DetailLoaded, so an is DetailLoaded check never matches it.
         */
        object DetailEmpty : DetailState()

        sealed class DetailLoaded : DetailState() {
            object DetailLoadedFirst : DetailLoaded()
            object DetailLoadedSecond : DetailLoaded()
            object DetailLoadedThird : DetailLoaded()
            object DetailLoadedFourth : DetailLoaded()
            object DetailLoadedFifth : DetailLoaded()
            object DetailLoadedSixth : DetailLoaded()
        }
    }

    sealed class SearchState : ScreenState() {
        object SearchEmpty : SearchState()
    }

    sealed class SortState : ScreenState() {
        object SortNone : SortState()
        object SortAscending : SortState()
        object SortDescending : SortState()
    }

    sealed class ToggleState : ScreenState() {
        object ToggleOn : ToggleState()
    }

    sealed class ProgressState : ScreenState() {
        object ProgressStart : ProgressState()
        object ProgressEnd : ProgressState()
    }

    sealed class ErrorState : ScreenState() {
        object ErrorDismissed : ErrorState()
    }

}
