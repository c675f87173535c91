package app.homepage

import app.home.LinkTarget

/**
 * Pairs link targets with a sort position; used by the banner mapper.
 */
internal data class Segment(val data: List<LinkTarget>, val order: Int)
