/*
 * A cart button that acts as a drop target for product drags and shows the cart item count in a
 * label. The drag listener moves buttonState to DRAG, then ITEM_ADDED, then back to
 * startingButtonState. Both buttonState and cartItems call updateViews only when their value
 * actually changes. updateViews picks the text, tint and top drawable for each state from the
 * styled attributes, and it sets a bitmap background only while dragging. The companion startDrag
 * builds the clip this listener accepts, so the MIME type must match on both ends.
 */
package cz.pelvalin.mobile.view.navigation

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toDrawable
import nk.R
import binding.TextButtonBinding
import app.extensions.vibrate

/**
 * Cart button that accepts dragged products and shows the count of items in the cart.
 */
class CartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    // View binding
    private val binding = TextButtonBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    // This listener is called once a dragged item has been dropped within the view.
    private var dropListener: ((dragPayload: String) -> Unit)? = null

    /**
     * Sets count of items in an order.
     */
    var cartItems = 0
        set(value) {
            // Assigning the same count does nothing, so repeated updates don't restyle the button.
            if (field != value) {
                field = value
                updateViews()
            }
        }

    /**
     * State the button returns to after a drag has finished.
     */
    var startingButtonState: ButtonState = ButtonState.IDLE

    // texts and drawables of the states
    private var emptyIdleDrawable: Drawable? = null
    private var idleCartDrawable: Drawable? = null
    private var dragDrawable: Drawable? = null
    private var itemAddedDrawable: Drawable? = null
    private var idleText: CharSequence = ""
    private var dragText: CharSequence = ""
    private var itemAddedText: CharSequence = ""
    private var openedText: CharSequence = ""

    // drawable for the opened state
    private var openedDrawable: Drawable? = null

    /**
     * The cart icon is rendered into a square bitmap with both sides from dpToPixels, for example
     * 15 by 15 px at density 3. It serves as the background only in DRAG state, and it is null if
     * the drawable can't be loaded.
     */
    private val dragBackground: BitmapDrawable? =
        AppCompatResources.getDrawable(context, R.drawable.cartIcon)?.run {
            toBitmap(dpToPixels(), dpToPixels()).toDrawable(context.resources)
        }

    @SuppressLint("MissingPermission")
    private val dragListener = OnDragListener { _, event ->
        when (event.action) {
            // Entering the view calls vibrate with 25, half the value startDrag uses when a drag
            // begins.
            DragEvent.ACTION_DRAG_ENTERED -> {
                vibrate(context, 25)
                true
            }
            DragEvent.ACTION_DRAG_STARTED -> {
                // Returning false for other MIME types means this view gets no further events for
                // that drag, so only clips built by startDrag switch it to DRAG.
                if (event.clipDescription.hasMimeType(MIME_PRODUCT_KEY)) {
                    buttonState = ButtonState.DRAG
                    true
                } else {
                    false
                }
            }
            DragEvent.ACTION_DROP -> {
                // Only the first clip item's text is passed on, which is the product id set by
                // startDrag. Without a listener, a warning is logged and the state still changes.
                dropListener?.invoke(event.clipData.getItemAt(0).text.toString())
                    ?: Log.w(
                        CartButton::class.simpleName,
                        "Item has been dropped but listener is not registered!"
                    )
                // The buttonState setter schedules a delayed reset for ITEM_ADDED.
                buttonState = ButtonState.ITEM_ADDED
                true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // If the drop was not accepted, the state returns to startingButtonState. After a
                // successful drop it stays ITEM_ADDED until the delayed reset.
                if (event.result.not()) {
                    buttonState = startingButtonState
                }
                true
            }
            else -> true
        }
    }

    var buttonState = ButtonState.IDLE
        set(value) {
            if (field != value) {
                field = value
                if (value == ButtonState.ITEM_ADDED) {
                    // The state reverts 3000 ms later. Posted callbacks are never removed, so a
                    // reset queued earlier still runs at its time even if the state changed in
                    // between.
                    postDelayed({ buttonState = startingButtonState }, 3000)
                }
                updateViews()
            }
        }

    init {
        // The wrapper takes no clicks or focus itself; clicks are forwarded to the inner button by
        // setOnClickListener.
        isClickable = false
        isFocusable = false
        setOnDragListener(dragListener)

        // Move the button by the bottom margin of its center button
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val bottomMargin =
                (binding.button.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            // Shifts the whole view down by the inner button's bottom margin, so a 12 px margin
            // moves it 12 px. The shift is 0 when the params carry no margins, and it is reapplied
            // after every layout change.
            translationY = bottomMargin.toFloat()
        }

        // Missing attributes leave the drawables null and the texts empty.
        context.obtainStyledAttributes(attrs, R.styleable.CartButton, defStyleAttr, defStyleRes).apply {
            emptyIdleDrawable = getDrawable(R.styleable.CartButton_emptyIdleDrawable)
            idleCartDrawable = getDrawable(R.styleable.CartButton_idleCartDrawable)
            dragDrawable = getDrawable(R.styleable.CartButton_dragDrawable)
            itemAddedDrawable = getDrawable(R.styleable.CartButton_itemAddedDrawable)
            idleText = getString(R.styleable.CartButton_idleText).orEmpty()
            openedDrawable = getDrawable(R.styleable.CartButton_openedDrawable)
            dragText = getString(R.styleable.CartButton_dragText).orEmpty()
            itemAddedText = getString(R.styleable.CartButton_itemAddedText).orEmpty()
            openedText = getString(R.styleable.CartButton_openedText).orEmpty()
            recycle()
        }

        // The property initialisers set the starting state without calling updateViews, so the
        // first styling happens here, after the attributes are read.
        updateViews()
    }

    /**
     * Click listeners are attached to the inner button, not to this FrameLayout.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.button.setOnClickListener(listener)
    }

    fun setOnDropListener(listener: ((dragPayload: String) -> Unit)?) {
        dropListener = listener
    }

    /**
     * labelTextColor defaults to the normal text color, and passing null leaves the label color
     * unchanged.
     */
    private fun applyStyle(
        text: CharSequence,
        backgroundTintColor: Int,
        compoundDrawable: Drawable?,
        labelTextColor: Int? = R.color.textColor
    ) {
        binding.button.text = text
        binding.button.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                backgroundTintColor
            )
        )
        // A null drawable leaves the previous top drawable in place instead of clearing it.
        if (compoundDrawable != null) {
            binding.button.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                compoundDrawable,
                null,
                null
            )
        }
        if (labelTextColor != null) {
            binding.label.setTextColor(
                ContextCompat.getColor(
                    context,
                    labelTextColor
                )
            )
        }
    }

    /**
     * Chooses between the two idle icons by whether the cart holds any item.
     */
    private fun getIdleDrawable() = if (cartItems > 0) idleCartDrawable else emptyIdleDrawable

    /**
     * Converts 5 dp to whole pixels, for example 15 at density 3; this gives both sides of the
     * drag background bitmap.
     */
    private fun dpToPixels() =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics).toInt()

    private fun updateViews() {
        when (buttonState) {
            ButtonState.IDLE -> applyStyle(idleText, R.color.idleColor, getIdleDrawable())
            ButtonState.DRAG -> applyStyle(dragText, R.color.activeColor, dragDrawable)
            ButtonState.ITEM_ADDED -> applyStyle(itemAddedText, R.color.activeColor, itemAddedDrawable)
            // OPENED reuses the idle text and tint but has its own drawable and label color.
            ButtonState.OPENED -> applyStyle(idleText, R.color.idleColor, openedDrawable, R.color.openedColor)
        }

        binding.label.text = cartItems.toString()
        // The count is hidden in DRAG and ITEM_ADDED and whenever the cart is empty, so 3 items
        // during a drag show no label.
        binding.label.visibility =
            if (cartItems > 0 && (buttonState == ButtonState.IDLE || buttonState == ButtonState.OPENED)) {
                View.VISIBLE
            } else {
                View.GONE
            }

        setBackground(
            if (buttonState == ButtonState.DRAG) {
                dragBackground
            } else {
                null
            }
        )
    }

    /**
     * All the possible states of the button.
     */
    enum class ButtonState {
        IDLE,
        DRAG,
        ITEM_ADDED,
        OPENED
    }

    companion object {

        // mime type of the dragged product payload
        private const val MIME_PRODUCT_KEY = "rossmann/product"

        /**
         * Starts dragging the product with the given [id] from the [source] view.
         */
        fun startDrag(id: String, source: View) {
            // The product id serves as both the clip label and the single item text that
            // ACTION_DROP reads back.
            val item = ClipData.Item(id)
            val data = ClipData(id, arrayOf(MIME_PRODUCT_KEY), item)
            val builder = View.DragShadowBuilder(source)
            // startDragAndDrop exists from API 24 (N); older versions call the deprecated
            // startDrag with the same arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                source.startDragAndDrop(data, builder, null, 0)
            } else {
                @Suppress("DEPRECATION")
                source.startDrag(data, builder, null, 0)
            }
            // Vibration happens only when the source view has a context.
            val context: Context? = source.context
            if (context != null) {
                vibrate(context, 50)
            }
        }
    }
}
