/*
 * Hands its stored video id, with a start value of 0f, to the player object passed into its a
 * callback.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import J6.a_2
import K6.c_2

internal class CueVideoListener(private val videoId: String) : c_2 {
    override fun a(youTubePlayer: a_2) {
        youTubePlayer.c(videoId, 0f)
    }
}
