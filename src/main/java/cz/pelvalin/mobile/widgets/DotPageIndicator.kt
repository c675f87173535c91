/*
 * Draws one dot per ViewPager page and moves a separate highlight drawable between the dots as
 * pages change. The view connects to its pager either in onAttachedToWindow, when the pager is its
 * direct parent, or through setup. It then listens for page changes and adapter swaps, and a data
 * observer rebuilds the dot array through refreshDots. onMeasure sets contentWidth and
 * contentHeight, onLayout turns gravity and padding into dotsOffsetX and dotsOffsetY and places
 * each dot, and onDraw translates by those offsets. Dot bounds set in layout feed getDotOffset,
 * which every animation path uses for its start and end x positions.
 */
package cz.pelvalin.mobile.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.l0_2
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

@ViewPager.DecorView
class DotPageIndicator @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : View(context, attrs, defStyle) {

	/**
	 * Set in onMeasure; onDraw clips to this area, and the highlight's bounds always take
	 * contentHeight as their height.
	 */
	private var contentWidth: Int = 0
	private var contentHeight: Int = 0
	/**
	 * Canvas translation computed in onLayout. Dot bounds are relative to this origin, so the
	 * first dot sits at x 0.
	 */
	private var dotsOffsetX: Float = 0.toFloat()
	private var dotsOffsetY: Float = 0.toFloat()

	/**
	 * Template for every dot: its intrinsic width and height size all dots, and the entries of
	 * dots are copies made from its constant state.
	 */
	private lateinit var mDot: Drawable

	var dot: Drawable?
		get() = mDot
		set(drawable) {
			// A null drawable is replaced by the generated default, so the getter never returns
			// null.
			mDot = ensureDrawable(drawable)
			refreshDots()
		}

	/**
	 * Assigning null also sets animationType to 0, which turns movement off. Assigning the same
	 * non-null drawable again does nothing.
	 */
	var animatedDot: Drawable? = null
		set(drawable) {
			if (drawable != null && field == drawable) {
				return
			}
			if (drawable == null) {
				field = null
				animationType = 0
			} else {
				field = drawable
				invalidate()
			}
		}

	private var adapter: PagerAdapter? = null
	protected var viewPager: ViewPager? = null
	/**
	 * Adapter position of the highlighted dot, or NO_POSITION (-1) before any pager is connected.
	 */
	var selectedItem = NO_POSITION
		private set
	/**
	 * 0 only redraws. 1 stretches the highlight over both dots while dragging, then contracts it
	 * onto the target. 2 follows the drag offset frame by frame, then slides the highlight.
	 */
	var animationType = 1
	var dotsGap = TypedValue.applyDimension(
		TypedValue.COMPLEX_UNIT_DIP,
		DEFAULT_DOTS_GAP_DP.toFloat(),
		resources.displayMetrics
	).toInt()
		set(gap) {
			if (field == gap) {
				return
			}
			field = gap
			requestLayout()
			invalidate()
		}
	var gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
		set(gravity) {
			if (field == gravity) {
				return
			}
			field = gravity
			requestLayout()
			invalidate()
		}
	var overlay = true
		set(overlay) {
			if (field == overlay) {
				return
			}
			field = overlay
			requestLayout()
			invalidate()
		}
	/**
	 * Negative limits are stored as 0. Dots are drawn only when the page count exceeds the limit,
	 * so the default of 1 hides the row for a single page.
	 */
	var displayLimit = 1
		set(limit) {
			val max = Math.max(0, limit)
			if (field == max) {
				return
			}
			field = max
			requestLayout()
			invalidate()
		}
	/**
	 * The 0..100 ranges are placeholders; every path calls setIntValues before starting, and the
	 * update listener reads the values back by these names.
	 */
	private val leftHolder = PropertyValuesHolder.ofInt("left", 0, 100)
	private val rightHolder = PropertyValuesHolder.ofInt("right", 0, 100)

