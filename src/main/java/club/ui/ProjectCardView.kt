/*
 * Renders one project card with an image, a name, a points label and a seek bar, built in code
 * with its listeners passed in. setPoints stores the points and the highlight flag as well as
 * drawing them. onAttachedToWindow binds the rest and then replays setPoints, so values set before
 * attachment appear once the seek bar has its max.
 */
package club.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import coil.load
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import slider.SliderItemBinding

@SuppressLint("ViewConstructor")
class ProjectCardView(
    context: Context,
    val project: CsrProject,
    private val position: Int,
    private val maxProgress: Int,
    private val clickListener: View.OnClickListener?,
    private val seekListener: SeekBar.OnSeekBarChangeListener
) : FrameLayout(context) {

    private val binding = SliderItemBinding.inflate(LayoutInflater.from(context), this, true)

    var points: Int = 0
        private set

    private var highlighted: Boolean = false

    init {
        // The position tag lets the click and seek listeners, which receive the view, tell which
        // card raised the event.
        binding.divider.setTag(R.id.position_tag, position)
    }

    fun setPoints(points: Int, highlighted: Boolean) {
        this.points = points
        this.highlighted = highlighted
        // For example, 25 points reads "25 b".
        binding.title.text = String.format("%s b", points)

        binding.seekBar.run {
            progress = points
            if (highlighted) {
                // SRC_IN tints the progress drawable in the highlight color, and the else branch
                // clears the filter so a later unhighlighted call removes the tint.
                progressDrawable.setColorFilter(
                    ContextCompat.getColor(context, R.color.highlightedProgress),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                progressDrawable.colorFilter = null
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.run {
            description.text = project.name
            vProjectImage.load(project.image?.url?.url)
            divider.setOnClickListener(clickListener)
            seekBar.run {
                setTag(R.id.position_tag, position)
                // Max is set before setPoints below, so the restored progress is not clamped to
                // the seek bar's default max.
                max = maxProgress
                setOnSeekBarChangeListener(seekListener)
            }
        }

        setPoints(points, highlighted)
    }

    companion object
}
