/*
 * Hosts a Compose barcode image inside a classic Android view so it can be placed in XML layouts.
 * Each public property is backed by Compose state, so setting it from view code after inflation
 * recomposes Content. The init block seeds these properties from the BarcodeView styleable
 * attributes and keeps the defaults for any attribute that is absent. Content passes the current
 * values to BarcodeImage inside the design-system wrapper, with BarcodeGenerator as the renderer.
 */
package cz.pelvalin.mobile.barcode

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.AbstractComposeView
import com.google.zxing.BarcodeFormat
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import cz.pelvalin.flow.rossmann.ui.components.barcode.BarcodeImage
import cz.pelvalin.flow.rossmann.ui.components.barcode.BarcodeRotation
import encoding.BarcodeFormatNames
import app.barcode.BarcodeGenerator

public class XmlBarcodeImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    public var value: String by mutableStateOf("")
    public var rotation: Int by mutableStateOf(0)
    /**
     * Stored as an ARGB Int so XML and view code can set it directly; Content turns it back into a
     * Compose Color.
     */
    public var color: Int by mutableStateOf(Color.Black.toArgb())
    public var barcodeFormat: BarcodeFormat by mutableStateOf(BarcodeFormat.QR_CODE)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BarcodeView, defStyleAttr, 0)
        if (array.hasValue(R.styleable.BarcodeView_value)) {
            value = array.getString(R.styleable.BarcodeView_value).orEmpty()
        }
        if (array.hasValue(R.styleable.BarcodeView_color)) {
            color = array.getColor(R.styleable.BarcodeView_color, Color.Black.toArgb())
        }
        if (array.hasValue(R.styleable.BarcodeView_barcodeFormat)) {
            // A missing or negative enum index keeps QR_CODE; otherwise the name at that index
            // must match a BarcodeFormat constant, or valueOf throws IllegalArgumentException.
            val index = array.getInt(R.styleable.BarcodeView_barcodeFormat, -1)
            if (index >= 0) {
                barcodeFormat = BarcodeFormat.valueOf(BarcodeFormatNames.names[index])
            }
        }
        if (array.hasValue(R.styleable.BarcodeView_rotation)) {
            rotation = array.getInt(R.styleable.BarcodeView_rotation, 0)
        }
        // The TypedArray has to be released once every attribute has been read and must not be
        // used afterward.
        array.recycle()
    }

    @Composable
    override fun Content() {
        RossmannDesignSystem {
            BarcodeImage(
                value = value,
                format = barcodeFormat.name,
                null,
                color = Color(color),
                rotation = BarcodeRotation.values()[rotation],
                renderer = BarcodeGenerator
            )
        }
    }
}
