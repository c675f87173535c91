/*
 * Maps category info to ProductCategory2, returning null if title, id or erpId is missing; the
 * parent category name is optional.
 */
package app.product.mapping

import app.product3.ProductCategory2
import producer.ProdCategoryInfoDTO

fun ProdCategoryInfoDTO.toCategoryInfo(): ProductCategory2? {
    val title = title ?: return null
    val id = id ?: return null
    val erpId = erpId ?: return null
    val parent = properties?.getString("parentCategoryName")
    return ProductCategory2(id = id, erpId = erpId, title = title, parentCategory = parent)
}
