/*
 * Shows the details of one carousel promotion, chosen by the id passed in the navigation
 * arguments. Once the view exists, it observes the repository's promotion list and fills the
 * description, title visibility, image, image ratio and usage text from the matching entry. If the
 * list has no promotion with that id, an error dialog appears and the screen navigates back. Only
 * successful responses change the screen.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.ViewModelBindingFragment
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.repositories.PromotionRepository
import cz.pelvalin.mobile.rossmann.databinding.FragmentContentCarouselPromotionDetailBinding
import cz.pelvalin.mobile.rossmann.extensions.setDimensionRatio
import formatters.PromotionUsageFormatter
import navigation.PromotionDetailArgs
import utils.safeLet
import viewmodels.CarouselPromotionDetailViewModel
import views.loadImage
import views.setFormattedText
import views.setTextOrGone
import viewutils.setVisible

class CarouselPromotionDetailFragment : ViewModelBindingFragment<CarouselPromotionDetailViewModel, FragmentContentCarouselPromotionDetailBinding>(
    FragmentContentCarouselPromotionDetailBinding::bind
) {

    /**
     * Navigation arguments. Only the id is read, to pick the promotion out of the fetched list.
     */
    private val args by navArgs<PromotionDetailArgs>()
    private val promotionRepository = PromotionRepository()

    override fun getScreenTitle(): String? = ""
    override fun getTitle(): String? = "Detail slevy m\u011bs\u00edce"

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_content_carousel_promotion_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Observing with viewLifecycleOwner stops updates when the view is destroyed. Each
            // emitted response runs the whole fill again.
            promotionRepository.fetchData(false).observe(viewLifecycleOwner) { response ->
                if (response.isSuccess) {
                    // The first promotion whose id equals args.id wins if there are duplicates.
                    // Null data, a null list or no match all give null and lead to the error
                    // branch.
                    val promotion =  response.data?.promotions?.firstOrNull { it.id == args.id }
                    if (promotion != null) {
                        vDescription.setTextOrGone(promotion.description)
                        // The title is shown only for a non-blank description. A null description
                        // compares as false and hides it.
                        vTitle.setVisible(promotion.description?.isNotBlank() == true)
                        vDetailImage.loadImage(promotion.pictures?.main?.url, this@CarouselPromotionDetailFragment)
                        // The constraint ratio is set only when the main picture has both a width
                        // and a height. Otherwise the layout keeps its own sizing.
                        promotion.pictures?.main?.let { pictures ->
                            safeLet(pictures.width, pictures.height){ width, height ->
                                vConstraintLayout.setDimensionRatio(vDetailImage, width, height)
                            }
                        }
                        // Formats the remaining usage count together with the usage description.
                        // Either value may be null here.
                        vUsage.setFormattedText(PromotionUsageFormatter.format(requireContext(), promotion.usage?.remaining, promotion.usageDescription))
                    } else {
                        // The dialog is shown on the activity's fragment manager, not this
                        // fragment's, and then this screen pops back.
                        FullScreenDialog.newInstance(getString(R.string.error_title)).show(requireActivity().supportFragmentManager)
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    override fun getViewModelClass(): Class<CarouselPromotionDetailViewModel> = CarouselPromotionDetailViewModel::class.java
    override fun isBackEnabled(): Boolean = true
}
