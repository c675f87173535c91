/*
 * Creates navigation actions for homepage destinations: four argument-free actions built as
 * ActionOnlyNavDirections, and one carousel-promotion action that carries a promotion id.
 * Navigation reads getActionId() and getArguments() from the result, and only
 * CarouselPromotionAction yields a non-empty Bundle. Its constructor rejects a null id, so every
 * instance holds a non-null string under the key "promotionId" and writes it to the Bundle under
 * that same key.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

import androidx.navigation.ActionOnlyNavDirections;

import homepagenav.HomepageActionIds;

public class HomepageDirections {
    /**
     * Each argument-free factory returns a new object per call, and only the HomepageActionIds id
     * sets them apart.
     */
    public static NavDirections toHomepageBanner() {
        return new ActionOnlyNavDirections(HomepageActionIds.TO_HOMEPAGE_BANNER);
    }

    public static CarouselPromotionAction toCarouselPromotion(String promotionId) {
        return new CarouselPromotionAction(promotionId);
    }

    public static NavDirections toHomepageList() {
        return new ActionOnlyNavDirections(HomepageActionIds.TO_HOMEPAGE_LIST);
    }

    public static NavDirections toCardDetail() {
        return new ActionOnlyNavDirections(HomepageActionIds.TO_CARD_DETAIL);
    }

    public static NavDirections toNegativeFeedback() {
        return new ActionOnlyNavDirections(HomepageActionIds.TO_NEGATIVE_FEEDBACK);
    }

    public static class CarouselPromotionAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private CarouselPromotionAction(String promotionId) {
            // A null id throws before anything is stored, so every successfully built instance has
            // the promotionId entry.
            if (promotionId != null) {
                this.arguments.put("promotionId", promotionId);
                return;
            }
            throw new IllegalArgumentException("Argument \"promotionId\" is marked as non-null but was passed a null value.");
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // This is true for every constructed instance. The Bundle key is the literal
            // "promotionId", unlike the uppercase KEY_ names used by the other direction classes.
            if (this.arguments.containsKey("promotionId")) {
                bundle.putString("promotionId", (String) this.arguments.get("promotionId"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return HomepageActionIds.TO_CAROUSEL_PROMOTION;
        }

        public String getPromotionId() {
            return (String) this.arguments.get("promotionId");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            CarouselPromotionAction carouselPromotionAction = (CarouselPromotionAction) obj;
            // Since the constructor refuses null, equality comes down to String.equals on the ids
            // plus matching action ids.
            if (this.arguments.containsKey("promotionId") != carouselPromotionAction.arguments.containsKey("promotionId")) {
                return false;
            }
            if (getPromotionId() != null) {
                if (!getPromotionId().equals(carouselPromotionAction.getPromotionId())) {
                    return false;
                }
            } else if (carouselPromotionAction.getPromotionId() != null) {
                return false;
            }
            if (getActionId() == carouselPromotionAction.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: for the id "a" (hashCode 97) the result is (31 + 97) * 31 +
            // TO_CAROUSEL_PROMOTION = 3968 + TO_CAROUSEL_PROMOTION.
            return ((31 + (getPromotionId() != null ? getPromotionId().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ToCarouselPromotion(actionId=" + getActionId() + "){promotionId=" + getPromotionId() + "}";
        }
    }
}
