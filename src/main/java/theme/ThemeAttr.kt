package theme

import cz.pelvalin.mobile.rossmann.R

object ThemeAttr {
    val toolbarStyle = R.attr.toolbarStyle
}

/**
 * The Toolbar attributes the centred-title toolbar reads.
 */
object ToolbarStyleable {
    val toolbarAttrs: IntArray = R.styleable.Toolbar
    val toolbarTitleTextAppearance = R.styleable.Toolbar_titleTextAppearance
    val toolbarTitleTextColor = R.styleable.Toolbar_titleTextColor
}
