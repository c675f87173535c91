/*
 * Shows the detail of one promotion. Once the view exists, it asks the repository for promotion
 * details, passing whether the activity was opened with intent data. Only a successful result is
 * used: it picks the item whose id matches the navigation argument. While the view is resumed, it
 * fills in the description, image, aspect ratio and formatted usage text. If no item matches, it
 * shows a full-screen error dialog and navigates up.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.carouselpromotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import cz.pelvalin.mobile.extensions.applyImageRatio
import cz.pelvalin.mobile.rossmann.fragments.FullScreenDialog
import cz.pelvalin.mobile.rossmann.modularpage.R
import org.koin.android.ext.android.inject
import analytics2.ScreenNames
import base.BaseBindingFragment
import viewmodel.CarouselPromotionViewModel
import databinding.CarouselPromotionDetailBinding
import promotiondetail.CarouselPromotionDetailArgs
import promotiondetail.PromotionPriceFormatter
import repository.PromotionDetailRepository
import resource.Resource
import views.setFormattedText
import views.setTextOrHide
import kotlinx.coroutines.launch

class CarouselPromotionDetailFragment :
    BaseBindingFragment<CarouselPromotionViewModel, CarouselPromotionDetailBinding>(
        CarouselPromotionDetailBinding::bind
    ) {
    /**
     * Supplies the promotionId that is matched against the fetched items each time the resumed
     * block runs.
     */
    private val navArgs: CarouselPromotionDetailArgs by navArgs()
    private val interactor: PromotionDetailRepository by inject()
    protected val screenName: String = ScreenNames.promotionDetail()

    override fun getToolbarTitle() = screenName

    override fun shouldShowToolbar() = true
    override fun getScreenTag() = ""

    override fun createView(inflater: LayoutInflater, nullableContainer: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_content_carousel_promotion_detail, nullableContainer, false)

    override fun getViewModelClass(): Class<CarouselPromotionViewModel> = CarouselPromotionViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the binding once so the coroutine below works with the instance that belongs to
        // this view.
        val binding = binding
        // True whenever the hosting activity's intent carries a data URI, such as a launch from a
        // link.
        val deeplinkFromIntent = requireActivity().intent.data != null
        // Tied to the view lifecycle, so the fetch and rendering are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = interactor.getPromotionDetail(deeplinkFromIntent)

            // Any non-success result is dropped without feedback, leaving the screen unfilled.
            if (result is Resource.Success) {

                val detailDto = result.data

                // Re-runs on every return to RESUMED and rebinds the already fetched data without
                // fetching again.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Promotion selected through the navigation arguments; missing ones show an error and leave the screen
                    val item = detailDto.items?.firstOrNull { it.id == navArgs.promotionId }

                    if (item != null) {
                        binding.vDescription.setTextOrHide(item.description)
                        // A null or blank description hides both the description and its title.
                        binding.vTitle.isVisible = !item.description.isNullOrBlank()

                        // A null anywhere in this chain passes a null URL to the image loader.
                        val imageUrl = item.pictures?.picture?.url?.url
                        binding.vDetailImage.load(imageUrl)
                        val imageWidth = item.pictures?.picture?.width
                        val imageHeight = item.pictures?.picture?.height

                        // Without both dimensions, the aspect ratio is not applied and the layout
                        // keeps its default sizing.
                        if (imageHeight != null && imageWidth != null) {
                            binding.vConstraintLayout.applyImageRatio(
                                binding.vDetailImage,
                                imageHeight.toInt(),
                                imageWidth.toInt()
                            )
                        }

                        binding.vUsage.setFormattedText(
                            PromotionPriceFormatter.format(
                                requireContext(),
                                item.price?.value, item.usage
                            )
                        )

                    } else {
                        // Shown on the activity's fragment manager, not this fragment's, so the
                        // dialog is not bound to this fragment while navigateUp leaves it.
                        FullScreenDialog.newInstance(
                            getString(R.string.promotion_detail_error)
                        ).show(requireActivity().supportFragmentManager)

                        findNavController().navigateUp()
                    }
                }
            }
        }
    }
}
