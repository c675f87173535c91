/*
 * Sealed, so implementations live in this package; every field is nullable.
 */
package app.home

import kotlinx.datetime.Instant as DateTime

sealed interface LeafletInfo {
    val title: String?
    val publitasUrl: String?
    val validTo: DateTime?
    val validFrom: DateTime?
    val pdfUrl: String?
}
