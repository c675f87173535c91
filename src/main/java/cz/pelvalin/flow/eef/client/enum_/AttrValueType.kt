/*
 * Lists the six kinds of value an attribute can carry.
 */
package cz.pelvalin.flow.eef.client.enum_

enum class AttrValueType {
    STRING, INT, NUM, BOOL, ENUM, MULTI
}
