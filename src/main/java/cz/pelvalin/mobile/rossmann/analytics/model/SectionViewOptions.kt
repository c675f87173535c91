/*
 * Names the app's informational sections, each paired with a fixed title in section.
 * ESHOP_TERMS_AND_CONDITIONS has an English title, while the others are Czech.
 */
package cz.pelvalin.mobile.rossmann.analytics.model

enum class SectionViewOptions(val section: String) {
    ABOUT_APP_SYSTEM_INFORMATION("O aplikaci – systémové informace"),
    APPLICATION_TERMS_OF_USE("Podmínky užívání aplikace"),
    GENERAL_TERMS_AND_CONDITIONS("Obchodní podmínky věrnostního programu NORTHWIND CLUB a věrnostního programu Northwindek"),
    CONTACTS("Kontakt"),
    FREQUENTLY_ASKED_QUESTIONS("Často kladené dotazy"),
    PRIVACY_POLICY("Ochrana osobních údajů"),
    ESHOP_TERMS_AND_CONDITIONS("Eshop Terms And Conditions")
}
