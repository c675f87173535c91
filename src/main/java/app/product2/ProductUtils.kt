/*
 * Returns the direct subcategory whose erpId matches, or null when none matches or subcategories
 * is null.
 */
package app.product2

import app.product3.Category

fun Category.findByErpId(erpId: String) = subcategories?.find { it.erpId == erpId }
