package yogaview

import catalog.model.Shelf
import yoga.YogaVideoDetail

/** The yoga video screen's content: the video's detail and its related product shelves. */
data class YogaVideoDetailViewData(
    val detail: YogaVideoDetail?,
    val shelves: List<Shelf>
)
