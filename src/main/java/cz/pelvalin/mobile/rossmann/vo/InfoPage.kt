/*
 * Maps each informational web page of the app to the resources needed to show it and the analytics
 * identifiers reported when it is viewed. InfoPage holds no data of its own; its nested WebView
 * enum is what callers use, and each entry bundles a title resource, a URL resource, a section
 * option and a screen name. GENERAL_TERMS_AND_CONDITIONS and ESHOP_TERMS_AND_CONDITIONS share
 * ScreenNames.termsAndConditionsName, so only their section options tell them apart in analytics.
 */
package cz.pelvalin.mobile.rossmann.vo

import analytics2.ScreenNames
import cz.pelvalin.mobile.rossmann.analytics.model.SectionViewOptions
import info.InfoRes

/**
 * Has no members besides WebView, so it only scopes the enum and callers reference entries as
 * InfoPage.WebView.X.
 */
class InfoPage {
    /**
     * Web pages with their title and URL resources and analytics properties.
     */
    enum class WebView(
        val titleRes: Int,
        val urlRes: Int,
        val analyticsSection: SectionViewOptions,
        val analyticsScreen: String
    ) {
        /**
         * Application terms of use.
         */
        APPLICATION_TERMS_OF_USE(
            InfoRes.applicationTermsOfUseTitle,
            InfoRes.applicationTermsOfUseUrl,
            SectionViewOptions.APPLICATION_TERMS_OF_USE,
            ScreenNames.usageTermsName
        ),

        /**
         * General Terms.
         */
        GENERAL_TERMS_AND_CONDITIONS(
            InfoRes.generalTermsTitle,
            InfoRes.generalTermsUrl,
            SectionViewOptions.GENERAL_TERMS_AND_CONDITIONS,
            ScreenNames.termsAndConditionsName
        ),

        /**
         * Contacts.
         */
        CONTACTS(
            InfoRes.contactsTitle,
            InfoRes.contactsUrl,
            SectionViewOptions.CONTACTS,
            ScreenNames.contactName
        ),

        /**
         * Frequently asked questions.
         */
        FREQUENTLY_ASKED_QUESTIONS(
            InfoRes.faqTitle,
            InfoRes.faqUrl,
            SectionViewOptions.FREQUENTLY_ASKED_QUESTIONS,
            ScreenNames.faqName
        ),

        /**
         * Privacy policy.
         */
        PRIVACY_POLICY(
            InfoRes.privacyPolicyTitle,
            InfoRes.privacyPolicyUrl,
            SectionViewOptions.PRIVACY_POLICY,
            ScreenNames.privacyProtectionName
        ),

        /**
         * E-shop Terms and Conditions.
         */
        ESHOP_TERMS_AND_CONDITIONS(
            InfoRes.eshopTermsTitle,
            InfoRes.eshopTermsUrl,
            SectionViewOptions.ESHOP_TERMS_AND_CONDITIONS,
            ScreenNames.termsAndConditionsName
        )
    }
}
