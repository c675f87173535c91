/*
 * Maps incoming app links to in-app targets. createAppLinkRouter builds a router from the allowed
 * origins and a fallback, then registers path patterns whose handlers each turn the matched link
 * into a Uri from the deeplink provider. Leaflet and magazine links under /hlavni are moved onto
 * the static host first, then, like the unprefixed ones, go through two private helpers that wrap
 * them in a newsletter target. findRootMenuId separately picks a menu root by matching string
 * resources against a link path.
 */
package cz.pelvalin.mobile.rossmann.deeplinks

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import app.deeplink.DeeplinkProvider
import app.deeplink.deeplinkProvider
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.actions.Router
import cz.pelvalin.mobile.rossmann.actions.createRouter
import cz.pelvalin.mobile.rossmann.utils.webview.NativeAppWebViewClient

/**
 * These are origins that include the https scheme, not bare host names, and the router receives
 * them as its first argument.
 */
val allowedHosts: List<String> = listOf(
    "https://www.drugstore.example",
    "https://app.drugstore.example",
    "https://static.drugstore.example",
)

/**
 * Keys are string resources holding path fragments. mapOf keeps insertion order, so when several
 * fragments occur in one path, the earlier entry here wins in findRootMenuId.
 */
private val rootMenuIds = mapOf(
    R.string.deeplink_root_home to R.id.home_root,
    R.string.deeplink_root_coupons to R.id.coupons_root,
    R.string.deeplink_root_cart to R.id.cart_root,
    R.string.deeplink_root_products to R.id.products_root,
    R.string.deeplink_root_others to R.id.others_root,
)

val productDialogIds = listOf(R.id.dialog_product_detail)

/**
 * Each key is resolved with the fragment's context, so this needs an attached fragment, since
 * requireContext throws otherwise. It returns null when the link has no path or when no fragment
 * is a substring of it.
 */
fun Fragment.findRootMenuId(appLink: Uri): Int? = rootMenuIds
    .entries
    .firstNotNullOfOrNull { (strRes, menuId) ->
        val strId = requireContext().getString(strRes)
        if (appLink.path?.contains(strId) ?: false) menuId else null
    }

fun createAppLinkRouter(
    context: Context,
    onPathNotFound: (Uri) -> Uri? = { it.buildUpon().scheme("navigation").authority("app.drugstore.example").build() }
): Router<Uri?> {
    val provider = context.deeplinkProvider()
    
    return createRouter(allowedHosts, onPathNotFound) {
        
        // Cesty s prefixem /hlavni se převedou na statickou doménu bez tohoto prefixu
        path("/hlavni/leafletblob/*") {
            val staticDeeplink = uri.buildUpon()
                .authority("static.drugstore.example")
                .path(uri.path?.removePrefix("/hlavni"))
                .build()
            routePublitasOrPath(provider, staticDeeplink)
        }
        path("/hlavni/magazin/*") {
            val staticDeeplink = uri.buildUpon()
                .authority("static.drugstore.example")
                .path(uri.path?.removePrefix("/hlavni"))
                .build()
            routePublitasOrPath(provider, staticDeeplink)
        }
        
        path("/hlavni/muj-ucet/osobni-nastaveni") {
            provider.accountSettings()
        }
        path("/hlavni/cls") {
            // Absent parameters become empty strings rather than null, so a booking target is
            // always built. Only the first value of a repeated parameter is used.
            val erpUrl = queryVariables["url"]?.firstOrNull() ?: ""
            val store = queryVariables["store"]?.firstOrNull() ?: ""
            val date = queryVariables["date"]?.firstOrNull() ?: ""
            provider.bookingTarget(erpUrl, store, date)
        }

        // Produkty a Kategorie
        path("/produkty/produkt") {
            // A missing erpId yields an empty id rather than an error.
            val erpId = uri.getQueryParameter("erpId") ?: ""
            provider.productDetail(erpId)
        }
        path("/produkty/kategorie") {
            val erpId = uri.getQueryParameter("erpId") ?: ""
            provider.category(erpId)
        }
        path("/produkty") {
            if (queryVariables.isEmpty()) {
                provider.products()
            } else {
                Uri.parse("invalid://deeplink")
            }
        }

        path("/leafletblob/*") { routePublitasOrPath(provider, uri) }
        path("/publitas/*") { routeNativeAppPrefixed(provider, uri) }
        path("/magazin/*") { routePublitasOrPath(provider, uri) }

        // --- CSR (Projekty) ---
        path("/app/csr") {
            // This passes null when projekt is absent, and both CSR paths share the same handling.
            provider.csrProject(queryVariables["projekt"]?.firstOrNull())
        }
        path("/ostatni/csr") {
            provider.csrProject(queryVariables["projekt"]?.firstOrNull())
        }
        
        // --- Trendy a Inspirace ---
        path("/nativemobapp/trendy-a-inspirace/*") {
            provider.articleNativeLink(uri)
        }
        path("/ostatni/trendy-a-inspirace/*") {
            provider.articleNativeLink(uri)
        }
        path("/trendy-a-inspirace/*") {
            // Unprefixed links are first passed through toNativeAppUrl before reaching the
            // provider, unlike the two prefixed variants above.
            val util = NativeAppWebViewClient.toNativeAppUrl(uri).toUri()
            provider.articleNativeLink(util)
        }
        
        path("/nativemobapp/vernostni-programy/rossmanek/{article}") {
            provider.shareArticle(uri)
        }
        path("/ostatni/vernostni-programy/rossmanek/{article}") {
            provider.shareArticle(uri)
        }
        path("/vernostni-programy/rossmanek/{article}") {
            val util = NativeAppWebViewClient.toNativeAppUrl(uri).toUri()
            provider.shareArticle(util)
        }
        
        // Programme pages without an article segment call shareArticle with null.
        paths(listOf(
            "/ostatni/vernostni-programy/rossmanek",
            "/nativemobapp/vernostni-programy/rossmanek",
            "/vernostni-programy/rossmanek"
        )) {
            provider.shareArticle(null)
        }
    }
}

// Vloží před cestu odkazu prefix nativemobapp
private fun routeNativeAppPrefixed(provider: DeeplinkProvider, uri: Uri): Uri {
    // For example, the path /publitas/x becomes nativemobapp/publitas/x, while the scheme, host
    // and query are kept.
    val url = uri.buildUpon().path("nativemobapp${uri.path}").build().toString()
    return provider.newsletter(url, null)
}

// Použije adresu z parametru publitasUrl, jinak celou adresu odkazu
private fun routePublitasOrPath(provider: DeeplinkProvider, uri: Uri): Uri {
    // An explicit publitasUrl parameter takes precedence; otherwise the whole link, query
    // included, is passed on. The second newsletter argument is null on both branches.
    val publitasUrl = uri.getQueryParameter("publitasUrl")
    return if (publitasUrl != null) {
        provider.newsletter(publitasUrl, null)
    } else {
        provider.newsletter(uri.toString(), null)
    }
}
