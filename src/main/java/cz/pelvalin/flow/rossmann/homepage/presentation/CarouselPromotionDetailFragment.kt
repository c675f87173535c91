/*
 * Shows the detail of one carousel promotion, chosen by the promotionId navigation argument. Once
 * the view exists, a coroutine on the view lifecycle fetches the promotion through the injected
 * ProjectApi. On success it fills the binding with the description, title visibility, detail
 * image, image aspect ratio and usage label. When no item matches the argument, it shows a
 * full-screen error dialog and pops back.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation

import analytics2.ScreenNames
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
import club.ellazo.ProjectApi
import ui.base.NavigableToolbarFragment
import coil.Coil
import coil.request.ImageRequest
import cz.pelvalin.flow.rossmann.homepage.R
import cz.pelvalin.flow.rossmann.homepage.databinding.FragmentContentCarouselPromotionDetailBinding
import cz.pelvalin.mobile.extensions.setDimensionRatio
import cz.pelvalin.mobile.rossmann.club.models.Promotion
import cz.pelvalin.mobile.rossmann.club.models.CarouselPromotion
import cz.pelvalin.mobile.rossmann.fragments.FullScreenDialog
import app.extensions.setFontStyledHtml
import app.extensions.setTextOrHide
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import promotion.CarouselPromotionDetailFragmentArgs
import promotion.formatPromotionUsage
import app.util.AsyncResult
import viewmodels.BaseAppViewModel

class CarouselPromotionDetailFragment : NavigableToolbarFragment<BaseAppViewModel, FragmentContentCarouselPromotionDetailBinding>(
    FragmentContentCarouselPromotionDetailBinding::bind
) {

    /**
     * Supplies promotionId, which is matched against the ids of the fetched promotion's items.
     */
    private val args by navArgs<CarouselPromotionDetailFragmentArgs>()
    /**
     * Resolved lazily from Koin on first access, which happens inside the coroutine started in
     * onViewCreated.
     */
    private val interactor: ProjectApi by inject()

    override val viewModelClass: Class<BaseAppViewModel>
        get() = BaseAppViewModel::class.java

    override val hasBackButton: Boolean
        get() = true

    override val title: String
        get() = ""

    /**
     * Reads screenTitle through a getter, so the property declared below is already initialized by
     * the time this is called.
     */
    override val screenName get() = screenTitle

    protected val screenTitle = ScreenNames.monthlyDiscountDetailName

    override fun onCreateContent(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_content_carousel_promotion_detail, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = binding
        // True when the hosting activity was started with a data URI; the flag is passed to
        // fetchResult unchanged.
        val hasApiRequestArgs = requireActivity().intent.data != null

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so the fetch is cancelled if the view is destroyed
            // first.
            val result = interactor.fetchResult(hasApiRequestArgs)

            if (result is AsyncResult.Success<*>) {
                val promotion = result.unwrap() as Promotion
                // The block restarts each time the fragment reaches RESUMED and is cancelled when
                // it drops below that state, so the views are rebound, or the error path taken
                // again, on every resume.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // First item whose id equals the promotionId argument; a null item list
                    // also falls through to the error path.
                    val promotionItem: CarouselPromotion? =
                        promotion.items?.firstOrNull { it.id == args.promotionId }
                    promotionItem?.let { promotion ->
                        container.vDescription.setFontStyledHtml(promotion.description)
                        // The title shows only when the description has real text; null, empty or
                        // whitespace-only text such as "  " hides it.
                        val showTitle = !promotion.description.isNullOrBlank()
                        container.vTitle.isVisible = showTitle

                        Coil.imageLoader(container.vDetailImage.context).enqueue(
                            ImageRequest.Builder(container.vDetailImage.context)
                                .data(promotion.pictures?.detail?.url?.url)
                                .target(container.vDetailImage)
                                .build()
                        )

                        // The ratio is set only when both sizes exist, and a width of 1200 with a
                        // height of 600 is passed as is; with either size null, nothing changes
                        // here.
                        promotion.pictures?.detail?.apply {
                            if (width != null && height != null) {
                                container.vConstraintLayout.setDimensionRatio(
                                    container.vDetailImage,
                                    width!!,
                                    height!!
                                )
                            }
                        }
                        // The remaining count and the usage description may each be null, and the
                        // formatted label decides what the usage view shows.
                        val label = requireContext().formatPromotionUsage(
                            promotion.usage?.remaining,
                            promotion.usageDescription
                        )
                        container.vUsage.setTextOrHide(label)
                    } ?: run {
                        // Zobrazim chybovou hlasku a vratim se zpet.
                        val dialog = FullScreenDialog.newWithContent(getString(R.string.error_title))
                        // Shown on the activity's fragment manager, so the dialog is not bound to
                        // this fragment, which is popped on the next line.
                        dialog.show(requireActivity().supportFragmentManager)
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }
}
