// Stand-in for the e-shop's catalog and full-text search endpoints (shop API, under /shopapi/): the paths, headers and
// JSON shapes that the app's CatalogApiImpl and FulltextApiImpl call, answered from the seeded Catalog.
package stub.server.catalog

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import stub.server.Request
import stub.server.Response
import stub.server.StubServer
import stub.server.gson
import stub.server.seed
import kotlin.math.round

/**
 * Answers the catalog and full-text endpoints from the seeded Catalog using fixed values rather
 * than per-product shop data. Picture URLs are /img paths built from ids. The price without VAT is
 * always the final price divided by 1.21. Every product's cartMaxQuantity is 10.
 */
private const val ROOT = "X+ROOT"
private const val SHELF_SIZE = 6
private const val PAGE_SIZE = 12
private const val FACET_VALUES = 5

fun StubServer.installCatalog(): StubServer = apply {
    val catalog = shared("catalog") { Catalog(seed("catalog.json", CatalogSeed::class.java)) }
    val render = { r: Request -> CatalogJson(catalog, r) }

    route("GET", "/shopapi/catalog/category/tree") { r -> Response.json(catalog.root.subtree().map { render(r).tree(it) }) }
    route("POST", "/shopapi/catalog/category/listing") { r ->
        val j = render(r)
        val categories = r.json().obj().getAsJsonArray("erpIds")?.mapNotNull { j.category(it.asString) }.orEmpty()
        Response.json(mapOf("result" to categories.map { j.tile(it) }, "offset" to 0, "totalSize" to categories.size))
    }
    route("POST", "/shopapi/catalog/category/{id}/filter") { r -> render(r).categoryListing(r.params.getValue("id"), r.json().obj()) }
    route("POST", "/shopapi/catalog/category/{id}/filter/{name}/values") { r ->
        val j = render(r)
        val category = j.category(r.params.getValue("id")) ?: return@route Response.error(404, "No category")
        val filter = r.json().obj()
        j.attributeValues(catalog.productsIn(category), filter, r.params.getValue("name").removePrefix("name-"))
    }
    route("GET", "/shopapi/catalog/product/{id}/detail") { r ->
        val p = catalog.product(r.params.getValue("id").removePrefix("erp-")) ?: return@route Response.error(404, "No product")
        Response(200, render(r).detail(p).toString())
    }
    route("POST", "/shopapi/catalog/product/listing") { r ->
        val j = render(r)
        val products = r.json().obj().getAsJsonArray("erpIds")?.mapNotNull { catalog.product(it.asString) }.orEmpty()
        Response.json(mapOf("result" to products.map { j.product(it) }, "offset" to 0, "totalSize" to products.size))
    }
    route("POST", "/shopapi/search/fulltext") { r -> render(r).fulltext(r.json().obj()) }
    route("POST", "/shopapi/search/fulltext/filter/{name}/values") { r ->
        val input = r.json().obj()
        val j = render(r)
        j.attributeValues(j.matching(input.str("query").orEmpty()), input.obj("filter"), r.params.getValue("name").removePrefix("name-"))
    }
    route("GET", "/shopapi/user/search/history/list") { r ->
        val j = render(r)
        val history = catalog.history(j.user).toList()
        // Suggestions: the categories and producers of the newest query, else the top-level categories.
        val last = history.firstOrNull()
        val categories = last?.let { catalog.searchCategories(it) } ?: catalog.root.children
        val producers = last?.let { catalog.searchProducers(it) }.orEmpty()
        val hits = categories.take(3).map { j.hit("CATEGORY", j.categoryInfo(it)) } +
            producers.take(3).map { j.hit("PRODUCER", j.producer(it)) }
        Response.json(mapOf("history" to history, "topHits" to hits))
    }
    route("POST", "/shopapi/user/search/history") { r ->
        val query = r.json().obj().str("query")?.trim()
        if (query.isNullOrEmpty()) return@route Response.error(400, "Empty query")
        catalog.remember(render(r).user, query)
        Response(200, "OK", "text/plain; charset=utf-8")
    }
    route("DELETE", "/shopapi/user/search/history") { r ->
        catalog.history(render(r).user).clear()
        Response(200, "OK", "text/plain; charset=utf-8")
    }
}

