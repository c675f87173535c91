package theme

import cz.pelvalin.mobile.rossmann.R

/**
 * The Fira Sans faces in res/font.
 */
object FontRes {
    val regular = R.font.fira_sans_regular
    val italic = R.font.fira_sans_italic
    val bold = R.font.fira_sans_bold
    val bold_italic = R.font.fira_sans_bold_italic
}
