/*
 * Remembers the last video id, playback second and playing state reported by a YouTube player,
 * together with a resumed flag the host sets. With these, resumeVideo can restart the same video
 * at the same second after an HTML5 player error. Only that error is stored, and resumeVideo acts
 * only while it is pending.
 */
package app.youtube.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

class VideoResumeListener : AbstractYouTubePlayerListener() {

    private var isResumed = false
    private var pendingError: PlayerConstants.PlayerError? = null

    private var currentVideoId: String? = null
    private var currentSecond = 0f
    private var isPlaying = false

    override fun a(
        youTubePlayer: YouTubePlayer,
        second: Float
    ) {
        // This is the only place currentSecond is updated, and resumeVideo later uses it as the
        // start position.
        currentSecond = second
    }

    override fun onStateChange(
        youTubePlayer: YouTubePlayer,
        state: PlayerConstants.PlayerState
    ) {
        // Other states, such as buffering, keep the last known playing value.
        when (state) {
            PlayerConstants.PlayerState.ENDED,
            PlayerConstants.PlayerState.PAUSED -> {
                isPlaying = false
            }

            PlayerConstants.PlayerState.PLAYING -> {
                isPlaying = true
            }

            else -> {}
        }
    }

    override fun onError(
        youTubePlayer: YouTubePlayer,
        error: PlayerConstants.PlayerError
    ) {
        // Other error kinds are ignored and never trigger a restart.
        if (error == PlayerConstants.PlayerError.HTML_5_PLAYER) {
            pendingError = error
        }
    }
    
    override fun onVideoId(
        youTubePlayer: YouTubePlayer,
        videoId: String
    ) {
        currentVideoId = videoId
    }

    fun markResumed() {
        isResumed = true
    }

    fun markPaused() {
        isResumed = false
    }

    fun resumeVideo(youTubePlayer: YouTubePlayer) {
        // With no video id yet, it returns early and any pending error stays stored.
        val videoId = currentVideoId ?: return
        
        // A video that was playing goes through loadOrCueVideo with the resumed flag, while a
        // paused or ended one goes straight to e at the same second.
        if (isPlaying && pendingError == PlayerConstants.PlayerError.HTML_5_PLAYER) {
            youTubePlayer.loadOrCueVideo(
                isResumed = isResumed,
                videoId = videoId,
                startSeconds = currentSecond
            )
        } else if (isPlaying.not() && pendingError == PlayerConstants.PlayerError.HTML_5_PLAYER) {
            youTubePlayer.e(videoId, currentSecond)
        }
        // Cleared after every attempt, so one error causes at most one restart.
        pendingError = null
    }
}
