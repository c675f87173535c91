/*
 * Shows HTML-formatted text in Compose by hosting a MaterialTextView and copying the Compose
 * TextStyle onto it. The typeface and the pixel line height are worked out during composition. The
 * update block then applies them, with the colour, font size and current spanned text, each time
 * it runs. The HTML is parsed in an effect keyed on the text, so the view starts empty and is
 * refilled once the parsed result lands in state.
 */
package cz.pelvalin.flow.rossmann.ui.components.text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import app.extensions.fromHtml2
import com.google.android.material.textview.MaterialTextView

@Composable
fun HtmlText(
    text: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    // Starts empty and survives recomposition, so nothing is visible until the effect below has
    // parsed the text.
    var spanned by remember { mutableStateOf<Spanned>(SpannableString("")) }
    val fontFamilyResolver = LocalFontFamilyResolver.current
    // Resolved again only when the resolver or style changes; a missing weight, style or synthesis
    // falls back to Normal, Normal and All.
    val typeface = remember(fontFamilyResolver, style) {
        fontFamilyResolver.resolve(
            fontFamily = style.fontFamily,
            fontWeight = style.fontWeight ?: FontWeight.Normal,
            fontStyle = style.fontStyle ?: FontStyle.Normal,
            fontSynthesis = style.fontSynthesis ?: FontSynthesis.All,
        ).value as Typeface
    }
    // The view takes line height in whole pixels, so, for example, 20.sp at density 2 and font
    // scale 1 becomes 40 px.
    val lineHeight = with(LocalDensity.current) {
        style.lineHeight.toPx()
    }
    AndroidView(
        factory = {
            MaterialTextView(it)
        },
        modifier = modifier,
        update = {
            // These are applied on every update, together with the text.
            it.setTextColor(color.toArgb())
            it.setTextSize(if (style.fontSize.isSp) TypedValue.COMPLEX_UNIT_SP else TypedValue.COMPLEX_UNIT_DIP, style.fontSize.value)
            it.setLineHeight(lineHeight.toInt())
            it.setTypeface(typeface)
            it.text = spanned
        }
    )
    // Parse the HTML off the composition and push the result into the view via state.
    LaunchedEffect(text) {
        // Runs again for each new text; trim drops leading and trailing whitespace from the parsed
        // result.
        spanned = SpannedString.valueOf(
            text.fromHtml2().trim()
        )
    }
}
