/*
 * Pages a list of partners in a ViewPager, with each page inflated to show the partner's HTML
 * description and a logo loaded through Coil. instantiateItem returns the page root itself as the
 * key object, which is why isViewFromObject compares by equality and destroyItem casts the key
 * back to a View.
 */
package club.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import coil.load
import cz.pelvalin.mobile.rossmann.club.models.CsrPartner
import slider.ItemPartnerBinding
import app.extensions.fromHtml2

class PartnersAdapter : PagerAdapter() {

    private val partners = mutableListOf<CsrPartner>()

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    override fun getCount() = partners.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val binding = ItemPartnerBinding.inflate(inflater, container, false)
        val root = binding.root

        partners[position].let { partner ->
            binding.run {
                vPartnerDescription.text = partner.description.fromHtml2(true)
                vPartnerLogo.load(partner.logo.url?.url)
            }

            container.addView(root)
        }

        return root
    }

    override fun isViewFromObject(view: View, any: Any) = view == any

    fun setPartners(partners: List<CsrPartner>) {
        this.partners.run {
            clear()
            // The elements are copied into the adapter's own list, so later changes to the
            // caller's list don't reach it until setPartners is called again.
            addAll(partners)
        }
        notifyDataSetChanged()
    }
}
