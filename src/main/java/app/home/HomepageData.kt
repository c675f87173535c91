/*
 * Homepage payload; helpers return the first BannerSection or Customer module in list order, or
 * null when none.
 */
package app.home

data class HomepageData(val welcomeText: String?, val messages: List<Message>, val modules: List<HomepageItem>) {
    fun findFirstBannerSection(): BannerSection? {
        return modules.filterIsInstance<BannerSection>().firstOrNull()
    }

    fun findFirstCustomerModule(): Customer? {
        return modules.filterIsInstance<Customer>().firstOrNull()
    }
}
