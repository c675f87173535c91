/*
 * Lists the four product kinds: physical, digital, service and bundle.
 */
package cz.pelvalin.flow.eef.client.enum_

enum class ProductType {
    PHYSICAL, DIGITAL, SERVICE, BUNDLE
}
