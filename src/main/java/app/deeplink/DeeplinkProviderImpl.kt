/*
 * Builds each deep link from a string resource. It either parses the resource as is, substitutes
 * "{name}" placeholders, or rebuilds the query with appendQueryParameter. Methods that clear the
 * query first replace any query written in the resource with exactly the parameters appended here.
 * Optional arguments pick a fallback resource or leave their part of the link out. Every call
 * reads the resource again through context and returns a new Uri.
 */
package app.deeplink

import android.content.Context
import android.net.Uri

class DeeplinkProviderImpl(private val context: Context): DeeplinkProvider {

    override fun productsDefault(): Uri {
        // Reads the same resource as products(), so the two methods return equal URIs.
        return Uri.parse(context.getString(R.string.deeplink_products))
    }

    override fun productDetail(productErpId: String, scrollToVariants: Boolean): Uri {
        // The query from the resource is removed first. scrollToVariants is then appended as the
        // text "true" or "false", giving for example "?erpId=123&scrollToVariants=false".
        return Uri.parse(context.getString(R.string.deeplink_product_detail)).buildUpon().clearQuery()
            .appendQueryParameter("erpId", productErpId)
            .appendQueryParameter("scrollToVariants", scrollToVariants.toString())
            .build()
    }

    override fun products(): Uri {
        return Uri.parse(context.getString(R.string.deeplink_products))
    }

    override fun category(categoryErpId: String): Uri {
        // The id replaces "{erpId}" as given, with no Uri.encode step.
        return Uri.parse(context.getString(R.string.deeplink_category).replace("{erpId}", categoryErpId))
    }

    override fun csrIntro(): Uri {
        return Uri.parse(context.getString(R.string.deeplink_csr_intro))
    }

    override fun csrProject(projectId: String?): Uri {
        // A null projectId switches to a separate resource, the general CSR link, instead of
        // leaving the placeholder unfilled.
        return if (projectId != null) Uri.parse(context.getString(R.string.deeplink_csr_project).replace("{KEY_PROJECT_ID}", projectId))
        else Uri.parse(context.getString(R.string.deeplink_csr))
    }

    override fun infoPage(infoPageType: String?): Uri {
        // Non-null types fill the "{KEY_INFO_PAGE_TYPE}" placeholder. A null type falls back to
        // the deeplink_info resource.
        return infoPageType?.let {
            Uri.parse(context.getString(R.string.deeplink_info_page).replace("{KEY_INFO_PAGE_TYPE}", it))
        } ?: Uri.parse(context.getString(R.string.deeplink_info))
    }

    override fun coupons(): Uri {
        return Uri.parse(context.getString(R.string.deeplink_coupons))
    }

    override fun accountSettings(): Uri {
        return Uri.parse(context.getString(R.string.deeplink_account_settings))
    }

    override fun articleNativeLink(articleUrl: Uri?): Uri {
        val builder = Uri.parse(context.getString(R.string.deeplink_article_native)).buildUpon().clearQuery()
        // Every "/ostatni" in the article path becomes "/nativemobapp", so "/ostatni/tip" turns
        // into "/nativemobapp/tip". The whole URL then goes into a single query parameter, which
        // appendQueryParameter encodes. A null articleUrl yields the bare link.
        articleUrl?.let { url ->
            builder.appendQueryParameter("articleUrl", url.buildUpon().path(url.path?.replace("/ostatni", "/nativemobapp")).build().toString())
        }
        return builder.build()
    }

    override fun order(orderId: String, orderNumber: String?): Uri {
        val builder = Uri.parse(context.getString(R.string.deeplink_order)).buildUpon().clearQuery()
        builder.appendQueryParameter("orderId", orderId)
        // orderNumber is appended only when present, while orderId is always appended.
        orderNumber?.let {
            builder.appendQueryParameter("orderNumber", it)
        }
        return builder.build()
    }

    override fun stores(searchQuery: String?): Uri {
        // With a query, the placeholder is replaced with the encoded query. Without one, any query in the
        // resource is dropped.
        return searchQuery?.let {
            Uri.parse(context.getString(R.string.deeplink_stores).replace("{searchQuery}", Uri.encode(searchQuery)))
        } ?: Uri.parse(context.getString(R.string.deeplink_stores)).buildUpon().clearQuery().build()
    }

