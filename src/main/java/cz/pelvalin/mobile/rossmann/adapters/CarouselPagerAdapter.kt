/*
 * Shows a mixed list of leaflets, promotions, campaigns and external link banners as ViewPager
 * pages, and reports which item was tapped. updateItems flattens a CarouselContent into one list
 * sorted by order and then calls notifyDataSetChanged; instantiateItem picks a view builder by the
 * item's runtime type. Each page view stores its position as a tag, and the one shared click
 * listener maps that tag back to the item at click time. Because getItemPosition returns
 * POSITION_NONE, every refresh rebuilds all pages, so those position tags always match the current
 * items.
 */
package cz.pelvalin.mobile.rossmann.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import views.loadImage
import views.setOptionalText
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.CarouselCampaign
import cz.pelvalin.mobile.rossmann.club.models.CarouselExternalLinkBanner
import cz.pelvalin.mobile.rossmann.club.models.CarouselPromotion
import cz.pelvalin.mobile.rossmann.club.models.Leaflet
import cz.pelvalin.mobile.rossmann.extensions.formatValidity
import cz.pelvalin.mobile.rossmann.extensions.setDimensionRatio
import db.CarouselContent
import db.Orderable
import formatters.PromotionUsageFormatter
import utils.safeLet
import databinding.ItemBannerBinding
import databinding.ItemBannerCsrBinding
import databinding.ItemPromotionBinding

class CarouselPagerAdapter(private val onItemClickListener: (Any) -> Unit) :
    PagerAdapter() {

    /**
     * Looks up the item when the click happens rather than capturing it. A view without an Int tag
     * is ignored.
     */
    private val itemViewClickListener = View.OnClickListener { view ->
        (view.getTag(R.id.item_position) as? Int)
            ?.let { items[it] }
            ?.let(onItemClickListener)
    }
    /**
     * Filled only by updateItems. Positions stored in view tags index into this list.
     */
    private val items = ArrayList<Any>()

    private fun createLeafletView(parent: ViewGroup, leaflet: Leaflet): View {
        val context = parent.context
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(context), parent, false)
        // The banner's width and height set the aspect ratio of the image inside its layout, so
        // the page is sized before the image loads.
        safeLet(leaflet.banner?.width, leaflet.banner?.height) { width, height ->
            binding.vBannerLayout.setDimensionRatio(
                binding.vBannerImage,
                width,
                height
            )
        }
        // Uses a default string resource when the leaflet has no title.
        binding.vTitle.text =
            leaflet.title ?: binding.root.context.getString(R.string.banner_leaflet_title)
        binding.vValidity.text = leaflet.formatValidity(binding.root.context)
        binding.vBannerImage.loadImage(leaflet.banner?.url)
        return binding.root
    }

    private fun createPromotionView(parent: ViewGroup, promotion: CarouselPromotion): View {
        val context = parent.context
        val binding = ItemPromotionBinding.inflate(LayoutInflater.from(context), parent, false)
        promotion.pictures?.background?.let { picture ->
            safeLet(picture.width, picture.height) { width, height ->
                binding.vConstraintLayout.setDimensionRatio(
                    binding.vBackgroundImage,
                    width,
                    height
                )
            }
        }
        binding.vBackgroundImage.loadImage(promotion.pictures?.background?.url)
        binding.vUsage.setOptionalText(
            PromotionUsageFormatter.format(
                binding.root.context,
                promotion.usage?.remaining,
                promotion.usageDescription
            )
        )
        return binding.root
    }

    private fun createCampaignView(parent: ViewGroup, campaign: CarouselCampaign): View {
        val context = parent.context
        val binding = ItemBannerCsrBinding.inflate(LayoutInflater.from(context), parent, false)
        safeLet(campaign.image?.width, campaign.image?.height) { width, height ->
            binding.vBannerCsrLayout.setDimensionRatio(
                binding.vBannerCsrImage,
                width,
                height
            )
        }
        binding.vBannerCsrImage.loadImage(campaign.image?.url)
        return binding.root
    }

    private fun createExternalLinkBannerView(
        parent: ViewGroup,
        externalLinkBanner: CarouselExternalLinkBanner
    ): View {
        val context = parent.context
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(context), parent, false)
        // Reuses the leaflet banner layout, and below hides the title block because this item has
        // no title or validity text.
        safeLet(externalLinkBanner.image?.width, externalLinkBanner.image?.height) { width, height ->
            binding.vBannerLayout.setDimensionRatio(
                binding.vBannerImage,
                width,
                height
            )
        }
        binding.vBannerImage.loadImage(externalLinkBanner.image?.url)
        binding.vTitleLayout.visibility = View.GONE
        return binding.root
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged.
     * Without it, old pages would keep stale content and stale position tags after updateItems.
     */
    override fun getItemPosition(any: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        // An item of any other type throws IllegalStateException, so updateItems must add only
        // these four types.
        val view = when {
            (item is Leaflet) -> createLeafletView(container, item)
            (item is CarouselPromotion) -> createPromotionView(container, item)
            (item is CarouselCampaign) -> createCampaignView(container, item)
            (item is CarouselExternalLinkBanner) -> createExternalLinkBannerView(container, item)
            else -> error("Unsupported item in the list")
        }
        view.setTag(R.id.item_position, position)
        view.setOnClickListener(itemViewClickListener)
        container.addView(view)
        // The view itself is the page key, which isViewFromObject and destroyItem rely on.
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        val view = any as View
        container.removeView(view)
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    /**
     * A null content yields an empty carousel. Items are added in the order campaign, promotions,
     * leaflets, external link banners.
     */
    fun updateItems(items: CarouselContent?) {
        val newItems = ArrayList<Any>()
        items?.campaign?.let {
            newItems.add(it)
        }
        newItems.addAll(items?.promotions ?: emptyList())
        newItems.addAll(items?.leaflets ?: emptyList())
        newItems.addAll(items?.externalLinkBanners ?: emptyList())

        // sort by order
        if (newItems.size > 1) {
            // Every item must implement Orderable or the cast throws. sortWith is stable, so items
            // with equal order keep the insertion order above. For example, a campaign with order
            // 2 and a promotion with order 1 end up as promotion, then campaign.
            newItems.sortWith { o1, o2 -> compareValues((o1 as Orderable).order, (o2 as Orderable).order) }
        }
        this.items.clear()
        this.items.addAll(newItems)
        notifyDataSetChanged()
    }
}
