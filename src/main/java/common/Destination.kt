package common

/** The force-update screen's own destinations: the screen itself and the customer card it opens. */
sealed class Destination(val route: String) {
    object Start : Destination("start")

    object Customer : Destination("customer/{eanCode}/{isAnonymous}") {
        fun createRoute(eanCode: String, isAnonymous: Boolean) = "customer/$eanCode/$isAnonymous"
    }
}