	/**
	 * Built on first use, so the highlight's initial bounds come from selectedItem at that moment.
	 * The end listener keeps the highlight visible only if the captured listener still reports
	 * dragging.
	 */
	private val dotsAnimator: ValueAnimator by lazy {
		val offset = getDotOffset(selectedItem)
		val animatedDot = animatedDot
		animatedDot?.setBounds(offset, 0, mDot.intrinsicWidth + offset, contentHeight)

		val animator = ValueAnimator.ofPropertyValuesHolder(leftHolder, rightHolder)
		animator.interpolator = k0.b_2()
		// Fixed duration in milliseconds for every kind of highlight move.
		animator.duration = 375

		animator.addUpdateListener { animator ->
			this@DotPageIndicator.animatedDot?.let {
				val left = animator.getAnimatedValue("left") as Int
				val right = animator.getAnimatedValue("right") as Int
				it.setBounds(left, 0, right, contentHeight)
				l0_2.j0(this@DotPageIndicator)
			}
		}

		val pageListener = pageListener
		animator.addListener(object : AnimatorListenerAdapter() {
			override fun onAnimationStart(animation: Animator) {
				this@DotPageIndicator.animatedDot?.setVisible(true, true)
			}

			override fun onAnimationCancel(animation: Animator) {
				this@DotPageIndicator.animatedDot?.setVisible(false, true)
			}

			override fun onAnimationEnd(animation: Animator) {
				this@DotPageIndicator.animatedDot?.setVisible(
					pageListener.scrollState == ViewPager.SCROLL_STATE_DRAGGING,
					true
				)
			}
		})

		animator
	}

	/**
	 * One drawable per adapter page; null when there is no adapter, it is empty, or the dot has no
	 * constant state.
	 */
	private var dots: Array<Drawable>? = null

	/**
	 * True only when the pager was found as parent on attach, so detaching disconnects just that
	 * pager; setup clears it so a pager set by hand stays connected.
	 */
	private var pagerAttached: Boolean = false
	private val adapterObserver: DataSetObserver = object : DataSetObserver() {
		override fun onChanged() {
			refreshDots()
		}

		override fun onInvalidated() {
			refreshDots()
		}
	}

	private var pageListener = PageChangeListener()
	/**
	 * On every adapter swap, moves the data observer to the new adapter.
	 */
	private var scrollListener: ViewPager.OnAdapterChangeListener =
		ViewPager.OnAdapterChangeListener { _, _, newAdapter -> setPagerAdapter(newAdapter) }

	/**
	 * The theme's colorPrimary (platform attribute first, then the app attribute), else dark gray;
	 * used for unselected default dots.
	 */
	private val defaultPrimaryColor: Int
		get() = resolveColorAttr(context, android.R.attr.colorPrimary, R.attr.colorPrimary)
			?: DEFAULT_PRIMARY_COLOR

	private val defaultColorAccent: Int
		get() = resolveColorAttr(context, android.R.attr.colorAccent, R.attr.colorAccent)
			?: DEFAULT_ACCENT_COLOR

	init {
		readAttributes(context, attrs, defStyle, 0)
	}

	private fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
		// Setting animatedDot may reset animationType, so the initial value is kept as the default
		val defaultAnimationType = animationType

