/*
 * Groups the producer screen's callbacks into one value: retry, producer click taking two strings,
 * back navigation and search text change.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.producer.vo

data class ProducersActionsVo(
    val onTryAgain: () -> Unit,
    val onProducerClick: (String,String) -> Unit,
    val navigateBack: () -> Unit,
    val changeSearchedValue: (String) -> Unit
) {
    companion object {
        /**
         * A no-op instance that is private, so only code inside the companion can reach it.
         */
        private val Preview = ProducersActionsVo(
            onTryAgain = {},
            onProducerClick = { _, _ -> },
            navigateBack = {},
            changeSearchedValue = {}
        )
    }
}
