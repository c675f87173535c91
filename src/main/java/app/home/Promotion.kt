/*
 * Link target; id and imageUrl required, crmId and productCategory nullable.
 */
package app.home

data class Promotion(val id: String, val crmId: Int?, val productCategory: String?, override val imageUrl: String) : LinkTarget
