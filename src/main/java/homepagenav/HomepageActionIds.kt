package homepagenav

import cz.pelvalin.mobile.rossmann.R

/** Ids of the homepage destination and its actions in the main graph (xml/navigation_main). */
object HomepageActionIds {
    @JvmField val HOMEPAGE = R.id.homepage
    @JvmField val TO_HOMEPAGE_BANNER = R.id.to_homepage_banner
    @JvmField val TO_HOMEPAGE_LIST = R.id.to_homepage_list
    @JvmField val TO_CAROUSEL_PROMOTION = R.id.to_carousel_promotion
    @JvmField val TO_CARD_DETAIL = R.id.to_card_detail
    @JvmField val TO_NEGATIVE_FEEDBACK = R.id.to_negative_feedback
}
