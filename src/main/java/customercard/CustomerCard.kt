/*
 * Holds a customer's EAN-13 code and group list with value equality: two cards are equal only when
 * the codes match and the group lists are equal element by element in order.
 */
package customercard

import cz.pelvalin.mobile.rossmann.club.customer.domain.model.CustomerGroup

class CustomerCard(
    val ean13Code: String,
    val groups: List<CustomerGroup>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerCard) return false

        if (ean13Code != other.ean13Code) return false
        if (groups != other.groups) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ean13Code.hashCode()
        result = 31 * result + groups.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomerCard(ean13Code=$ean13Code, groups=$groups)"
    }
}
