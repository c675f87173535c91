package youtubeplayer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import ld.a_2

/**
 * Callbacks from the player. Each call passes the a_2 instance it came from, so one listener can
 * serve several players.
 */
interface YouTubePlayerListener {

    fun onTimeUpdate(youTubePlayer: a_2, second: Float)

    fun onStateChange(youTubePlayer: a_2, state: PlayerState)

    fun onPlaybackRateChange(youTubePlayer: a_2, rate: PlaybackRate)

    fun onError(youTubePlayer: a_2, error: PlayerError)

    fun onReady(youTubePlayer: a_2)

    fun onPlaybackQualityChange(youTubePlayer: a_2, quality: PlaybackQuality)

    fun onLoaded(youTubePlayer: a_2)

    /**
     * Reports the ID of the loaded video.
     */
    fun onVideoId(youTubePlayer: a_2, videoId: String)

    fun onVideoDuration(youTubePlayer: a_2, duration: Float)

    fun onLoadedFraction(youTubePlayer: a_2, fraction: Float)
}
