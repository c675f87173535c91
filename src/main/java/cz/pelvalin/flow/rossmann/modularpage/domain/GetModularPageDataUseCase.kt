package cz.pelvalin.flow.rossmann.modularpage.domain

import catalog.GetProducts
import catalog.LoadCategoryByErpId
import catalog.LoadCategoryNextPageByErpId
import content.CategoriesGridSection
import content.CategoriesRowSection
import content.ModularPageContent
import content.ModularPageContentFull
import content.ModularPageContentPartial
import content.ModularPageItem
import content.OrdersSection
import content.ProducersSection
import content.ProductsSection
import cz.pelvalin.flow.rossmann.modularpage.model.ModularPageDestination
import cz.pelvalin.mobile.rossmann.orders.domain.GetActiveOrdersPreview
import cz.pelvalin.mobile.rossmann.products.domain.GetCategories
import cz.pelvalin.mobile.rossmann.products.domain.GetProducers
import cz.pelvalin.mobile.rossmann.products.model.CategoryPager
import injection.Injector
import repository.ModularPageRepository
import resource.Resource
import tracing.Tracing

/**
 * Turns a repository page into displayable content by loading each section's data and removing
 * sections that end up empty.
 */
internal class GetModularPageDataUseCase(
    private val modularPageRepository: ModularPageRepository,
    private val getProducts: GetProducts,
    private val getActiveOrders: GetActiveOrdersPreview,
    private val getCategories: GetCategories,
    private val getProducers: GetProducers,
    private val loadCategoryByErpId: LoadCategoryByErpId,
    private val loadCategoryNextPageByErpId: LoadCategoryNextPageByErpId,
) {

    /**
     * Creates a new [CategoryPager] for the specified category ERP ID.
     *
     * @param erpId The ERP ID of the category.
     * @return A new [CategoryPager] instance.
     */
    private fun createCategoryPager(erpId: String): CategoryPager {
        return CategoryPager(
            erpId,
            loadCategoryByErpId,
            loadCategoryNextPageByErpId,
        )
    }

    /**
     * Processes a categories grid section.
     *
     * @param section The categories grid section to process.
     * @return The processed categories grid section with loaded data.
     */
    private suspend fun processCategoriesGrid(section: CategoriesGridSection): ModularPageItem {
        val state = section.state

        // An already loaded section is returned as is, so processing it again does not fetch the
        // categories again.
        return when (state) {
            is CategoriesGridSection.State.Loading -> {
                val categories = getCategories(state.erpIds)
                section.copy(state = CategoriesGridSection.State.Loaded(categories))
            }

            is CategoriesGridSection.State.Loaded -> section
        }
    }

    /**
     * Processes a categories row section.
     *
     * @param section The categories row section to process.
     * @return The processed categories row section with loaded data.
     */
    private suspend fun processCategoriesRow(section: CategoriesRowSection): ModularPageItem {
        val state = section.state

        return when (state) {
            is CategoriesRowSection.State.Loading -> {
                val categories = getCategories(state.erpIds)
                section.copy(state = CategoriesRowSection.State.Loaded(categories))
            }

            is CategoriesRowSection.State.Loaded -> section
        }
    }

    /**
     * Processes an orders section.
     *
     * @param section The orders section to process.
     * @return The processed orders section with loaded data, or null if there are no orders.
     */
    private suspend fun processOrders(section: OrdersSection): ModularPageItem? {
        val preview = getActiveOrders(MAX_ACTIVE_ORDERS_COUNT)

        // With no active orders the section is dropped. take caps the list at the limit even if
        // the call returns more than it was asked for.
        return preview.orders.ifEmpty { null }?.let { orders ->
            section.copy(
                state = OrdersSection.State.Loaded(
                    orders.take(MAX_ACTIVE_ORDERS_COUNT),
                    preview.hasMoreOrders,
                )
            )
        }
    }

    /**
     * Processes a producers section.
     */
    private suspend fun processProducers(section: ProducersSection): ModularPageItem {
        val state = section.state

        // Loaded producers are kept without another fetch.
        return when (state) {
            is ProducersSection.State.Loading -> {
                val producers = getProducers(state.ids)
                section.copy(state = ProducersSection.State.Loaded(producers))
            }

            is ProducersSection.State.Loaded -> section
        }
    }

    /**
     * Processes a products section.
     *
     * @param section The products section to process.
     * @return The processed products section with loaded data, or null if there are no products
     * or the state is not handled.
     */
    private suspend fun processProducts(section: ProductsSection): ModularPageItem? {
        val state = section.state

        // Only Category and Ids states are loaded here. Any other product state drops the section.
        return when (state) {
            is ProductsSection.State.Category -> {
                // The pager is loaded before it is wrapped, so the section never exposes a pager
                // without its first page.
                val pager = createCategoryPager(state.erpId).also { it.load() } // load initial data before exposing the pager

                section.copy(state = ProductsSection.State.Pager(pager))
            }

            is ProductsSection.State.Ids -> {
                // Missing data is treated as an empty list. No products means the section is
                // removed rather than shown empty.
                val products = getProducts(state.ids).data.orEmpty()
                val newState = products.takeIf { it.isNotEmpty() }
                    ?.let { ProductsSection.State.Loaded(it) }

                return newState?.let {
                    section.copy(state = newState)
                }
            }

            else -> null
        }
    }

    /**
     * Processes a single modular page item.
     *
     * @param item The modular page item to process.
     * @return The processed modular page item, or null if the item should be filtered out.
     */
    private suspend fun processItem(item: ModularPageItem): ModularPageItem? {
        return when (item) {
            is CategoriesGridSection -> processCategoriesGrid(item)
            is CategoriesRowSection -> processCategoriesRow(item)
            is OrdersSection -> processOrders(item)
            is ProducersSection -> processProducers(item)
            is ProductsSection -> processProducts(item)
            else -> item
        }
    }

    /**
     * Replaces the items in a modular page content object.
     *
     * @param page The modular page content object.
     * @param items The new list of items.
     * @return The modular page content object with the updated items.
     */
    private fun replaceItems(page: ModularPageContent, items: List<ModularPageItem>): ModularPageContent {
        // This when has no else branch, so a new content type must get a branch here before this
        // compiles.
        return when (page) {
            is ModularPageContentFull -> page.copy(items = items)
            is ModularPageContentPartial -> page.copy(items = items)
        }
    }

    /**
     * Gets modular page data for the specified destination.
     *
     * @param destination The destination of the modular page.
     * @return A [Resource] containing the modular page data.
     */
    suspend operator fun invoke(destination: ModularPageDestination): Resource<out ModularPageContent> {
        return Tracing.start(Injector.get()).let { trace ->
            modularPageRepository.getModularPage(destination)
                .let { resource ->
                    val items = resource.data?.items.orEmpty().mapNotNull { processItem(it) }

                    // Error and Failure keep their message or throwable and carry the processed
                    // page only when they already had data.
                    when (resource) {
                        is Resource.Success -> Resource.success(replaceItems(resource.data, items))
                        is Resource.Error -> Resource.error(resource.message, resource.data?.let { replaceItems(it, items) })
                        is Resource.Failure -> Resource.failure(resource.throwable, resource.data?.let { replaceItems(it, items) })
                    }
                }
                .also { Tracing.stop(trace) }
        }
    }

    private companion object {
        /**
         * Used both as the requested count and as the cap on shown orders.
         */
        private const val MAX_ACTIVE_ORDERS_COUNT = 3
    }
}
