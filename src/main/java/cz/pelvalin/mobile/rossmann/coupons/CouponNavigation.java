/*
 * Builds the navigation directions out of the coupon screens: a plain action to the card detail,
 * and an action to the coupon detail that carries a promotion and its id. ToCouponDetailAction is
 * created only through toCouponDetail(), and each call to its getArguments() returns a new Bundle.
 * Equality and hashing cover both values plus the action id, so two actions built from equal
 * inputs compare equal.
 */
package cz.pelvalin.mobile.rossmann.coupons;

import android.os.Bundle;
import android.os.Parcelable;

import cz.pelvalin.mobile.rossmann.R;
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Provides navigation routes
 */
public class CouponNavigation {

    /**
     * Carries no arguments; only the action id reaches the navigation component.
     */
    public static NavDirections toCardDetail() {
        return new ActionOnlyNavDirections(R.id.to_card_detail);
    }

    /**
     * Neither argument is checked, so a null promotion or id is stored as is and later written
     * into the Bundle as a null entry.
     */
    public static ToCouponDetailAction  toCouponDetail(RegisteredPromotion promotion, String promotionId) {
        return new ToCouponDetailAction(promotion, promotionId);
    }


    /**
     * Arguments are kept in a map until getArguments() writes them into a Bundle. getActionId() gives the destination
     * id.
     */
    public static class ToCouponDetailAction implements NavDirections {

        /**
         * Keyed by the same strings that getArguments() uses as Bundle keys, so the getters,
         * equals() and the Bundle all read the entries the constructor wrote.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so toCouponDetail() is the only way in, and both keys are present in the map
         * from here on.
         */
        private  ToCouponDetailAction(RegisteredPromotion promotion, String promotionId) {
            arguments.put("KEY_PROMOTION_ENTITY", promotion);
            arguments.put("KEY_PROMOTION_ID", promotionId);
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on every call, so changing a returned Bundle does not affect
            // the map or later calls.
            Bundle __result = new Bundle();
            if(arguments.containsKey("KEY_PROMOTION_ENTITY")) {
                RegisteredPromotion KEYPROMOTIONENTITY = (RegisteredPromotion) arguments.get("KEY_PROMOTION_ENTITY");
                // The type test looks at the declared class rather than the value, so the branch
                // is fixed for RegisteredPromotion. A null value takes the Parcelable path because
                // casting null succeeds for any type, which stores a null entry.
                if(Parcelable.class.isAssignableFrom(RegisteredPromotion.class) || KEYPROMOTIONENTITY == null) {
                    __result.putParcelable("KEY_PROMOTION_ENTITY", (Parcelable) Parcelable.class.cast(KEYPROMOTIONENTITY));
                } else if(Serializable.class.isAssignableFrom(RegisteredPromotion.class) ) {
                    __result.putSerializable("KEY_PROMOTION_ENTITY", (Serializable) Serializable.class.cast(KEYPROMOTIONENTITY));
                } else {
                    // Reached only when RegisteredPromotion is neither Parcelable nor
                    // Serializable, and then on every call with a non-null promotion.
                    throw new UnsupportedOperationException(RegisteredPromotion.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if(arguments.containsKey("KEY_PROMOTION_ID")) {
                String KEYPROMOTIONID = (String) arguments.get("KEY_PROMOTION_ID");
                __result.putString("KEY_PROMOTION_ID", KEYPROMOTIONID);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.to_coupon_detail;
        }

        /**
         * Reads the map entry directly, so it returns null when the action was built with a null
         * promotion.
         */
        @SuppressWarnings("unchecked")
        public RegisteredPromotion getPromotion() {
            return (RegisteredPromotion) arguments.get("KEY_PROMOTION_ENTITY");
        }

        @SuppressWarnings("unchecked")
        public String getPromotionId() {
            return (String) arguments.get("KEY_PROMOTION_ID");
        }

        @SuppressWarnings("RedundantIfStatement")
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            ToCouponDetailAction that = (ToCouponDetailAction) obj;
            // The constructor always stores both keys, so for instances built here the presence
            // checks pass and the value comparisons that follow decide.
            if (arguments.containsKey("KEY_PROMOTION_ENTITY") != that.arguments.containsKey("KEY_PROMOTION_ENTITY")) {
                return false;
            }
            if (getPromotion() != null ? !getPromotion().equals(that.getPromotion()) : that.getPromotion() != null) {
                return false;
            }
            if (arguments.containsKey("KEY_PROMOTION_ID") != that.arguments.containsKey("KEY_PROMOTION_ID")) {
                return false;
            }
            if (getPromotionId() != null ? !getPromotionId().equals(that.getPromotionId()) : that.getPromotionId() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example with both values null: 31*1+0 = 31, then 31*31+0 = 961, then 31*961 = 29791,
            // plus the action id.
            int result = 1;
            result = 31 * result + (getPromotion() != null ? getPromotion().hashCode() : 0);
            result = 31 * result + (getPromotionId() != null ? getPromotionId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ToCouponDetail(actionId=" + getActionId() + "){" +
                    "KEYPROMOTIONENTITY=" + getPromotion() +
                    ", KEYPROMOTIONID=" + getPromotionId() +
                    "}";
        }
    }

}
