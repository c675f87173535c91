package cz.pelvalin.flow.rossmann.ui.layouts

import androidx.compose.ui.Modifier

/**
 * CellRow runs its content with the companion as receiver, which brings span into scope.
 */
interface CellSpan {

    /**
     * Span of this item in [CellRow]
     */
    fun Modifier.span(span: Int): Modifier = then(CellRowData(span))

    /**
     * Receiver of the [CellRow] content
     */
    companion object : CellSpan
}
