/*
 * Shows a product's gallery images in a ViewPager2 inside a bottom sheet, with a close button in
 * the toolbar. Navigation arguments supply the image list and the starting position. onViewCreated
 * sets up the toolbar and then the pager, whose adapter is ProductGalleryAdapter wrapped in
 * InfiniteScrollAdapter. A page-change callback maps each adapter position back onto the image
 * range to keep the page indicator in step.
 */
package cz.pelvalin.mobile.rossmann.products.gallery

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import productbindings.GalleryPagerBinding as PagerHeaderBinding
import app.gallery.ProductGalleryAdapter
import app.gallery.ProductGallerySheetFragmentArgs
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import navigation.findBottomSheet
import ui.infinitepager.InfiniteScrollAdapter

class ProductGalleryFragment : Fragment(LayoutIds.fragment_product_gallery) {

    private val bindingDelegate = fragmentViewBinding(PagerHeaderBinding::bind)

    private val argsDelegate = navArgs<ProductGallerySheetFragmentArgs>()

    private val binding by bindingDelegate

    private val args by argsDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupPager()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            navigationIcon = ContextCompat.getDrawable(requireContext(), DrawableRes.ic_close)
            setNavigationOnClickListener {
                onNavigationClick(it)
            }
        }
    }

    /**
     * Closes the enclosing bottom sheet; the clicked view is not used.
     */
    private fun onNavigationClick(view: View) {
        findBottomSheet().dismiss()
    }

    private fun setupPager() {
        binding.pager.apply {
            val count = args.galleryContent.size
            // The indicator is hidden when the gallery has one image or none.
            binding.pageIndicator.isGone = count <= 1
            adapter = InfiniteScrollAdapter(ProductGalleryAdapter(args.galleryContent))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Maps the adapter position onto the image range. With 3 images, position 1
                    // gives 0, position 0 gives floorMod(-1, 3) = 2 and position 4 gives 0. count
                    // must be above zero, since floorMod by zero throws.
                    binding.pageIndicator.position = Math.floorMod(position - 1, count)
                    binding.pageIndicator.offset = positionOffset
                }

                override fun onPageSelected(position: Int) {
                    binding.pageIndicator.position = Math.floorMod(position - 1, count)
                    // Resets the offset so the indicator rests exactly on the selected page.
                    binding.pageIndicator.offset = 0f
                }
            })

            binding.pageIndicator.pages = count
            // Jumps without animation to the start position as converted by nextIndex, after the
            // indicator's page count is set.
            setCurrentItem(InfiniteScrollAdapter.nextIndex(args.targetPosition), false)
        }
    }
}
