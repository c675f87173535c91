/*
 * Calls the player's g when isResumed is true and e otherwise, passing the same id and start
 * second.
 */
package app.youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

fun YouTubePlayer.loadOrCueVideo(
    isResumed: Boolean, 
    videoId: String, 
    startSeconds: Float
) {
    if (isResumed) {
        this.g(videoId, startSeconds)
    } else {
        this.e(videoId, startSeconds)
    }
}
