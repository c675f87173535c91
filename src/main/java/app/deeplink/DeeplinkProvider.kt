/*
 * Contract for building in-app navigation URIs, one method per destination screen. Implementations
 * turn these calls into Uri values that the helpers in DeeplinkExtensions can hand to
 * startActivity. Nullable parameters mark optional parts of a link. The default members at the end
 * are alternate names that forward to the core methods, so each implementation only has to provide
 * the core set.
 */
package app.deeplink

import android.net.Uri

interface DeeplinkProvider {

    fun productsDefault(): Uri

    /**
     * When callers omit scrollToVariants, it is false.
     */
    fun productDetail(productErpId: String, scrollToVariants: Boolean = false): Uri

    fun products(): Uri

    fun category(categoryErpId: String): Uri

    fun csrIntro(): Uri

    fun csrProject(projectId: String?): Uri

    fun infoPage(infoPageType: String? = null): Uri

    fun coupons(): Uri

    fun accountSettings(): Uri

    fun articleNativeLink(articleUrl: Uri?): Uri

    fun order(orderId: String, orderNumber: String?): Uri

    fun stores(searchQuery: String? = null): Uri

    fun shareArticle(articleUrl: Uri?): Uri

    fun newsletter(newsletterUri: String, title: String?): Uri

    fun bookingTarget(dm: String?, store: String?, date: String?): Uri

    fun pdfView(uri: String, title: String? = null): Uri

    fun internalDeliverySelect(): Uri
    fun yogaDetail(moduleId: String): Uri

    fun yogaVideoDetail(moduleId: String, videoId: String, categoryId: String): Uri

    // Account and sign-in screens.
    fun personalInformation(group: String?): Uri

    fun orders(): Uri

    fun settings(): Uri

    fun legalTerms(): Uri

    fun aboutApplication(section: String?): Uri

    fun contactSupport(): Uri

    fun consents(): Uri

    fun login(): Uri

    fun orderFlexiCard(): Uri

    fun authBottomSheet(destination: String): Uri

    fun registration(group: String): Uri

    fun webPage(url: String): Uri

    // Names other screens use for the same targets.
    val toRossmanek: Uri get() = shareArticle(null)

    /**
     * deliverySelect, deliverySelection and deliveryDestination all resolve to the same
     * internalDeliverySelect link.
     */
    fun deliverySelect(): Uri = internalDeliverySelect()

    fun deliverySelection(): Uri = internalDeliverySelect()

    /**
     * Fixed group value, so this is registration with a preset group argument.
     */
    fun openRossmannekRegistration(): Uri = registration("ROSSMANEK")

    fun ordersMenuDestination(): Uri = orders()

    fun menuDestination(): Uri = accountSettings()

    fun deliveryDestination(): Uri = internalDeliverySelect()

    /** The order whose payment the result screens show (its detail, with the pay-again action). */
    fun paymentGateway(orderId: String, securityId: String?): Uri = order(orderId, null)
}
