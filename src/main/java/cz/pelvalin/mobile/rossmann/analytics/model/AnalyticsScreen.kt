/*
 * Names every screen reported to analytics, with each subclass passing a fixed label up to
 * screenName. Most screens are singleton objects with a constant label. The two data classes build
 * the label from a constructor value instead, so each distinct value gives its own screen name.
 * The hierarchy is sealed, so a when over it can be exhaustive. It implements Serializable, so a
 * screen can be passed wherever Java serialization is required.
 */
package cz.pelvalin.mobile.rossmann.analytics.model

import java.io.Serializable

/**
 * screenName is the only state and is fixed when each subclass is constructed.
 */
sealed class AnalyticsScreen(val screenName: String) : Serializable {

    object Splash : AnalyticsScreen("Splash")
    /**
     * The label comes from the page number: pageNumber 2 gives "Onboarding 2". Two instances with
     * the same page number compare equal.
     */
    data class OnboardingTemplate(val pageNumber: Int) : AnalyticsScreen("Onboarding $pageNumber")
    object RegistrationRefused : AnalyticsScreen("Přerušení registrace")
    object Registration : AnalyticsScreen("Registrace")
    object Login : AnalyticsScreen("Přihlášení")
    object ForgottenPassword : AnalyticsScreen("Obnovení hesla")
    object Tutorial : AnalyticsScreen("Tutorial")
    object DiscountPopup : AnalyticsScreen("Popup sleva")
    object Main : AnalyticsScreen("Hlavní obrazovka")
    object CarouselPromotionDetail : AnalyticsScreen("Detail slevy měsíce")
    object ClientCard : AnalyticsScreen("Zákaznická karta")
    object Coupons : AnalyticsScreen("Kupóny")
    object RegisteredPromotionDetail : AnalyticsScreen("Detail kupónu")
    object Instagram : AnalyticsScreen("Instagram")
    object Inspiration : AnalyticsScreen("Inspirace")
    object Stores : AnalyticsScreen("Prodejny")
    object Info : AnalyticsScreen("Informace")
    object TermsOfUse : AnalyticsScreen("Podmínky užívání")
    object TermsAndConditions : AnalyticsScreen("Obchodní podmínky")
    object Contacts : AnalyticsScreen("Kontakt")
    object FrequentlyAskedQuestions : AnalyticsScreen("Často kladené dotazy")
    object PrivacyPolicy : AnalyticsScreen("Ochrana osobních údajů")
    object About : AnalyticsScreen("O aplikaci")
    object Settings : AnalyticsScreen("Nastavení")
    object EmailChange : AnalyticsScreen("Změna emailu")
    object PasswordChange : AnalyticsScreen("Změna hesla")
    object CancelRossmannMembership : AnalyticsScreen("Zrušení členství Brightmart")
    object CancelRossmanekMembership : AnalyticsScreen("Zrušení členství Brightmart Baby")
    object Offline : AnalyticsScreen("Offline mód")
    object NoData : AnalyticsScreen("Nedostupné CRM")
    object Alert : AnalyticsScreen("Upozornění")
    object CsrIntro : AnalyticsScreen("CSR intro")
    object CsrDonate : AnalyticsScreen("CSR Seznam projektů")
    object CsrProjectDetail : AnalyticsScreen("CSR Detail projektu")
    object CsrThanks : AnalyticsScreen("CSR Poděkování")
    object BabyArticleList : AnalyticsScreen("Brightmart Baby seznam článků")
    object BabyArticleDetail : AnalyticsScreen("Brightmart Baby detail článku")
    object BabyLockedArticleDetail : AnalyticsScreen("Brightmart Baby detail zamčeného článku")
    /**
     * The category text becomes the screen name unchanged, so two Category values with the same
     * text report the same name and compare equal.
     */
    data class Category(val category: String) : AnalyticsScreen(category)
    object CartOverview : AnalyticsScreen("Přehled košíku")
    object OrderSummary : AnalyticsScreen("Shrnutí objednávky")
    object Done : AnalyticsScreen("Hotovo")
    object Search : AnalyticsScreen("Hledání")
}
