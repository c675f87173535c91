/*
 * Vertical list of CSR project rows in which the user splits a total of points among projects.
 * setProjects rebuilds the rows and passes 0 to splitPointsLiveData. Each drag by the user goes to
 * redistributePoints, which sums all rows and passes that sum to splitPointsLiveData. It then caps
 * the moved row so the total is never exceeded. Views are matched to rows by their item_position
 * tag, used as an index into items.
 */
package cz.pelvalin.mobile.rossmann.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.lifecycle.LiveData
import androidx.lifecycle.d0_2

import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.CsrProject

import csr.CsrProjectView

class CsrDonateView : LinearLayout {

    @JvmOverloads
    @Suppress("UNUSED_PARAMETER")
    constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
            super(ctx, attrs, defStyle) {
        orientation = VERTICAL
    }

    private val items: MutableList<CsrProjectView> = mutableListOf()
    private var totalPoints: Int = 0

    var onItemClickListener: ((itemView: CsrProject) -> Unit)? = null

    private val clickListener = OnClickListener { view ->
        (view.getTag(R.id.item_position) as? Int)?.let { items[it].project }?.let {
            onItemClickListener?.invoke(it)
        }
    }

    private val seekBarListener: SeekBar.OnSeekBarChangeListener = object :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only user drags redistribute points; progress set from code is ignored.
            if (!fromUser) {
                return
            }
            (seekBar?.getTag(R.id.item_position) as? Int)?.let { items[it] }?.let {
                redistributePoints(it, progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

        override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
    }

    private val splitPointsLiveData = d0_2<Int>()
    val splitPointsData: LiveData<Int> get() = splitPointsLiveData

    fun setProjects(projects: List<CsrProject>, totalPoints: Int) {
        items.clear()
        removeAllViews()
        splitPointsLiveData.n(0)

        this.totalPoints = totalPoints

        projects.forEachIndexed { index, csrProject ->
            val item = CsrProjectView(
                context = context,
                projectItem = csrProject,
                position = index,
                initialPoints = totalPoints,
                clickListener = clickListener,
                changeListener = seekBarListener
            )
            items += item
            addView(item)
        }

        // With no points to give, every row is set to 0 points in dependentMode.
        if (totalPoints == 0) {
            items.forEach { it.updatePoints(newPoints = totalPoints, dependentMode = true) }
        }
    }

    fun redistributePoints(sourceProjectView: CsrProjectView, targetPoints: Int) {
        // Sums all rows, counting the moved row at its requested value. E.g. rows at 30 and 20,
        // with the first moved to 50, give 70.
        val partial = items.fold(targetPoints) { acc, item ->
            if (item == sourceProjectView) acc else acc + item.points
        }
        splitPointsLiveData.n(partial)

        // With totalPoints 60 and a sum of 70, difference is 10. The moved row then gets 50 − 10 =
        // 40, the rows add up to exactly 60, and dependentMode is true. Below the total, the row
        // keeps its target and dependentMode is false.
        val difference = partial - totalPoints
        val dependentMode = difference >= 0

        sourceProjectView.updatePoints(
            newPoints = targetPoints - difference.coerceAtLeast(0),
            dependentMode = dependentMode
        )

        // The other rows keep their points and only take the new dependentMode.
        items.forEach {
            if (it != sourceProjectView) {
                it.updatePoints(it.points, dependentMode)
            }
        }
    }

    /**
     * Projects with zero points are left out; each pair holds the project's aid and its points.
     */
    val result: List<Pair<String, Int>>
        get() = items.mapNotNull { item ->
            if (item.points > 0) item.project.aid to item.points else null
        }
}
