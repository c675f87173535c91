/*
 * Shows a yoga video detail screen with an embedded YouTube player above an Epoxy list, both
 * driven by the view model's viewState LiveData. onViewCreated builds the fullscreen helper,
 * initializes the player with its listener, creates the list controller with navigation and cart
 * callbacks, and only then starts observing state. A Success state feeds the controller and cues
 * the video only when its code differs from the one in videoId, a field shared with the player
 * listener. The player's own fullscreen button toggles between the normal layout and a full-window
 * one that rotates the collapsing toolbar.
 */
package cz.pelvalin.mobile.rossmann.yoga.video.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.YogaVideoDetailFragmentArgs
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import cz.pelvalin.mobile.rossmann.club.yoga.R
import cz.pelvalin.mobile.rossmann.club.yoga.databinding.FragmentYogaVideoDetailBinding
import cz.pelvalin.mobile.rossmann.yoga.video.presentation.epoxy.YogaVideoDetailController
import cz.pelvalin.mobile.view.navigation.CartButton
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import cz.pelvalin.mobile.viewbinding.isViewAvailable
import cz.pelvalin.mobile.window.FullscreenController
import app.deeplink.deeplinkProvider
import app.deeplink.startAction
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.ViewState

class YogaVideoDetailFragment : Fragment(R.layout.fragment_yoga_video_detail) {

    /**
     * Passed to the view model as parametersOf(programId, videoId, categoryId) in that order; both
     * are lazy, so nothing is read before first use.
     */
    private val navArgs by navArgs<YogaVideoDetailFragmentArgs>()
    private val binding: FragmentYogaVideoDetailBinding by fragmentViewBinding(FragmentYogaVideoDetailBinding::bind)
    private val viewModel: YogaVideoDetailViewModel by viewModel {
        parametersOf(
            navArgs.programId,
            navArgs.videoId,
            navArgs.categoryId,
        )
    }
    /**
     * This is assigned in onViewCreated because binding and requireActivity() only work once the
     * view exists, and each new view needs its own controller.
     */
    private lateinit var fullScreenHelper: FullscreenController

    /**
     * Created in onViewCreated, before observeUiState, so the Success branch can always assign
     * controller.data.
     */
    private lateinit var controller: YogaVideoDetailController
    /**
     * The YouTube code last seen in a Success state, or null; both the state observer and the
     * player listener read it.
     */
    private var videoId: String? = null

    /**
     * Both conditions must hold, so after onError hides the player this returns false and the
     * toggle takes the enter-fullscreen branch.
     */
    private fun isFullScreen() = fullScreenHelper.isFullscreen && binding.youtubePlayerView.isVisible

    /**
     * Maps each ViewState onto the StateLayout; the Success branch also updates the list, the
     * title and the player.
     */
    private fun observeUiState() {
        viewModel.viewState.observe(viewLifecycleOwner) { uiState ->
            binding.run {
                when (uiState) {
                    is ViewState.Loading -> {
                        stateDetail.setState(StateLayout.State.LOADING)
                    }

                    is ViewState.SuccessEmpty -> {
                        // The empty layout keeps its default icon, title, description and action
                        // text unless the state sets the matching override flag.
                        stateDetail.run {
                            setState(StateLayout.State.SUCCESS_EMPTY)
                            if (uiState.overrideIcon) {
                                setEmptyIconResource(uiState.icon)
                            }
                            if (uiState.overrideTitle) {
                                setEmptyTitleResource(uiState.title)
                            }
                            if (uiState.overrideDescription) {
                                setEmptyDescriptionResource(uiState.description)
                            }
                            if (uiState.overrideActionText) {
                                setEmptyActionTextResource(uiState.actionText)
                            }
                        }
                    }

                    is ViewState.Success -> {
                        stateDetail.setState(StateLayout.State.SUCCESS)
                        val data = uiState.value
                        controller.data = data
                        toolbar.title = data.detail?.title
                        // Example: the first Success after onViewCreated has videoId null and code
                        // "abc", so cueNeeded is true; a later Success with the same code, such as
                        // after a cart change, is false and leaves playback alone.
                        val cueNeeded = videoId != data.detail?.youtubeVideoCode
                        // When detail is null this becomes null, the let block is skipped and the
                        // app bar keeps its last visibility.
                        videoId = data.detail?.youtubeVideoCode
                        videoId?.let {
                            // A blank code hides the app bar and collapsing toolbar, but a changed
                            // code is still cued.
                            appBar.isVisible = it.isNotBlank()
                            collapsingToolbar.isVisible = it.isNotBlank()
                            // The callback runs once the player is ready, and is queued only
                            // when the video id changes.
                            if (cueNeeded) {
                                binding.youtubePlayerView.getYouTubePlayerWhenReady(CueVideoCallback(it))
                            }
                        }
                    }

                    is ViewState.Failure -> {
                        stateDetail.setState(StateLayout.State.FAILURE)
                        uiState.value
                        uiState.message
                    }

                    is ViewState.Error -> {
                        stateDetail.setState(StateLayout.State.ERROR)
                        uiState.throwable
                        uiState.value
                    }
                }
            }
        }
    }

    /**
     * The unused View parameter lets this be passed as a click listener by reference; the same
     * holds for retryLoad.
     */
    private fun navigateUp(view: View) {
        findNavController().navigateUp()
    }

    private fun retryLoad(view: View) {
        viewModel.loadYogaVideoDetail()
    }

    private fun createFullScreenClickListener() = View.OnClickListener {
        onFullScreenClick(it)
    }