private fun JsonElement?.obj(): JsonObject = if (this != null && isJsonObject) asJsonObject else JsonObject()
private fun JsonObject.obj(key: String): JsonObject = get(key).obj()
private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
private fun JsonObject.int(key: String): Int? = get(key)?.takeIf { it.isJsonPrimitive }?.asInt

/** A JSON object of the non-null values. */
private fun json(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
    pairs.forEach { (k, v) -> if (v != null) add(k, v as? JsonElement ?: gson.toJsonTree(v)) }
}

private fun money(v: Double) = round(v * 100) / 100

/** The request a listing answers: filter parameters (FilterParametersDTO) and the selected store. */
private class Query(filter: JsonObject) {
    val pagination = filter.obj("pagination")
    val sorting: String? = filter.str("sorting")
    val options: String? = filter.str("options")
    val params: Map<String, List<String>> = filter.obj("parameters").entrySet().associate { (k, v) ->
        k to if (v.isJsonArray) v.asJsonArray.map { it.asString } else listOf(v.asString)
    }

    fun <T> page(list: List<T>, defaultLimit: Int = PAGE_SIZE) =
        list.page(pagination.int("limit"), pagination.int("offset"), pagination.str("continuation"), defaultLimit)

    /** The parameters as applied; "defaultFilterApplied" tells whether they are the default filter. */
    fun echo(next: String?, limit: Int, defaultSorting: String?) = json(
        "pagination" to json("limit" to limit, "continuation" to next),
        "sorting" to sorting,
        "parameters" to params + ("defaultFilterApplied" to listOf(isDefault(defaultSorting).toString())),
        "options" to options,
    )

    /** No filter chosen: the default sorting (or none) and no parameter but the whole-catalog switch. */
    fun isDefault(defaultSorting: String?) = (sorting == null || sorting == defaultSorting) &&
        params.all { (name, values) -> name == "searchInWholeCatalog" || name == "defaultFilterApplied" || values.all { it.isBlank() } }
}

/** The ProductDTO of [p] as listings give it, for the other answers that carry products (a cart's lines). */
internal fun productJson(catalog: Catalog, r: Request, p: ProductSeed): JsonObject = CatalogJson(catalog, r).product(p)

private class CatalogJson(val catalog: Catalog, r: Request) {
    val store: String? = r.headers["esh-selectedstore"]?.takeIf { it.isNotBlank() }
    val user: String = r.headers["esh-auth-token"] ?: r.bearer ?: "anonymous"
    val defaultSorting: String? = catalog.seed.sorting.firstOrNull()?.get("name")

    // A "+" in the path reaches here decoded as a space. The home's category row opens a category by its id (C…).
    fun category(id: String) = id.removePrefix("erp-").replace(' ', '+').ifBlank { ROOT }
        .let { catalog.categories[it] ?: catalog.categories[it.removePrefix("C")] }

    private fun image(kind: String, name: String, vararg types: String) = json("url" to "/img/$kind/$name.png", "types" to types.toList())

    /** A node of the flat tree: its parent is named in groupingIds. */
    fun tree(c: Category): JsonObject = json(
        "id" to "C${c.erpId}", "erpId" to c.erpId, "title" to c.title,
        "tags" to if (c.isLeaf) emptyList() else listOf("HAS_CHILD"),
        "groupingIds" to listOfNotNull(c.parent?.let { "C${it.erpId}" }),
    )

    /** A category as the listing by erpIds gives it: the node with its picture. */
    fun tile(c: Category): JsonObject = tree(c).apply { add("attachments", gson.toJsonTree(listOf(image("kategorie", "category-${c.erpId}", "IMAGE")))) }

