package cz.pelvalin.mobile.rossmann.coupons;

import cz.pelvalin.mobile.rossmann.R;

import k3.a_2;
import k3.l_2;

/**
 * Provides navigation routes
 */
public class CouponRoutes {

    /**
     * Same destination id as CouponNavigation.toCardDetail; each call returns a new object.
     */
    public static l_2 toCardDetail() {
        return new a_2(R.id.to_card_detail);
    }

    /**
     * Used when loading fails; each call returns a new route object.
     */
    public static l_2 toNetworkFail() {
        return new a_2(R.id.to_network_fail);
    }

}
