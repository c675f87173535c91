/*
 * Both a link target and leaflet info; buttonImageUrl is the only field neither interface
 * declares.
 */
package app.home

import kotlinx.datetime.Instant as DateTime

data class Leaflet(
    override val title: String?,
    override val publitasUrl: String?,
    override val pdfUrl: String?,
    override val imageUrl: String?,
    val buttonImageUrl: String?,
    override val validFrom: DateTime?,
    override val validTo: DateTime?
) : LinkTarget, LeafletInfo
