/*
 * A category a product belongs to, with an optional parent. As a plain class it defines equality,
 * hashing and toString by hand over all four fields, and a null parent hashes as 0.
 */
package app.product3

class ProductCategory2(
    val id: String,
    val erpId: String,
    val title: String,
    val parentCategory: String?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductCategory2) return false

        if (id != other.id) return false
        if (erpId != other.erpId) return false
        if (title != other.title) return false
        if (parentCategory != other.parentCategory) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + erpId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (parentCategory?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ProductCategory(id=$id, erpId=$erpId, title=$title, parentCategory=$parentCategory)"

}