    fun categoryInfo(c: Category) = json(
        "id" to "C${c.erpId}", "erpId" to c.erpId, "title" to c.title,
        "properties" to c.parent?.takeIf { it.erpId != ROOT }?.let { json("parentCategoryName" to it.title) },
    )

    fun producer(id: String) = catalog.producerTitle(id).let { title ->
        json("id" to "PR-$id", "erpId" to id, "title" to title, "titleShort" to title,
            "attachments" to listOf(image("znacky", "producer-$id", "IMAGE", "IMAGEMAIN")))
    }

    fun hit(type: String, entity: JsonObject) = json("type" to type, "entity" to entity)

    /** ProductDTO; [shelf] is the child category the product is listed under (groupingIds CAT-…). */
    fun product(p: ProductSeed, shelf: String? = null): JsonObject {
        val category = catalog.categories.getValue(p.category)
        val quantity = p.stockIn(store)
        val decorations = json(
            "vatExclusive" to money(p.finalPrice / 1.21),
            "maxPriceIncVat" to (p.maxPrice ?: p.clubPrice?.let { p.price }),
            "lowestPriceIncVat" to p.lowestPrice,
            "pricePerAmount" to p.pricePerAmount,
            "priceType" to if (p.clubPrice != null) "ROSSMANN_CLUB" else "REGULAR",
            "userSegment" to p.clubPrice?.let { "CLUB" },
        )
        return json(
            "id" to "P${p.erpId}", "erpId" to p.erpId, "title" to p.title, "titleAlt" to p.title, "tags" to p.tags.orEmpty(),
            "labels" to p.labels.orEmpty().map { id ->
                val label = catalog.seed.labels.getValue(id)
                json("id" to id, "title" to label.title, "properties" to json("flagType" to label.flagType),
                    "attachments" to listOf(image("stitky", "label-$id", "IMAGELIST"), image("stitky", "label-$id-icon", "IMAGEMAIN")))
            },
            "related" to listOfNotNull(p.promo?.let {
                json("type" to "RELATION", "relation" to json("tags" to listOf("PROMOTION"), "roles" to listOf(it.type),
                    "properties" to json("STICKER_CONTENT" to it.content), "description" to it.description))
            }),
            "groupingIds" to listOfNotNull(shelf?.let { "CAT-$it" }),
            "price" to json("value" to p.finalPrice, "priceVat" to p.finalPrice, "priceVatMin" to p.finalPrice,
                "priceMin" to p.finalPrice, "priceWithoutVat" to money(p.finalPrice / 1.21), "priceDecorations" to decorations),
            "availability" to json("availCode" to if (quantity > 0) "AVAILABLE" else "UNAVAILABLE", "availQuantity" to quantity),
            "properties" to json("amount" to p.amount, "variantColor" to p.variantColor, "cartMaxQuantity" to 10,
                "youtubeVideoCode" to p.youtube),
            "attachments" to listOf(image("produkty", p.erpId, "IMAGE"), image("galerie", "${p.erpId}-2", "GALLERY")),
            "type" to "PHYSICAL",
            "perex" to "${p.title}, ${p.amount.orEmpty()}".trimEnd(' ', ','),
            "producer" to producer(p.producer),
            "categories" to listOf(categoryInfo(category)),
        )
    }

    /** ProductDetailDTO: the product with its texts, attributes and variants. */
    fun detail(p: ProductSeed, withVariants: Boolean = true): JsonObject = product(p).apply {
        // The detail texts are one Czech template filled with the title, producer and amount. The
        // country of origin is only Německo for a PRIVATE_BRAND tag, otherwise EU.
        val producer = catalog.producerTitle(p.producer)
        addProperty("article", "${p.title} od značky $producer.")
        addProperty("description", "Naneste nebo použijte podle potřeby. ${p.amount?.let { "Balení: $it." }.orEmpty()}")
        addProperty("descriptionContent", "Složení uvádí obal výrobku $producer.")
        addProperty("descriptionHandling", "Skladujte v suchu při pokojové teplotě.")
        if (p.labels.orEmpty().contains("danger")) addProperty("descriptionAlt", "Uchovávejte mimo dosah dětí.")
        val origin = json("definition" to json("erpId" to "X+COUNTRY_OF_ORIGIN", "code" to "X+COUNTRY_OF_ORIGIN"),
            "value" to listOf(if (p.tags.orEmpty().contains("PRIVATE_BRAND")) "Německo" else "EU"))
        add("attrGroups", gson.toJsonTree(listOf(json("attributes" to listOf(origin)))))
        if (withVariants) {
            val related = getAsJsonArray("related")
            catalog.variantsOf(p).filter { it !== p }.forEach {
                related.add(json("type" to "PRODUCT", "entity" to detail(it, false), "relation" to json("roles" to listOf("VARIANT"))))
            }
        }
    }

