/*
 * Shows a pager of product images taken from the navigation arguments, with a cycling dot
 * indicator and a toolbar whose back icon navigates back. onViewCreated builds the indicator from
 * dimension and colour resources first, then sets up the toolbar and then the pager. The pager
 * step needs the indicator to exist already, because the same instance is handed to the gallery
 * items and registered as the pager's page-change callback.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productgallery

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import cz.pelvalin.mobile.viewbinding.viewBinding
import pager.CyclingDotsIndicator
import pager.CyclingPagerAdapter
import gallery.ProductGalleryArgs
import gallery.ProductGalleryItems
import resources.ColorRes
import resources.DimenRes
import resources.DrawableRes
import resources.ModelLayoutRes
import navigation.Navigation
import app.binding4.PagerHeaderBinding as FragmentProductGalleryBinding

class ProductGalleryFragment : Fragment(ModelLayoutRes.productGallery) {

    private lateinit var cyclingDotsIndicator: CyclingDotsIndicator

    private val binding by viewBinding { FragmentProductGalleryBinding.bind(it) }
    private val args by navArgs<ProductGalleryArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built in onViewCreated, where requireContext has an attached context to read resources
        // from. The last argument is 56 dp converted to whole pixels for the current display
        // density.
        cyclingDotsIndicator = CyclingDotsIndicator(
            requireContext().resources.getDimensionPixelSize(DimenRes.dotSize),
            requireContext().resources.getDimensionPixelSize(DimenRes.dotSpacing),
            requireContext().resources.getDimensionPixelSize(DimenRes.dotMargin),
            ContextCompat.getColor(requireContext(),ColorRes.activeDot),
            ContextCompat.getColor(requireContext(),ColorRes.inactiveDot),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics).toInt()
        )
        setupToolbar()
        setupPager()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            navigationIcon = ContextCompat.getDrawable(requireContext(),DrawableRes.backIcon)
            setNavigationOnClickListener {
                Navigation.controllerFor(this@ProductGalleryFragment).navigateBack()
            }
        }
    }

    private fun setupPager() {
        binding.pager.apply {
            adapter = CyclingPagerAdapter(ProductGalleryItems(
                args.imageUrls,
                cyclingDotsIndicator,
            ))
            registerOnPageChangeCallback(cyclingDotsIndicator)
            // Opens on the image index the caller passed, converted by
            // CyclingPagerAdapter.toPosition before use, and jumps there without a scroll
            // animation.
            setCurrentItem(CyclingPagerAdapter.toPosition(args.initialPosition), false)
        }
    }
}
