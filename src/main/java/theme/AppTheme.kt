/*
 * Five names for one design system type, interchangeable wherever they are used.
 */
package theme

typealias AppTheme = app.design.DesignSystem
typealias RossmannTheme = app.design.DesignSystem
typealias DesignSystem = app.design.DesignSystem
typealias FlowTheme = app.design.DesignSystem
typealias EshopTheme = app.design.DesignSystem