    override fun shareArticle(articleUrl: Uri?): Uri {
        val builder = Uri.parse(context.getString(R.string.deeplink_share_article)).buildUpon().clearQuery()
        articleUrl?.let {
            builder.appendQueryParameter("articleUrl", it.toString())
        }
        return builder.build()
    }

    override fun newsletter(newsletterUri: String, title: String?): Uri {
        // newsletterUri is encoded before substitution, but the title is inserted raw, and a null
        // title becomes an empty string.
        return Uri.parse(context.getString(R.string.deeplink_newsletter)
            .replace("{newsletterUri}", Uri.encode(newsletterUri))
            .replace("{title}", title.orEmpty())
        )
    }

    override fun bookingTarget(dm: String?, store: String?, date: String?): Uri {
        // If any one of the three values is null, the link falls back to the homepage. All three
        // must be present to fill the booking link.
        return if (dm == null || store == null || date == null)
            Uri.parse(context.getString(R.string.deeplink_homepage))
        else Uri.parse(context.getString(R.string.deeplink_cls)
            .replace("{dm}", Uri.encode(dm))
            .replace("{store}", Uri.encode(store))
            .replace("{date}", Uri.encode(date)))
    }

    override fun pdfView(uri: String, title: String?): Uri {
        // Same as newsletter: the PDF URI is encoded, and the title is inserted raw, with null
        // becoming an empty string.
        return Uri.parse(context.getString(R.string.deeplink_pdf_view)
            .replace("{pdfUri}", Uri.encode(uri))
            .replace("{title}", title.orEmpty())
        )
    }

    override fun internalDeliverySelect(): Uri {
        return Uri.parse(context.getString(R.string.deeplink_internal_delivery_select))
    }

    override fun yogaDetail(moduleId: String): Uri {
        return Uri.parse(context.getString(R.string.deeplink_yoga_detail)
            .replace("{moduleId}", Uri.encode(moduleId))
        )
    }

    override fun yogaVideoDetail(moduleId: String, videoId: String, categoryId: String): Uri {
        // All three ids are encoded before they replace their placeholders.
        return Uri.parse(context.getString(R.string.deeplink_yoga_video_detail)
            .replace("{moduleId}", Uri.encode(moduleId))
            .replace("{videoId}", Uri.encode(videoId))
            .replace("{categoryId}", Uri.encode(categoryId))
        )
    }

    private fun link(id: Int): Uri = Uri.parse(context.getString(id))

    // A null value leaves its placeholder out, with any query in the resource.
    private fun linkWith(id: Int, key: String, value: String?): Uri = value?.let {
        // For example, key "group" with value "A B" replaces "{group}" with "A%20B".
        Uri.parse(context.getString(id).replace("{$key}", Uri.encode(it)))
    } ?: link(id).buildUpon().clearQuery().build()

    override fun personalInformation(group: String?): Uri = linkWith(R.string.deeplink_personal_information, "group", group)

    override fun orders(): Uri = link(R.string.deeplink_orders)

    override fun settings(): Uri = link(R.string.deeplink_settings)

    override fun legalTerms(): Uri = link(R.string.deeplink_legal_terms)

    override fun aboutApplication(section: String?): Uri = linkWith(R.string.deeplink_about_application, "section", section)

    override fun contactSupport(): Uri = link(R.string.deeplink_contact_support)

    override fun consents(): Uri = link(R.string.deeplink_consents)

    override fun login(): Uri = link(R.string.deeplink_login)

    override fun orderFlexiCard(): Uri = link(R.string.deeplink_order_flexi_card)

    /**
     * destination is non-null, so the placeholder branch of linkWith is always the one taken.
     */
    override fun authBottomSheet(destination: String): Uri = linkWith(R.string.deeplink_auth_bottom_sheet, "destination", destination)

    override fun registration(group: String): Uri = linkWith(R.string.deeplink_registration, "group", group)

    /**
     * The URL is percent-encoded in full, including ":" and "/", because it fills a single
     * placeholder.
     */
    override fun webPage(url: String): Uri = linkWith(R.string.deeplink_web_page, "url", url)
}