    /** POST catalog/category/erp-{id}/filter: the category with one page of its products (or shelves). */
    fun categoryListing(id: String, body: JsonObject): Response {
        val category = category(id) ?: return Response.error(404, "No category $id")
        return Response(200, listing(category, body).toString())
    }

    fun listing(category: Category, body: JsonObject): JsonObject {
        val query = Query(body)
        val all = catalog.sort(catalog.filter(catalog.productsIn(category), query.params, store), query.sorting)
        val evenly = query.options == "EVENLY_DISTRIBUTED_RESULTS" && !category.isLeaf
        val children = category.children.map { child ->
            val shelf = if (evenly) all.filter { p -> child.subtree().any { it.erpId == p.category } } else emptyList()
            json("id" to "C${child.erpId}", "erpId" to child.erpId, "title" to child.title,
                "tags" to if (child.isLeaf) emptyList() else listOf("HAS_CHILD"),
                "properties" to json("totalHits" to shelf.size,
                    "continuation" to shelf.page(SHELF_SIZE, 0, null, SHELF_SIZE).next),
                "attachments" to listOf(image("kategorie", "category-${child.erpId}", "IMAGE")))
        }
        // Shelves: the first products of every child, each tagged with its child's id; else one page.
        val (products, page) = if (evenly) {
            category.children.flatMap { child ->
                all.filter { p -> child.subtree().any { it.erpId == p.category } }.take(SHELF_SIZE).map { product(it, child.erpId) }
            } to null
        } else {
            query.page(all).let { pg -> pg.items.map { product(it) } to pg }
        }
        return json(
            "id" to "C${category.erpId}", "erpId" to category.erpId, "title" to category.title,
            "tags" to if (category.isLeaf) emptyList() else listOf("HAS_CHILD"),
            "children" to children,
            "properties" to json("totalHits" to all.size),
            "filter" to json(
                "products" to json("result" to products, "offset" to (page?.offset ?: 0), "totalSize" to all.size, "overrun" to false),
                "description" to description(catalog.productsIn(category), query),
                "parameters" to query.echo(page?.next, page?.limit ?: SHELF_SIZE, defaultSorting),
            ),
        )
    }

    /** The filtering attributes with their values counted over the products the other filters leave. */
    fun description(base: List<ProductSeed>, query: Query, extra: List<JsonObject> = emptyList()) = json(
        "attrGroups" to listOf(json("group" to json("id" to "main", "title" to "Filtry"),
            "attributes" to listOf("price", "producer", "label").map { attribute(base, query.params, it, FACET_VALUES) } + extra)),
        "sorting" to catalog.seed.sorting,
    )

