package cz.pelvalin.flow.rossmann.design

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.design.Typography

internal val LocalTypography = staticCompositionLocalOf { Typography() }

/**
 * Fira Sans from res/font; the medium weight is drawn with the regular face.
 */
fun firaSansFamily(): FontFamily = FontFamily(
    Font(R.font.fira_sans_regular, FontWeight.Normal),
    Font(R.font.fira_sans_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.fira_sans_regular, FontWeight.Medium),
    Font(R.font.fira_sans_bold, FontWeight.Bold),
    Font(R.font.fira_sans_bold_italic, FontWeight.Bold, FontStyle.Italic),
)

/**
 * Text style of the family in the given weight, font size and line height, both in sp.
 */
private fun style(family: FontFamily, weight: FontWeight, size: Int, lineHeight: Int) = TextStyle(
    fontFamily = family,
    fontWeight = weight,
    fontSize = size.sp,
    lineHeight = lineHeight.sp,
)

fun regular(family: FontFamily, size: Int, lineHeight: Int) = style(family, FontWeight.Normal, size, lineHeight)

fun medium(family: FontFamily, size: Int, lineHeight: Int) = style(family, FontWeight.Medium, size, lineHeight)

fun bold(family: FontFamily, size: Int, lineHeight: Int) = style(family, FontWeight.Bold, size, lineHeight)
