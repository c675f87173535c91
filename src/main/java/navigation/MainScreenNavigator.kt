package navigation

/** Opens the app's main screen. */
interface MainScreenNavigator {
    fun openMainScreen()
}
