package app.yoga

import catalog.model.Shelf

import yoga.YogaDetail

/**
 * Yoga detail together with its shelves.
 */
data class YogaDetailVo(
    val yogaDetail: YogaDetail?,
    val shelves: List<Shelf>
)
