/*
 * Lets code in package design name app.design.DesignSystem directly.
 */
package design

typealias DesignSystem = app.design.DesignSystem
