/*
 * Central registry of the screen names reported to analytics. Each getter builds a new Screen from
 * a fixed label on every access and returns only its name, so callers receive a String rather than
 * a Screen. A few functions take a parameter and splice it into the label, which gives one screen
 * type a separate name per onboarding step, delivery service or category.
 */
package analytics2

import app.analytics.Screen
import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName

object ScreenNames {

    /**
     * These are getters rather than stored vals, so each read constructs a fresh Screen and
     * nothing is cached in this object.
     */
    val homeScreenName get() = Screen("Hlavní obrazovka").name
    val offlineModeName get() = Screen("Offline mód").name
    /**
     * Positions are zero-based but labels are one-based: position 0 yields "Onboarding 1" and
     * position 2 yields "Onboarding 3".
     */
    fun getOnboardingName(position: Int) = Screen("Onboarding ${position + 1}").name
    val orderSummaryName get() = Screen("Shrnutí objednávky").name
    val passwordChangeName get() = Screen("Změna hesla").name
    val privacyProtectionName get() = Screen("Ochrana osobních údajů").name
    val couponDetailName get() = Screen("Detail kupónu").name
    val registrationName get() = Screen("Registrace").name
    val registrationAbortName get() = Screen("Přerušení registrace").name
    val searchName get() = Screen("Hledání").name
    val settingsName get() = Screen("Nastavení").name
    val splashName get() = Screen("splash").name
    /**
     * The delivery service's name is appended after a dash, so each service gets its own detail
     * label, following the same suffix scheme as getDeliveryPointsName below.
     */
    fun getDeliveryPointDetailName(deliveryServiceName: DeliveryServiceName) =
        Screen("Zobrazení detailu výdejního místa - ${deliveryServiceName.name}").name

    fun getDeliveryPointsName(deliveryServiceName: DeliveryServiceName) =
        Screen("Výdejní místa - ${deliveryServiceName.name}").name

    val storesName get() = Screen("Prodejny").name
    val termsAndConditionsName get() = Screen("Obchodní podmínky").name
    val usageTermsName get() = Screen("Podmínky užívání").name
    val tutorialName get() = Screen("Tutorial").name
    val aboutAppName get() = Screen("O aplikaci").name
    val notificationsName get() = Screen("Upozornění").name
    val clubArticleDetailName get() = Screen("Acmánek detail článku").name
    val clubArticleListName get() = Screen("Acmánek seznam článků").name
    val clubLockedArticleDetailName get() = Screen("Acmánek detail zamčeného článku").name
    val clubMembershipCancelName get() = Screen("Zrušení členství Acmánek").name
    val membershipCancelName get() = Screen("Zrušení členství Acme").name
    val monthlyDiscountDetailName get() = Screen("Detail slevy měsíce").name
    val basketOverviewName get() = Screen("Přehled košíku").name
    /**
     * The caller's category text becomes the label unchanged, with no prefix, so nothing
     * distinguishes it from a fixed label above that has the same text.
     */
    fun getCategoryName(category: String) = Screen(category).name
    val customerCardName get() = Screen("Zákaznická karta").name
    val contactName get() = Screen("Kontakt").name
    val couponsName get() = Screen("Kupóny").name
    val csrProjectListName get() = Screen("CSR Seznam projektů").name
    val csrIntroName get() = Screen("CSR intro").name
    val csrProjectDetailName get() = Screen("CSR Detail projektu").name
    val csrSponsorshipName get() = Screen("CSR Poděkování").name
    val popupDiscountName get() = Screen("Popup sleva").name
    val doneName get() = Screen("Hotovo").name
    val emailChangeName get() = Screen("Změna emailu").name
    val passwordRecoveryName get() = Screen("Obnovení hesla").name
    val faqName get() = Screen("Často kladené dotazy").name
    val informationName get() = Screen("Informace").name
    val inspirationName get() = Screen("Inspirace").name
    val instagramName get() = Screen("Instagram").name
    val loginName get() = Screen("Přihlášení").name
}