    private fun onFullScreenClick(view: View) {
        // isFullScreen is checked first, so one button press both enters and leaves fullscreen.
        if (isFullScreen()) {
            startAction("cz.pelvalin.mobile.rossmann.navigation_show")
            fullScreenHelper.hide()

            // The rotation is reset together with the sizes, so the toolbar's normal layout is not
            // drawn turned.
            binding.collapsingToolbar.rotation = 0f
            // Layout NOT fullscreen
            with(binding.appBar) {
                val params = layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
            }
            with(binding.collapsingToolbar) {
                val params = layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
            }
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        } else {
            // Expands the app bar without animation before resizing it, so the player is not left
            // collapsed.
            binding.appBar.setExpanded(true, false)

            // Layout fullscreen
            startAction("cz.pelvalin.mobile.rossmann.navigation_hide")
            fullScreenHelper.show()

            // Example: a 1080 x 2200 content frame gives the app bar 1080 x 2200 and the
            // collapsing toolbar 2200 x 1080, which after the 90 degree turn covers the frame.
            val activityFrame = requireActivity().requireViewById<View>(android.R.id.content)
            val width = activityFrame.width
            val height = activityFrame.height

            with(binding.appBar) {
                val params = layoutParams
                params.height = height
                params.width = width
                layoutParams = params
            }
            // The collapsing toolbar is rotated by 90 degrees, so its width and height are swapped
            with(binding.collapsingToolbar) {
                val params = layoutParams
                params.height = width
                params.width = height
                layoutParams = params
            }

            binding.collapsingToolbar.rotation = 90f
            binding.root.setBackgroundColor(Color.BLACK)
        }
    }

    /**
     * Sends the show action and restores the system bars whenever the screen pauses, so leaving
     * during fullscreen does not keep them hidden.
     */
    override fun onPause() {
        super.onPause()
        startAction("cz.pelvalin.mobile.rossmann.navigation_show")
        fullScreenHelper.showSystemUi()
    }

    /**
     * The player is released with its view, so its web view and listeners do not outlive it.
     */
    override fun onDestroyView() {
        binding.youtubePlayerView.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The LiveData delivers its last Success again to the new view's observer; clearing
        // videoId makes cueNeeded true so the new player view gets the video.
        videoId = null
        fullScreenHelper = FullscreenController(
            binding.youtubePlayerView,
            requireActivity(),
            binding.toolbar,
            binding.epoxyContent,
        )

        binding.toolbar.setNavigationOnClickListener(::navigateUp)

        // The listener reads videoId when each event arrives, so it follows later state updates.
        binding.youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
                super.onStateChange(youTubePlayer, state)
                // Runs on every change into PLAYING, including a resume after pause, and only once
                // a video code is known.
                if (state == PlayerState.PLAYING && videoId != null) {
                    viewModel.trackVideoDetailAction()
                }
                // When a video ends, it is cued again from 0 seconds and trackVideoDetailView is
                // called.
                if (state == PlayerState.ENDED) {
                    videoId?.let { videoId ->
                        viewModel.trackVideoDetailView()
                        youTubePlayer.cueVideo(videoId, 0f)
                    }
                }
            }

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {
                super.onError(youTubePlayer, error)
                // Player callbacks can arrive after the view is destroyed, when binding is
                // unavailable.
                if (!isViewAvailable) {
                    return
                }
                // A player error hides the player view and leaves the rest of the screen as it
                // was.
                binding.youtubePlayerView.isVisible = false
            }

            override fun onReady(youTubePlayer: YouTubePlayer) {
                if (!isViewAvailable) {
                    return
                }

                // Replaces the player's controls with DefaultPlayerUiController, whose fullscreen
                // button is wired to onFullScreenClick.
                val customPlayerUi =
                    DefaultPlayerUiController(binding.youtubePlayerView, youTubePlayer).apply {
                        setFullscreenButtonClickListener(createFullScreenClickListener())
                        showPlayPauseButton(true)
                        showYouTubeButton(false)
                        showFullscreenButton(true)
                    }.rootView

                binding.youtubePlayerView.setCustomPlayerUi(customPlayerUi)
            }
        }, IFramePlayerOptions.Builder().controls(0).build())

        // The callbacks, in order: open another video of the same program, load the next products
        // of a category, open a product, start a drag onto the cart button, add to cart, and
        // change a quantity.
        controller = YogaVideoDetailController(
            viewLifecycleOwner.lifecycleScope,
            { videoId, categoryId ->
                findNavController().navigate(
                    deeplinkProvider.yogaVideoDetail(
                        navArgs.programId,
                        videoId,
                        categoryId,
                    ),
                )
            },
            { categoryId ->
                viewModel.loadNextProductsForCategory(categoryId)
            },
            { product ->
                findNavController().navigate(deeplinkProvider.productDetail(product.erpId))
            },
            { product, v -> CartButton.startDrag(product.id, v) },
            viewModel::addProductToCart,
            viewModel::updateItemQuantity,
        )
        // The controller is attached before observeUiState so the first Success finds it ready.
        binding.epoxyContent.setController(controller)
        // The error state's action button reloads the detail through the view model.
        binding.stateDetail.setErrorActionClickListener(::retryLoad)
        observeUiState()
    }

    /**
     * Holds only the video code and no reference to the fragment; cueVideo loads the video at 0
     * seconds without starting playback.
     */
    private class CueVideoCallback(private val videoId: String) : YouTubePlayerCallback {

        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            youTubePlayer.cueVideo(videoId, 0f)
        }
    }
}
