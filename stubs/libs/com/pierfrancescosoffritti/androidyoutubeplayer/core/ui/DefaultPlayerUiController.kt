// Stand-in for the YouTube player library's custom-ui DefaultPlayerUiController (not served at the
// library's version): a bar over the player with play/pause and fullscreen buttons, only the members
// the app calls.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class DefaultPlayerUiController(playerView: YouTubePlayerView, private val player: YouTubePlayer) {
    private var playing = false
    private val playPause = Button(playerView.context).apply { text = "Přehrát"; setOnClickListener { if (playing) player.pause() else player.play() } }
    private val fullscreen = Button(playerView.context).apply { text = "Celá obrazovka" }
    private val bar = LinearLayout(playerView.context).apply {
        addView(playPause); addView(fullscreen)
        layoutParams = FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM)
    }
    val rootView: View = FrameLayout(playerView.context).apply { addView(bar) }

    init {
        player.addListener(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                playing = state == PlayerState.PLAYING || state == PlayerState.BUFFERING
                playPause.text = if (playing) "Pozastavit" else "Přehrát"
            }
        })
    }

    fun setFullscreenButtonClickListener(listener: View.OnClickListener) = apply { fullscreen.setOnClickListener(listener) }
    fun showFullscreenButton(show: Boolean) = apply { fullscreen.visibility = if (show) View.VISIBLE else View.GONE }
    fun showPlayPauseButton(show: Boolean) = apply { playPause.visibility = if (show) View.VISIBLE else View.GONE }
    /**
     * This stub has no YouTube button, so the flag is ignored and nothing changes, unlike the
     * library's controller, which shows or hides its YouTube button by this flag.
     */
    fun showYouTubeButton(show: Boolean) = this
}
