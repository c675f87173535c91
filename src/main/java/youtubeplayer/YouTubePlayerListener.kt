/*
 * Declares the callbacks a YouTube player sends to its listener: readiness, load, state, quality,
 * rate, error and video id changes, plus position, duration and load-progress updates. Every
 * method is abstract, so an implementer must override all ten.
 */
package youtubeplayer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Callbacks from the player. Each call passes the YouTubePlayer instance it came from, so one listener can
 * serve several players.
 */
interface YouTubePlayerListener {

    /**
     * second is a Float, so a reported position can fall between whole seconds.
     */
    fun onTimeUpdate(youTubePlayer: YouTubePlayer, second: Float)

    fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState)

    fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, rate: PlaybackRate)

    fun onError(youTubePlayer: YouTubePlayer, error: PlayerError)

    fun onReady(youTubePlayer: YouTubePlayer)

    fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, quality: PlaybackQuality)

    fun onLoaded(youTubePlayer: YouTubePlayer)

    fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String)

    fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float)

    /**
     * fraction comes as a Float, not as a byte count.
     */
    fun onLoadedFraction(youTubePlayer: YouTubePlayer, fraction: Float)
}
