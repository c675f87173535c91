/*
 * Gives app.design.DesignSystem a second name, AppTheme; both name one type.
 */
package cz.pelvalin.flow.rossmann.core.theme

typealias AppTheme = app.design.DesignSystem
