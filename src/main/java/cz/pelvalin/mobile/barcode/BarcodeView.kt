/*
 * Renders a barcode bitmap for the text in value, using color, barcodeFormat and a quarter-turn
 * rotation, and shows it as the image of this view. Each setter that changes one of these inputs,
 * and each layout change that alters the view size, calls generateBitmap. generateBitmap cancels
 * the previous job, encodes on the Default dispatcher in scope, and applies the result on Main.
 * XML attributes are read once from init through applyAttributes. With an odd number of turns the
 * encoded width and height are swapped, so the rotated bitmap fits the view.
 */
package cz.pelvalin.mobile.barcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import encoding.BarcodeEncoder
import encoding.BarcodeFormatNames
import resources.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BarcodeView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    var value = ""
        set(value) {
            // Equal values return early, so no job is cancelled and restarted when nothing would
            // change.
            if (field != value) {
                field = value
                generateBitmap()
            }
        }

    @ColorInt
    var color: Int = Color.BLACK
        set(value) {
            if (field != value) {
                field = value
                generateBitmap()
            }
        }

    var barcodeFormat: BarcodeFormat = BarcodeFormat.QR_CODE
        set(value) {
            if (field != value) {
                field = value
                generateBitmap()
            }
        }

    // Number of 90 degree turns applied to the generated barcode (0..3)
    var quarterTurns: Int = 0
        private set

    /**
     * generateBitmap launches its jobs here; assign a narrower scope to have encoding end with
     * that scope instead of running under GlobalScope.
     */
    var scope: CoroutineScope = GlobalScope

    /**
     * Holds the latest encoding job, which is cancelled before the next launch so an older result
     * does not replace a newer bitmap.
     */
    private var job: Job? = null


    init {
        addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val new = Rect(left, top, right, bottom)
            val old = Rect(oldLeft, oldTop, oldRight, oldBottom)
            // Only size matters: a move from left 0, right 100 to left 10, right 110 keeps width
            // 100 and leaves the bitmap as it is.
            if (new.width() != old.width() || new.height() != old.height()) {
                generateBitmap()
            }
        }

        // Attribute setters may run before layout, when width is 0; that job only clears the
        // drawable, and the layout listener encodes again once a real size arrives.
        applyAttributes(attrs, 0)
    }

    private fun generateBitmap() {
        job?.cancel()
        job = scope.launch(Dispatchers.Default) {
            if (width <= 0 || height <= 0 || value.isEmpty()) {
                withContext(Dispatchers.Main) {
                    setImageDrawable(null)
                }

            } else {
                val width: Int
                val height: Int
                // For a view 200 wide and 100 tall with one turn and no padding, the barcode is
                // encoded 100 wide and 200 tall, and the 90 degree rotation makes it 200 by 100.
                if (quarterTurns % 2 == 1) {
                    width = this@BarcodeView.height - paddingTop - paddingBottom
                    height = this@BarcodeView.width - paddingStart - paddingEnd
                } else {
                    width = this@BarcodeView.width - paddingStart - paddingEnd
                    height = this@BarcodeView.height - paddingTop - paddingBottom
                }

                /**
                 * margin property behaviour with width / height specified
                 */
                val bitmap = BarcodeEncoder.encode(
                    value,
                    color,
                    barcodeFormat,
                    width,
                    height,
                    mapOf(EncodeHintType.MARGIN to 0)
                )

                // A job cancelled during encoding stops here and leaves the current image in
                // place.
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        if (quarterTurns == 0) {
                            setImageBitmap(bitmap)
                        } else {
                            val matrix = Matrix()
                            // createBitmap applies this rotation to the full encoded bitmap and
                            // returns a new bitmap with the rotated dimensions.
                            matrix.setRotate(quarterTurns * 90f)
                            setImageBitmap(
                                Bitmap.createBitmap(
                                    bitmap, 0, 0, width, height,
                                    matrix, true
                                )
                            )
                        }
                    }
                }
            }
        }

    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.BarcodeView,
            defStyleAttr,
            0
        )

        if (ta.hasValue(R.styleable.BarcodeView_value)) {
            value = ta.getString(R.styleable.BarcodeView_value) ?: ""
        }
        if (ta.hasValue(R.styleable.BarcodeView_color)) {
            color = ta.getColor(R.styleable.BarcodeView_color, Color.BLACK)
        }
        if (ta.hasValue(R.styleable.BarcodeView_format)) {
            // The attribute is an index into BarcodeFormatNames.names, and that entry must be a
            // BarcodeFormat constant name for valueOf to succeed; negative values are skipped.
            ta.getInt(R.styleable.BarcodeView_format, -1).takeIf { it >= 0 }?.let {
                barcodeFormat = BarcodeFormat.valueOf(BarcodeFormatNames.names[it])
            }
        }
        if (ta.hasValue(R.styleable.BarcodeView_rotation)) {
            setRotation(ta.getInt(R.styleable.BarcodeView_rotation, 0))
        }
        ta.recycle()
    }

    fun setRotation(quarterTurns: Int) {
        // Repeated values and values outside 0..3 are ignored, which keeps quarterTurns within
        // 0..3 for the width swap and the rotation angle.
        if (this.quarterTurns != quarterTurns && quarterTurns >= 0 && quarterTurns < 4) {
            this.quarterTurns = quarterTurns
            generateBitmap()
        }
    }

    companion object

}
