/*
 * Builds the navigation actions offered from the main screen. The orders and Instagram actions
 * carry only an id, while the inspiration action is its own NavDirections type with an optional
 * article URL argument. That argument lives in a private map: getArguments copies it into a
 * Bundle, getArticleUrl reads it back, and equals and hashCode are derived from the URL and the
 * action id.
 */
package cz.pelvalin.mobile.rossmann.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cz.pelvalin.mobile.rossmann.R;

import java.util.HashMap;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MainFragmentDirections {
    @NonNull
    public static NavDirections actionToOrders() {
        return new ActionOnlyNavDirections(R.id.to_orders);
    }

    @NonNull
    public static ToInspirationAction actionToInspiration() {
        return new ToInspirationAction();
    }

    @NonNull
    public static NavDirections actionToInstagram() {
        return new ActionOnlyNavDirections(R.id.to_instagram);
    }

    public static class ToInspirationAction implements NavDirections {
        /**
         * The private constructor adds no entry, so right after construction getArticleUrl returns
         * null.
         */
        private final HashMap arguments = new HashMap();

        private ToInspirationAction() {
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle result = new Bundle();
            if (arguments.containsKey("articleUrl")) {
                result.putString("articleUrl", (String) arguments.get("articleUrl"));
            } else {
                result.putString("articleUrl", null);
            }
            return result;
        }

        @Override
        public int getActionId() {
            return R.id.to_inspiration;
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public String getArticleUrl() {
            return (String) arguments.get("articleUrl");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ToInspirationAction that = (ToInspirationAction) object;

            // Key presence is compared first, then the URL value, then the action id.
            if (arguments.containsKey("articleUrl") != that.arguments.containsKey("articleUrl")) {
                return false;
            }
            if (getArticleUrl() != null ? !getArticleUrl().equals(that.getArticleUrl()) : that.getArticleUrl() != null) {
                return false;
            }
            return getActionId() == that.getActionId();

        }

        @Override
        public int hashCode() {
            // With no URL this is 31 * 31 + getActionId(), i.e. 961 plus the action id.
            return 31 * ((getArticleUrl() != null ? getArticleUrl().hashCode() : 0) + 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ToInspiration(actionId=" + getActionId() + "){"
                    + "articleUrl=" + getArticleUrl()
                    + "}";
        }
    }
}
