/*
 * Supplies navigation actions without arguments from the coupon screens, one to the card detail
 * and one to the network failure destination.
 */
package cz.pelvalin.mobile.rossmann.coupons;

import cz.pelvalin.mobile.rossmann.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Provides navigation routes
 */
public class CouponRoutes {

    public static NavDirections toCardDetail() {
        return new ActionOnlyNavDirections(R.id.to_card_detail);
    }

    public static NavDirections toNetworkFail() {
        return new ActionOnlyNavDirections(R.id.to_network_fail);
    }

}
