package app.homepage

import app.home.LinkTarget

/**
 * Pairs link targets with a sort position; visible only in this file.
 */
private data class Segment(val data: List<LinkTarget>, val order: Int)
