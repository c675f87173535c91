package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import theme.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import cz.pelvalin.mobile.rossmann.products.detail.presentation.component.VariantChip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import variant.Variant

/**
 * Horizontal list of product variant options.
 *
 * Displays available variants as selectable chips. Automatically scrolls
 * to bring the selected variant into view when [selectedVariant] changes.
 *
 * @param variants All product variants.
 * @param selectedVariant Currently selected variant, null if none.
 * @param onSelectVariant Callback when user taps a variant chip.
 * @param modifier Optional [Modifier] for layout customization.
 * @param coroutineScope [CoroutineScope] for scrolling operations.
 */
@Composable
fun VariantsSection(
    variants: List<Variant>,
    selectedVariant: Variant?,
    onSelectVariant: (Variant) -> Unit,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope = rememberCoroutineScope()
) {
    // Unavailable variants are never shown, so a selected unavailable variant gets no chip and no
    // scroll.
    val availableVariants = variants.filter { it.isAvailable() }
    val listState = rememberLazyListState()

    // Reruns only when selectedVariant changes, not when the list changes.
    LaunchedEffect(selectedVariant) {
        // indexOf gives -1 for null or a missing variant, which the range check turns into no
        // scroll.
        val currentIndex = availableVariants.indexOf(selectedVariant)
        if (currentIndex in availableVariants.indices) {
            // Stops one item before the selection so the previous chip stays visible, e.g. index 3
            // scrolls to 2 and index 0 stays at 0.
            val targetIndex = (currentIndex - 1).coerceAtLeast(0)
            // Runs in the passed-in scope, so it outlives this effect's restart.
            coroutineScope.launch {
                listState.animateScrollToItem(targetIndex)
            }
        }
    }

    // An empty list renders nothing, with no row and no padding.
    if (availableVariants.isNotEmpty()) {
        val dimens = AppTheme.dimens
        LazyRow(
            modifier = modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = dimens.padding),
            horizontalArrangement = Arrangement.spacedBy(dimens.spacing)
        ) {
            availableVariants.forEach { variant ->
                item {
                    VariantChip(
                        variant = variant,
                        selected = variant == selectedVariant,
                        onClick = { onSelectVariant(variant) }
                    )
                }
            }
        }
    }
}
