package analytics2

import app.analytics.ScreenName
import app.analytics.unwrap
import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName

/**
 * Every getter wraps a literal label on each access. Editing a label's text changes the screen
 * name produced.
 */
object ScreenNames {

    val homeScreenName get() = ScreenName.unwrap("Hlavní obrazovka")
    val offlineModeName get() = ScreenName.unwrap("Offline mód")
    /**
     * position is zero-based and shifted by one, so position 0 gives "Onboarding 1".
     */
    fun getOnboardingName(position: Int) = ScreenName.unwrap("Onboarding ${position + 1}")
    val orderSummaryName get() = ScreenName.unwrap("Shrnutí objednávky")
    val passwordChangeName get() = ScreenName.unwrap("Změna hesla")
    val privacyProtectionName get() = ScreenName.unwrap("Ochrana osobních údajů")
    val couponDetailName get() = ScreenName.unwrap("Detail kupónu")
    val registrationName get() = ScreenName.unwrap("Registrace")
    val registrationAbortName get() = ScreenName.unwrap("Přerušení registrace")
    val searchName get() = ScreenName.unwrap("Hledání")
    val settingsName get() = ScreenName.unwrap("Nastavení")
    /**
     * Unlike the other labels, this one is lowercase.
     */
    val splashName get() = ScreenName.unwrap("splash")
    /**
     * The label depends on deliveryServiceName.name, so each delivery service gets its own detail
     * screen name.
     */
    fun getDeliveryPointDetailName(deliveryServiceName: DeliveryServiceName) =
        ScreenName.unwrap("Zobrazení detailu výdejního místa - ${deliveryServiceName.name}")

    /**
     * As above, one list screen name per deliveryServiceName.name.
     */
    fun getDeliveryPointsName(deliveryServiceName: DeliveryServiceName) =
        ScreenName.unwrap("Výdejní místa - ${deliveryServiceName.name}")

    val storesName get() = ScreenName.unwrap("Prodejny")
    val termsAndConditionsName get() = ScreenName.unwrap("Obchodní podmínky")
    val usageTermsName get() = ScreenName.unwrap("Podmínky užívání")
    val tutorialName get() = ScreenName.unwrap("Tutorial")
    val aboutAppName get() = ScreenName.unwrap("O aplikaci")
    val notificationsName get() = ScreenName.unwrap("Upozornění")
    val clubArticleDetailName get() = ScreenName.unwrap("Acmánek detail článku")
    val clubArticleListName get() = ScreenName.unwrap("Acmánek seznam článků")
    val clubLockedArticleDetailName get() = ScreenName.unwrap("Acmánek detail zamčeného článku")
    val clubMembershipCancelName get() = ScreenName.unwrap("Zrušení členství Acmánek")
    val membershipCancelName get() = ScreenName.unwrap("Zrušení členství Acme")
    val monthlyDiscountDetailName get() = ScreenName.unwrap("Detail slevy měsíce")
    val basketOverviewName get() = ScreenName.unwrap("Přehled košíku")
    /**
     * The category string is used verbatim as the screen name, with no prefix.
     */
    fun getCategoryName(category: String) = ScreenName.unwrap(category)
    val customerCardName get() = ScreenName.unwrap("Zákaznická karta")
    val contactName get() = ScreenName.unwrap("Kontakt")
    val couponsName get() = ScreenName.unwrap("Kupóny")
    val csrProjectListName get() = ScreenName.unwrap("CSR Seznam projektů")
    val csrIntroName get() = ScreenName.unwrap("CSR intro")
    val csrProjectDetailName get() = ScreenName.unwrap("CSR Detail projektu")
    val csrSponsorshipName get() = ScreenName.unwrap("CSR Poděkování")
    val popupDiscountName get() = ScreenName.unwrap("Popup sleva")
    val doneName get() = ScreenName.unwrap("Hotovo")
    val emailChangeName get() = ScreenName.unwrap("Změna emailu")
    val passwordRecoveryName get() = ScreenName.unwrap("Obnovení hesla")
    val faqName get() = ScreenName.unwrap("Často kladené dotazy")
    val informationName get() = ScreenName.unwrap("Informace")
    val inspirationName get() = ScreenName.unwrap("Inspirace")
    val instagramName get() = ScreenName.unwrap("Instagram")
    val loginName get() = ScreenName.unwrap("Přihlášení")
}
