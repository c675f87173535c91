package cz.pelvalin.mobile.rossmann.products

import app.analytics.Event
import app.analytics.EventValue
import cz.pelvalin.mobile.rossmann.account.quietAnalytics
import cz.pelvalin.mobile.rossmann.products.category.presentation.ProductCategoryDirections
import cz.pelvalin.mobile.rossmann.products.category.presentation.ProductCategoryViewModel
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import cz.pelvalin.mobile.view.filter.FilterFab
import mappers.toFilterParametersArg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class FilterTest {
    /** A producer chosen in the filter sheet counts its products and narrows the overview to them; the filter button's badge shows only then. */
    @Test
    fun producerFilterNarrowsTheShelves() {
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty")
        val filterButton = { screen.activity.findViewById<FilterFab>(cz.pelvalin.mobile.rossmann.R.id.filterFab)!! }
        assertFalse(screen.waitFor("Kosmetika").let { filterButton().isChecked })
        screen.tapId("filterFab")
        assertTrue(screen.waitFor("Od nejlevnějšího", "Značka", "Zobrazit 35 produktů").texts().containsAll(listOf("Od nejlevnějšího", "Značka", "Zobrazit 35 produktů")))
        screen.tap("Značka")
        screen.tap("Nivea")
        screen.back()
        screen.tap("Zobrazit 4 produktů")
        // Shelves that come in above the top one are laid out above the list's anchor: back to the top.
        screen.waitFor("Nivea Baby krém na opruzeniny")
        screen.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(cz.pelvalin.mobile.rossmann.R.id.filterRecyclerView)!!.scrollToPosition(0)
        val texts = screen.waitFor("Nivea Soft hydratační krém", "Nivea Baby krém na opruzeniny").texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Nivea Soft hydratační krém", "Nivea Baby krém na opruzeniny")))
        assertFalse(texts.toString(), "Garnier Skin Active micelární voda" in texts)
        assertTrue(filterButton().isChecked)
    }

    /** A sorting chosen in the filter sheet reorders the category grid: the cheapest first, then the dearest. */
    @Test
    fun sortingReordersTheGrid() {
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty/kategorie?erpId=220").waitFor("Deodoranty")
        val fragment = screen.activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.first()
        val vm = (fragment.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(fragment) as Lazy<*>).value as ProductCategoryViewModel
        val cheapestFirst = listOf("Isana deodorant roll-on Sensitive", "Nivea Black & White antiperspirant", "Rexona antiperspirant Cotton Dry", "Dove deodorant Original")
        for ((sorting, expected) in listOf("Od nejlevnějšího" to cheapestFirst, "Od nejdražšího" to cheapestFirst.reversed())) {
            // The grid's filter button: the sheet opens on the grid's applied filters.
            screen.nav.navigate(ProductCategoryDirections.actionToFilter(FilterFragmentArgs.CategoryFilter("220", vm.getFilterParameters().toFilterParametersArg())))
            screen.tap(sorting)
            screen.tap("Zobrazit 4 produktů")
            assertEquals(expected, vm.getProductCategoryState().value.category.products.map { it.name })
        }
        // Submitting the sheet on the applied sorting reports that sorting's title, not the first option's.
        val events = mutableListOf<Event>()
        quietAnalytics { events += it }
        screen.nav.navigate(ProductCategoryDirections.actionToFilter(FilterFragmentArgs.CategoryFilter("220", vm.getFilterParameters().toFilterParametersArg())))
        screen.tap("Zobrazit 4 produktů")
        assertEquals(listOf(EventValue.String("Od nejdražšího")), events.filter { it.name == "filter_sort" }.map { it.parameters["sort_type"] })
    }
}
