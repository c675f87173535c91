/*
 * A product is flagged when its markers carry the price flag and its user segment differs from the
 * member segment string.
 */
package products.filter

import app.product3.Product
import app.product3.ProductDetail
import cz.pelvalin.mobile.rossmann.products.filter.model.hasRossmanekPriceFlag

fun Product.isNonMemberFilter() = markers.hasRossmanekPriceFlag() && this.userSegment != "rossmanekMember"

fun ProductDetail.isNonMemberFilter() = markers.hasRossmanekPriceFlag() && this.userSegment != "rossmanekMember"