    fun attribute(base: List<ProductSeed>, params: Map<String, List<String>>, name: String, limit: Int?): JsonObject {
        val list = catalog.filter(base, params, store, except = name)
        fun <K> buckets(keys: List<K>, title: (K) -> String, count: (K) -> Int, extra: (K) -> JsonObject? = { null }) =
            keys.map { json("title" to title(it), "value" to it, "count" to count(it), "parameters" to extra(it)) }
                .sortedByDescending { it.get("count").asInt }
        val (type, values) = when (name) {
            "price" -> "NUM" to list.map { money(it.finalPrice) }.distinct().sorted()
                .map { v -> json("title" to "$v Kč", "value" to v, "count" to list.count { money(it.finalPrice) == v }) }
            "producer" -> "STRING" to buckets(list.map { it.producer }.distinct(), catalog::producerTitle, { id -> list.count { it.producer == id } })
            "label" -> "ENUM" to buckets(list.flatMap { it.labels.orEmpty() }.distinct(), { catalog.seed.labels.getValue(it).title },
                { id -> list.count { id in it.labels.orEmpty() } })
            else -> "STRING" to buckets(list.map { it.category }.distinct(), { catalog.categories.getValue(it).title },
                { id -> list.count { it.category == id } }, { catalog.categories.getValue(it).parent?.let { p -> json("parentTitle" to p.title) } })
        }
        val titles = mapOf("price" to "Cena", "producer" to "Značka", "label" to "Vlastnosti", "category" to "Kategorie")
        val shown = if (limit != null && type != "NUM") values.take(limit) else values
        return json(
            "name" to name, "valueType" to type,
            "definition" to json("valueType" to type, "title" to titles[name], "unit" to if (name == "price") "Kč" else null),
            "nameMin" to if (name == "price") "priceFrom" else null,
            "nameMax" to if (name == "price") "priceTo" else null,
            "overrun" to (shown.size < values.size),
            "values" to shown,
        )
    }

    /** POST …/filter/name-{name}/values: one attribute with all its values. */
    fun attributeValues(base: List<ProductSeed>, filter: JsonObject, name: String): Response =
        Response(200, attribute(base, Query(filter).params, name, null).toString())

    fun matching(query: String) = catalog.products.filter { catalog.matches(catalog.searchText(it), query) }

    /**
     * POST search/fulltext (SearchInputDTO): the hits of the asked types, paged per type. The first
     * answer gives each type's next page in the "entityType" attribute; a page request (one type)
     * gives it in filterParameters.pagination.
     */
    fun fulltext(input: JsonObject): Response {
        val text = input.str("query").orEmpty()
        val types = input.getAsJsonArray("types")?.map { it.asString }.orEmpty()
        val query = Query(input.obj("filter"))
        val base = matching(text)
        val products = catalog.sort(catalog.filter(base, query.params, store), query.sorting)
        val evenly = query.options == "EVENLY_DISTRIBUTED_RESULTS"
        val pages = types.associateWith { type ->
            val all: List<JsonObject> = when (type) {
                "PRODUCT" -> products.map { product(it) }
                "CATEGORY" -> catalog.searchCategories(text).map { categoryInfo(it) }
                "PRODUCER" -> catalog.searchProducers(text).map { producer(it) }
                else -> emptyList()
            }
            if (evenly) all.page(FACET_VALUES, 0, null, FACET_VALUES) else query.page(all)
        }
        val result = JsonArray().apply { pages.forEach { (type, page) -> page.items.forEach { add(hit(type, it)) } } }
        val entityType = json("name" to "entityType", "valueType" to "STRING", "definition" to json("valueType" to "STRING"),
            "values" to pages.map { (type, page) -> json("value" to type, "count" to page.items.size, "parameters" to json("continuation" to page.next)) })
        // Best sellers when no product matches.
        val topHits = if ("PRODUCT" in types && products.isEmpty()) catalog.products.take(3).map { hit("PRODUCT", product(it)) } else emptyList()
        val single = pages.values.singleOrNull()
        return Response(200, json(
            "result" to result,
            "totalSize" to if ("PRODUCT" in types) products.size else pages.values.sumOf { it.items.size },
            "query" to text,
            "topHits" to topHits,
            "filterParameters" to query.echo(single?.next, single?.limit ?: PAGE_SIZE, defaultSorting),
            "filterDescription" to if ("PRODUCT" in types) description(base, query, listOf(attribute(base, query.params, "category", FACET_VALUES), entityType))
                else json("attrGroups" to listOf(json("attributes" to listOf(entityType)))),
            "overrun" to false,
        ).toString())
    }
}