		val drawableNormal = context.obtainStyledAttributes(attrs, R.styleable.IndicatorDotsView, defStyle, defStyleRes)
		// Read before mDot, because createDotDrawable fills animatedDot only while it is still
		// null and so keeps a styled one.
		animatedDot = drawableNormal.getDrawable(R.styleable.IndicatorDotsView_iv_animatedDot)
		mDot = ensureDrawable(drawableNormal.getDrawable(R.styleable.IndicatorDotsView_iv_dots))
		dotsGap = drawableNormal.getDimensionPixelSize(R.styleable.IndicatorDotsView_iv_dotsGap, dotsGap)
		gravity = drawableNormal.getInt(R.styleable.IndicatorDotsView_iv_gravity, gravity)
		// A boolean in XML: true maps to 1, false to 0, defaulting to true while the field still
		// holds 1.
		displayLimit = if (drawableNormal.getBoolean(
				R.styleable.IndicatorDotsView_iv_displayLimit,
				displayLimit == 1
			)
		) 1 else 0
		animationType = drawableNormal.getInt(R.styleable.IndicatorDotsView_iv_animation, defaultAnimationType)
		overlay = drawableNormal.getBoolean(R.styleable.IndicatorDotsView_iv_overlay, overlay)
		drawableNormal.recycle()
	}

	/**
	 * Unregistering from the old adapter first means each adapter holds the observer at most once,
	 * even when the same adapter is passed again.
	 */
	private fun setPagerAdapter(adapter: PagerAdapter?) {
		this.adapter?.unregisterDataSetObserver(adapterObserver)
		this.adapter = adapter
		adapter?.registerDataSetObserver(adapterObserver)
		refreshDots()
	}

	/**
	 * Removes both listeners from any previous pager, then adopts the new pager's current item. If
	 * dots are not built yet, refreshDots later reapplies selectedItem to them.
	 */
	private fun setupInternal(viewPager: ViewPager?) {
		this.viewPager?.let { oldPager ->
			oldPager.removeOnPageChangeListener(pageListener)
			oldPager.removeOnAdapterChangeListener(scrollListener)
		}
		if (viewPager != null) {
			this.viewPager = viewPager
			val currentItem = if (viewPager is CarouselViewPager) {
				(viewPager as CarouselViewPager).getCarouselItem()
			} else {
				viewPager.currentItem
			}
			val previousSelected = selectedItem
			updateDotStates(currentItem, previousSelected)
			animateDotsTo(previousSelected, currentItem)
			selectedItem = currentItem
			invalidate()
			viewPager.addOnPageChangeListener(pageListener)
			val adapter = viewPager.adapter
			if (adapter != null) {
				setPagerAdapter(adapter)
			}
			viewPager.addOnAdapterChangeListener(scrollListener)
		} else {
			this.viewPager = null
			setPagerAdapter(null)
		}
	}

	/**
	 * Generates a default only when no drawable is given.
	 */
	private fun ensureDrawable(drawable: Drawable?): Drawable {
		if (drawable != null) return drawable
		return createDotDrawable(defaultPrimaryColor, defaultColorAccent)
	}

	/**
	 * dotSize is twice the 4 dp default gap, that is 8 dp: 16 px at density 2, with a corner
	 * radius of 32 px.
	 */
	private fun createDotDrawable(dotColor: Int, selectedDotColor: Int): Drawable {
		val dotStates = StateListDrawable()
		val dotSize = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			(DEFAULT_DOTS_GAP_DP * 2).toFloat(),
			resources.displayMetrics
		).toInt()
		val cornerRadius = (dotSize shl 1).toFloat()

		ShapeDrawable(
			RoundRectShape(
				floatArrayOf(
					cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
					cornerRadius, cornerRadius, cornerRadius
				), null, null
			)
		).apply {
			intrinsicWidth = dotSize
			intrinsicHeight = dotSize
			paint.color = selectedDotColor
			// The selected shape is added first, because a StateListDrawable takes the first
			// matching entry and EMPTY_STATE_SET at the end matches any state.
			dotStates.addState(SELECTED_STATE_SET, this)
			// Without an animated dot of its own, the highlight is a copy of the selected shape,
			// hidden until an animation shows it.
			if (animatedDot == null) {
				animatedDot = this.constantState.newDrawable().apply {
					setVisible(false, false)
				}
			}
		}

		val nonSelected = ShapeDrawable(
			RoundRectShape(
				floatArrayOf(
					cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
					cornerRadius, cornerRadius, cornerRadius
				), null, null
			)
		).apply {
			intrinsicWidth = dotSize
			intrinsicHeight = dotSize
			paint.color = dotColor
		}
		dotStates.addState(EMPTY_STATE_SET, nonSelected)

		return dotStates
	}

	/**
	 * Returns the left edge of a laid-out dot in dot coordinates, or 0 for null dots or an index
	 * out of range. With 16 px dots and an 8 px gap, position 2 gives 48.
	 */
	private fun getDotOffset(position: Int): Int {
		val drawables = dots
		val size = drawables?.size ?: 1
		return when {
			drawables == null || position < 0 || position > size - 1 -> 0
			else -> drawables[position].bounds.left
		}
	}

	private fun cancelDotsAnimation() {
		if (dotsAnimator.isRunning) {
			dotsAnimator.cancel()
		}
	}

	/**
	 * Type 1 example with 16 px dots and an 8 px gap, moving from 0 to 2: left goes 0→48 and right
	 * stays 64, so the highlight shrinks from 0..64 onto 48..64. Type 2 starts from wherever the
	 * highlight currently is.
	 */
	protected fun animateDotsTo(previousSelected: Int, selectedItem: Int) {
		cancelDotsAnimation()
		// Without a highlight drawable nothing moves, not even the redraw for type 0.
		val animatedDot = animatedDot ?: return
		when (animationType) {
			0 -> invalidate()
			1 -> {
				val dotSpan = mDot.intrinsicWidth
				val to = getDotOffset(previousSelected)
				val target = getDotOffset(selectedItem)

				leftHolder.setIntValues(if (previousSelected < selectedItem) to else target, target)
				rightHolder.setIntValues(
					if (previousSelected > selectedItem) to + dotSpan else target + dotSpan,
					target + dotSpan
				)
				dotsAnimator.start()
			}
			2 -> {
				val dotSpan = mDot.intrinsicWidth
				val target = getDotOffset(selectedItem)

				val from = animatedDot.bounds.left
				leftHolder.setIntValues(from, target)
				rightHolder.setIntValues(from + dotSpan, target + dotSpan)
				dotsAnimator.start()
			}
		}
	}

	/**
	 * Interpolates linearly between the two dots. Example: from offset 48 to offset 24 with delta
	 * 0.25 gives relDelta 0.75 and x 48 − 24×0.75 = 30. A relDelta of 0 hides the highlight.
	 */
	protected fun updateAnimatedDotOffset(from: Int, to: Int, delta: Float) {
		cancelDotsAnimation()
		animatedDot?.let { animatedDot ->
			val fromOffset = getDotOffset(from).toFloat()
			val toOffset = getDotOffset(to).toFloat()
			val relDelta = if (fromOffset > toOffset) 1 - delta else delta
			val newOffset = (fromOffset + (toOffset - fromOffset) * relDelta).toInt()
			animatedDot.setVisible(relDelta != 0f, true)
			animatedDot.setBounds(newOffset, 0, mDot.intrinsicWidth + newOffset, contentHeight)
			invalidate()
		}
	}

	/**
	 * Grows the highlight from the previous dot toward the selected one. Forward, only the right
	 * edge moves: from 0 to 1 with 16 px dots and an 8 px gap, right goes 16→40. Backward, only
	 * the left edge moves.
	 */
	protected fun animateDotsSpan(prevSelected: Int, selected: Int) {
		cancelDotsAnimation()

		val from = getDotOffset(prevSelected)
		val to = getDotOffset(selected)
		val dotSpan = mDot.intrinsicWidth

		leftHolder.setIntValues(from, if (prevSelected > selected) to else from)
		rightHolder.setIntValues(from + dotSpan, if (prevSelected < selected) to + dotSpan else from + dotSpan)
		dotsAnimator.start()
	}

	/**
	 * bringToFront only reorders children. Elevation is also raised to the highest sibling's
	 * value, since elevation governs drawing order over child order.
	 */
	protected fun bringDotsToFront() {
		bringToFront()
		val parent = parent
		if (parent is ViewGroup) {
			val siblings = parent.childCount
			for (i in 0 until siblings) {
				val child = parent.getChildAt(i)
				if (child != this) {
					if (child.elevation > this.elevation) {
						this.elevation = child.elevation
					}
				}
			}
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Connects automatically only when no pager is set yet and the parent is a ViewPager, as
		// for a decor view.
		if (this.viewPager == null) {
			val parent = parent
			if (parent is ViewPager) {
				setupInternal(parent)
				this.pagerAttached = true
			}
		}
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		if (this.pagerAttached) {
			setupInternal(null)
			this.pagerAttached = false
		}
		cancelDotsAnimation()
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		// Uses the same displayLimit test as the field's rule: nothing is drawn when dots is null
		// or the count does not exceed the limit.
		if ((dots?.size ?: -1) > displayLimit) {
			canvas.save()
			canvas.translate(dotsOffsetX, dotsOffsetY)
			canvas.clipRect(0, 0, contentWidth, contentHeight)

			dots?.forEach { it.draw(canvas) }
			animatedDot?.let {
				if (it.isVisible) {
					it.draw(canvas)
				}
			}
			canvas.restore()
		}
	}

	@SuppressLint("RtlHardcoded")
	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		val dots = dots
		if ((dots?.size ?: -1) < displayLimit) return
		val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL

		val horizontalLayout = gravity and Gravity.HORIZONTAL_GRAVITY_MASK

		val span = right - left

		var layoutGravity = horizontalLayout
		// START and END are resolved against the layout direction; other relative values fall back
		// to centering.
		if (layoutGravity and Gravity.RELATIVE_LAYOUT_DIRECTION != 0) {
			layoutGravity = when (layoutGravity) {
				Gravity.START -> if (rtl) Gravity.RIGHT else Gravity.LEFT
				Gravity.END -> if (rtl) Gravity.LEFT else Gravity.RIGHT
				else -> Gravity.CENTER_HORIZONTAL
			}
		}

		// A centered row ignores padding. For example, a 200 px wide view with 64 px of content
		// starts at x 68.
		val xStart = when (layoutGravity) {
			Gravity.LEFT -> paddingLeft
			Gravity.RIGHT -> span - paddingRight - contentWidth
			else -> (span - contentWidth) shr 1
		}

		dotsOffsetX = xStart.toFloat()

		val container = bottom - top
		// Overlay mode uses the view's own top or bottom coordinate, otherwise its height. The
		// default bottom case gives y = bottom − paddingBottom − dot height.
		val yStart = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
			Gravity.TOP -> (if (overlay) top else 0) + paddingTop
			Gravity.CENTER_VERTICAL -> (if (overlay) top else 0) + paddingTop +
					((bottom - paddingBottom - (top + paddingTop) - mDot.intrinsicHeight) shr 1)
			else -> (if (overlay) bottom else container) - paddingBottom - mDot.intrinsicHeight
		}
		dotsOffsetY = yStart.toFloat()

		val dotSpan = mDot.intrinsicWidth
		val dotHeight = mDot.intrinsicHeight
		val unit = dotsGap + dotSpan

		// Dot i starts at i × (gap + width); index 2 with 16 px dots and an 8 px gap spans 48..64.
		dots?.forEachIndexed { index, d ->
			val dotLeft = index * unit
			d.setBounds(dotLeft, 0, dotLeft + dotSpan, dotHeight)
		}

		if (overlay) {
			bringDotsToFront()
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
		val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)

		val dotsCount = dots?.size ?: 0

		val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
		var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)

		// Content width is n widths plus n−1 gaps: three 16 px dots with 8 px gaps give 64, capped
		// at the spec size unless the spec is UNSPECIFIED.
		val count = if (dotsCount > 0) {
			((mDot.intrinsicWidth + dotsGap) * dotsCount) - dotsGap
		} else {
			0
		}

		contentWidth = if (widthMode != View.MeasureSpec.UNSPECIFIED && count >= widthSize) widthSize else count
		// The dot height is used unless the spec is smaller and not UNSPECIFIED.
		if (heightMode == View.MeasureSpec.UNSPECIFIED || mDot.intrinsicHeight < heightSize) {
			heightSize = mDot.intrinsicHeight
		}
		contentHeight = heightSize

		if (overlay) {
			setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
		} else {
			val fixedWidth = if (widthSize < contentWidth) {
				View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY)
			} else {
				widthMeasureSpec
			}
			val fixedHeight = View.MeasureSpec.makeMeasureSpec(
				contentHeight + paddingTop + paddingBottom,
				View.MeasureSpec.EXACTLY
			)
			setMeasuredDimension(fixedWidth, fixedHeight)
		}
	}

	/**
	 * Each page gets a fresh copy so every dot keeps its own state. Selection is reapplied, and
	 * layout is requested because dot bounds are set only in onLayout.
	 */
	protected fun refreshDots() {
		val count = adapter?.count ?: 0
		val state = dot?.constantState
		dots = if (count > 0 && state != null) {
			Array(count) { state.newDrawable() }
		} else {
			null
		}
		updateDotStates(selectedItem, NO_POSITION)
		requestLayout()
	}

	override fun setLayoutParams(newParams: ViewGroup.LayoutParams) {
		if (newParams is ViewPager.LayoutParams) {
			// In overlay mode the pager receives NO_GRAVITY; otherwise it receives the indicator's
			// own gravity for placing it.
			newParams.gravity = if (overlay) Gravity.NO_GRAVITY else gravity
		}
		super.setLayoutParams(newParams)
	}

	/**
	 * Indices outside the dots array are ignored, so NO_POSITION or a stale position changes
	 * nothing.
	 */
	protected fun updateDotStates(selectedItem: Int, previousSelected: Int) {
		val dots = this.dots
		if (dots != null) {
			if (selectedItem in 0..dots.lastIndex) {
				dots[selectedItem].state = SELECTED_STATE_SET
			}
			if (previousSelected in 0..dots.lastIndex) {
				dots[previousSelected].state = EMPTY_STATE_SET
			}
		}
	}

	/**
	 * Public entry for a pager that is not the parent. Clearing pagerAttached keeps detach from
	 * disconnecting it.
	 */
	fun setup(viewPager: ViewPager?) {
		setupInternal(viewPager)
		this.pagerAttached = false
	}

	/**
	 * scrollPending is set on each scroll state change and cleared after the next onPageScrolled.
	 * The span and settle animations therefore start once per state change, while type 2 drag
	 * tracking runs on every frame.
	 */
	private inner class PageChangeListener : ViewPager.OnPageChangeListener {
		var scrollState: Int = 0
		private var scrollPending: Boolean = false

		override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
			val resolvedPosition = if (viewPager is CarouselViewPager) {
				(viewPager as CarouselViewPager).realPosition(position)
			} else {
				position
			}

			when (animationType) {
				// positionOffset > 0 means the drag has actually moved. When the position equals
				// the selection, the drag heads to the next page, so the target is position + 1.
				1 -> if (scrollPending && scrollState == ViewPager.SCROLL_STATE_DRAGGING && positionOffset > 0f) {
					if (selectedItem == resolvedPosition) {
						animateDotsSpan(resolvedPosition, resolvedPosition + 1)
					} else {
						animateDotsSpan(selectedItem, resolvedPosition)
					}
				} else if (scrollPending && scrollState == ViewPager.SCROLL_STATE_SETTLING) {
					if (selectedItem == resolvedPosition) {
						animateDotsTo(resolvedPosition + 1, selectedItem)
					} else {
						animateDotsTo(resolvedPosition, selectedItem)
					}
				}
				2 -> if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
					if (selectedItem == resolvedPosition) {
						updateAnimatedDotOffset(resolvedPosition, resolvedPosition + 1, positionOffset)
					} else {
						updateAnimatedDotOffset(selectedItem, resolvedPosition, positionOffset)
					}
				} else if (scrollPending && scrollState == ViewPager.SCROLL_STATE_SETTLING) {
					if (selectedItem == resolvedPosition) {
						animateDotsTo(resolvedPosition + 1, selectedItem)
					} else {
						animateDotsTo(resolvedPosition, selectedItem)
					}
				}
			}
			scrollPending = false
		}

		override fun onPageScrollStateChanged(state: Int) {
			scrollPending = true
			scrollState = state
			// While dragging in overlay mode, the indicator is lifted again above pages the pager
			// may have reordered.
			if (overlay && state == ViewPager.SCROLL_STATE_DRAGGING) {
				bringDotsToFront()
			}
		}

		override fun onPageSelected(position: Int) {
			val resolvedPosition = if (this@DotPageIndicator.viewPager is CarouselViewPager) {
				(viewPager as CarouselViewPager).realPosition(position)
			} else {
				position
			}
			// Only a real change updates states and animates; overlay mode still brings the view
			// to front on every selection.
			if (selectedItem != resolvedPosition) {
				updateDotStates(resolvedPosition, selectedItem)
				animateDotsTo(selectedItem, resolvedPosition)
				selectedItem = resolvedPosition
			}
			if (overlay) {
				bringDotsToFront()
			}
		}
	}

	companion object {
		private const val DEFAULT_PRIMARY_COLOR = Color.DKGRAY
		private const val DEFAULT_ACCENT_COLOR = Color.BLACK

		private const val DEFAULT_DOTS_GAP_DP = 4

		private const val NO_POSITION = -1

		/**
		 * Tries the primary attribute, then a non-zero secondary one, and returns null when
		 * neither resolves. A resource reference is read through ContextCompat; otherwise the raw
		 * data is the color.
		 */
		private fun resolveColorAttr(context: Context, resId: Int, secondaryResId: Int): Int? {
			val value = TypedValue()
			val theme = context.theme
			val resolved = theme.resolveAttribute(resId, value, true)
			val resolvedSecondary = !resolved && secondaryResId != 0 && theme.resolveAttribute(
				secondaryResId,
				value,
				true
			)
			if (!resolved && !resolvedSecondary) return null
			return if (value.resourceId != 0) {
				ContextCompat.getColor(context, value.resourceId)
			} else {
				value.data
			}
		}
	}
}
