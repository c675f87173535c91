/*
 * Defines the text styles as one data class of FiraSans styles built by weight helpers, plus many
 * alias getters that screens read instead of the raw style names. Aliases hold no state of their
 * own, and each returns one of the stored styles. Replacing a stored style through copy therefore
 * updates every alias that points at it.
 */
package app.design

import androidx.compose.ui.text.TextStyle
import cz.pelvalin.flow.rossmann.design.bold
import cz.pelvalin.flow.rossmann.design.firaSansFamily
import cz.pelvalin.flow.rossmann.design.medium
import cz.pelvalin.flow.rossmann.design.regular

/**
 * Each stored name repeats the two numbers passed to its weight helper; for example, FiraSans14M20
 * is medium(firaSansFamily(), 14, 20). Changing an argument leaves the name out of step unless
 * both change together.
 */
data class Typography(
    // R - Regular, M - Medium, B - Bold
    // FiraSans
    val FiraSans24R40: TextStyle = regular(firaSansFamily(), 24, 40),
    val FiraSans22R28: TextStyle = regular(firaSansFamily(), 22, 28),
    val FiraSans20R28: TextStyle = regular(firaSansFamily(), 20, 28),
    val FiraSans16R20: TextStyle = regular(firaSansFamily(), 16, 20),
    val FiraSans16R16: TextStyle = regular(firaSansFamily(), 16, 16),
    val FiraSans14R20: TextStyle = regular(firaSansFamily(), 14, 20),
    val FiraSans13R18: TextStyle = regular(firaSansFamily(), 13, 18),
    val FiraSans12R20: TextStyle = regular(firaSansFamily(), 12, 20),
    val FiraSans10R18: TextStyle = regular(firaSansFamily(), 10, 18),
    val FiraSans24M29: TextStyle = medium(firaSansFamily(), 24, 29),
    val FiraSans20M30: TextStyle = medium(firaSansFamily(), 20, 30),
    val FiraSans16M24: TextStyle = medium(firaSansFamily(), 16, 24),
    val FiraSans16M16: TextStyle = medium(firaSansFamily(), 16, 16),
    val FiraSans14M20: TextStyle = medium(firaSansFamily(), 14, 20),
    val FiraSans12M20: TextStyle = medium(firaSansFamily(), 12, 20),
    val FiraSans22B28: TextStyle = bold(firaSansFamily(), 22, 28),
    val FiraSans16B21: TextStyle = bold(firaSansFamily(), 16, 21),
    val FiraSans16B24: TextStyle = bold(firaSansFamily(), 16, 24),
    val FiraSans10B24: TextStyle = bold(firaSansFamily(), 10, 24),
) {
    // The names the screens use for the styles above
    val body get() = FiraSans14R20
    /**
     * The aliases are getters, not constructor properties, so they take no part in equals,
     * hashCode or copy. copy(FiraSans14R20 = x) changes body, body2, bodyStyle, default,
     * paragraph, placeholder and snackbar at once.
     */
    val body1 get() = FiraSans16R20
    val body2 get() = FiraSans14R20
    val BodyL get() = FiraSans16R20
    val bodyStyle get() = FiraSans14R20
    val bodyMedium get() = FiraSans14M20
    val bodySmall get() = FiraSans12R20
    val default get() = FiraSans14R20
    val paragraph get() = FiraSans14R20
    val placeholder get() = FiraSans14R20
    val snackbar get() = FiraSans14R20
    val description get() = FiraSans13R18
    val caption get() = FiraSans12R20
    /**
     * Caption and caption would both compile to getCaption on the JVM, so this getter is renamed
     * to avoid the clash.
     */
    @get:JvmName("getCaptionStyle")
    val Caption get() = FiraSans12R20
    val small get() = FiraSans12R20
    val button get() = FiraSans14M20
    val buttonStyle get() = FiraSans14M20
    val label get() = FiraSans14M20
    val titleSmall get() = FiraSans14M20
    val labelSmall get() = FiraSans12M20
    val tileLabel get() = FiraSans12M20
    val labelLarge get() = FiraSans16M16
    val barcodeText get() = FiraSans16R16
    val subtitle get() = FiraSans16R20
    val sh1 get() = FiraSans16M24
    val h6 get() = FiraSans16M24
    val titleMedium get() = FiraSans16M24
    val title3 get() = FiraSans16B24
    val sectionTitle get() = FiraSans16B21
    val title get() = FiraSans20M30
    val titleStyle get() = FiraSans20M30
    val heading get() = FiraSans20M30
    val h3 get() = FiraSans20M30
    val titleLarge get() = FiraSans22R28
    val h2 get() = FiraSans22B28
    val headline get() = FiraSans22B28
    val large get() = FiraSans24M29
}
