/*
 * A vertical list of project cards whose seek bars share one pool of points. setProjects rebuilds
 * the cards and stores the pool. User drags go through onPointsChanged, which totals all cards,
 * publishes that total and trims the dragged card by any overflow. Clicks and drags find their
 * card through the position tag, used as an index into projectViews.
 */
package cz.pelvalin.flow.rossmann.csr

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import club.ui.ProjectCardView
import ui.R
import kotlin.math.max

class CsrDonateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var onItemClickListener: ((CsrProject) -> Unit)? = null
    val splitPointsData: LiveData<Int> get() = _splitPointsData

    /**
     * A view without an Int position tag, or a card with no project, is ignored.
     */
    private val itemClickListener = OnClickListener { sourceView ->
        val position = sourceView.getTag(R.id.position_tag) as? Int
        val projectView = position?.let { projectViews[it] }
        projectView?.project?.let { project ->
            onItemClickListener?.invoke(project)
        }
    }
    private val projectViews = mutableListOf<ProjectCardView>()
    private val _splitPointsData = MutableLiveData<Int>()
    private var availablePoints: Int = 0

    init {
        orientation = VERTICAL
    }

    fun setProjects(projects: List<CsrProject>, availablePoints: Int) {
        // Clearing first keeps projectViews indexes equal to the index each new card is given.
        projectViews.clear()
        removeAllViews()
        _splitPointsData.value = 0
        this.availablePoints = availablePoints

        projects.forEachIndexed { index, project ->
            ProjectCardView(context, project, index, availablePoints, itemClickListener, seekListener).also {
                projectViews.add(it)
                addView(it)
            }
        }

        // no points to split
        if (availablePoints == 0) {
            projectViews.forEach {
                it.setPoints(availablePoints, true)
            }
        }
    }

    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Only user drags are handled; progress set from code returns here.
            if (!fromUser) return
            val position = seekBar?.getTag(R.id.position_tag) as? Int
            position?.let { projectViews[it] }?.let { onPointsChanged(it, progress) }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    fun onPointsChanged(sourceProjectView: ProjectCardView, progress: Int) {
        // Calculate total split points
        var splitPoints = progress
        projectViews.forEach {
            if (it != sourceProjectView) {
                splitPoints += it.points
            }
        }
        _splitPointsData.value = splitPoints

        // Limited points - subtract the overflow from the source
        val overflow = splitPoints - availablePoints
        // Example: pool 100, other cards 70, drag to 50: total 120 is published, overflow 20, the
        // card is set to 30 and true is passed. A drag to 20 gives total 90 and false.
        val enableButtons = overflow >= 0
        sourceProjectView.setPoints(progress - max(overflow, 0), enableButtons)
        projectViews.forEach {
            if (it != sourceProjectView) {
                it.setPoints(it.points, enableButtons)
            }
        }
    }

    /**
     * Pairs of aid and points for cards holding more than 0, in card order; empty when nothing is
     * assigned.
     */
    val result: List<Pair<String, Int>>
        get() {
            return projectViews
                    .mapNotNull { if (it.points > 0) it.project.aid to it.points else null }
        }
}
