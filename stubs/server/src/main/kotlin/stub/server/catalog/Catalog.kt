// Stand-in for the e-shop's catalog (shop API, catalog/* and search/*): the seeded category tree and
// products, with filtering, facet counts, sorting, paging by continuation, full-text matching and the
// per-user search history. CatalogRoutes.kt turns these into the shop API's JSON.
package stub.server.catalog

import java.text.Collator
import java.text.Normalizer
import java.util.Locale

class CatalogSeed(
    val categories: CategorySeed,
    val producers: Map<String, String>,
    val labels: Map<String, LabelSeed>,
    val sorting: List<Map<String, String>>,
    val products: List<ProductSeed>,
)

class CategorySeed(val erpId: String, val title: String, val children: List<CategorySeed>?)

class LabelSeed(val title: String, val flagType: String)

class Promo(val type: String, val content: String?, val description: String?)

class ProductSeed(
    val erpId: String,
    val title: String,
    val category: String,
    val producer: String,
    val price: Double,
    val maxPrice: Double?,
    val lowestPrice: Double?,
    val clubPrice: Double?,
    val amount: String?,
    val pricePerAmount: String?,
    val tags: List<String>?,
    val labels: List<String>?,
    val promo: Promo?,
    val variantGroup: String?,
    val variantColor: String?,
    val stock: Map<String, Int>,
    val youtube: String?,
) {
    /** The price the customer pays now: the club price where there is one. */
    val finalPrice: Double get() = clubPrice ?: price

    /** Stock in the selected store; without a store (or for an unknown one) the e-shop's own stock. */
    fun stockIn(store: String?): Int = store?.let { stock[it] } ?: stock["eshop"] ?: 0
}

class Category(val erpId: String, val title: String, val parent: Category?) {
    val children = mutableListOf<Category>()
    val isLeaf get() = children.isEmpty()
    fun subtree(): List<Category> = listOf(this) + children.flatMap { it.subtree() }
}

/** One page of a list: the items and the continuation of the next page (null on the last one). */
class Page<T>(val items: List<T>, val offset: Int, val limit: Int, val next: String?)

/** Pagination as the app sends it: the continuation is the offset of the next page. */
fun <T> List<T>.page(limit: Int?, offset: Int?, continuation: String?, defaultLimit: Int): Page<T> {
    val from = (continuation?.toIntOrNull() ?: offset ?: 0).coerceIn(0, size)
    val count = limit?.takeIf { it > 0 } ?: defaultLimit
    val to = minOf(size, from + count)
    return Page(subList(from, to), from, count, if (to < size) to.toString() else null)
}

fun normalize(text: String): String =
    Normalizer.normalize(text.lowercase(Locale.ROOT), Normalizer.Form.NFD).replace("\\p{M}".toRegex(), "")

class Catalog(val seed: CatalogSeed) {
    val root: Category = build(seed.categories, null)
    val categories: Map<String, Category> = root.subtree().associateBy { it.erpId }
    val products: List<ProductSeed> = seed.products
    private val collator = Collator.getInstance(Locale.forLanguageTag("cs"))
    private val histories = mutableMapOf<String, MutableList<String>>()

    private fun build(seed: CategorySeed, parent: Category?): Category =
        Category(seed.erpId, seed.title, parent).also { c -> seed.children.orEmpty().forEach { c.children += build(it, c) } }

    fun product(erpId: String) = products.firstOrNull { it.erpId == erpId }

    fun producerTitle(id: String) = seed.producers[id] ?: id

    fun variantsOf(p: ProductSeed) = p.variantGroup?.let { g -> products.filter { it.variantGroup == g } }.orEmpty()

    /** Products of the category and all its descendants, in seed order. */
    fun productsIn(category: Category): List<ProductSeed> {
        val ids = category.subtree().map { it.erpId }.toSet()
        return products.filter { it.category in ids }
    }

    /** Every word of the query must occur in the product's title, producer or category names. */
    fun matches(text: String, query: String): Boolean {
        val haystack = normalize(text)
        return normalize(query).split(' ').filter { it.isNotBlank() }.all { haystack.contains(it) }
    }

    fun searchText(p: ProductSeed): String {
        val names = generateSequence(categories[p.category]) { it.parent }.map { it.title }.joinToString(" ")
        return "${p.title} ${producerTitle(p.producer)} $names"
    }

    /**
     * Keeps the products that pass every filter parameter except [except] (facet counts leave their
     * own attribute out). Known parameters: producer, label, category, priceFrom/priceTo and
     * searchInWholeCatalog (false: only what the selected store has in stock).
     */
    fun filter(list: List<ProductSeed>, params: Map<String, List<String>>, store: String?, except: String? = null) =
        list.filter { p ->
            params.all { (name, values) ->
                val v = values.filter { it.isNotBlank() }
                when {
                    name == except || v.isEmpty() -> true
                    name == "producer" -> p.producer in v
                    name == "label" -> v.any { it in p.labels.orEmpty() }
                    name == "category" -> v.any { id -> categories[id]?.subtree()?.any { it.erpId == p.category } == true }
                    name == "priceFrom" && except != "price" -> p.finalPrice >= number(v[0])
                    name == "priceTo" && except != "price" -> p.finalPrice <= number(v[0])
                    name == "searchInWholeCatalog" -> v[0] != "false" || store == null || p.stockIn(store) > 0
                    else -> true
                }
            }
        }

    private fun number(text: String) = text.replace(',', '.').replace(" ", "").toDoubleOrNull() ?: 0.0

    fun sort(list: List<ProductSeed>, sorting: String?): List<ProductSeed> = when (sorting) {
        "priceAsc" -> list.sortedBy { it.finalPrice }
        "priceDesc" -> list.sortedByDescending { it.finalPrice }
        "title" -> list.sortedWith { a, b -> collator.compare(a.title, b.title) }
        else -> list
    }

    fun searchCategories(query: String) = root.subtree().filter { it !== root && matches(it.title, query) }

    fun searchProducers(query: String) = seed.producers.filter { matches(it.value, query) }.keys.toList()

    fun history(user: String): MutableList<String> = synchronized(histories) { histories.getOrPut(user) { mutableListOf() } }

    /** The newest query goes first; a repeated query moves to the front; ten are kept. */
    fun remember(user: String, query: String) = synchronized(histories) {
        val list = history(user)
        list.removeAll { it.equals(query, ignoreCase = true) }
        list.add(0, query)
        while (list.size > 10) list.removeAt(list.lastIndex)
    }
}
