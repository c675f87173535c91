/*
 * Creates navigation actions that open an article screen in three ways: by URL, by URL under a
 * deeplink-specific action id, or with a whole BabyArticle for the locked-article destination. All
 * three constructors reject null, so every action always holds its one argument under its key.
 * ArticleAction and ArticleFromDeeplinkAction share the key KEY_ARTICLE_URL and the same Bundle
 * layout, and differ only in the id that getActionId() returns. LockedArticleAction decides when
 * getArguments() runs whether the BabyArticle goes into the Bundle as a Parcelable or a
 * Serializable.
 */
package cz.pelvalin.flow.rossmann.rossmanek;

import android.os.Bundle;
import android.os.Parcelable;

import cz.pelvalin.mobile.rossmann.club.models.BabyArticle;

import app.club.viewmodel.ArticleActionIds;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class RossmanekDirections {
    public static LockedArticleAction toLockedArticle(BabyArticle babyArticle) {
        return new LockedArticleAction(babyArticle);
    }

    /**
     * Takes the same URL argument as toArticleFromDeeplink; only the action id of the result
     * differs.
     */
    public static ArticleAction toArticle(String articleUrl) {
        return new ArticleAction(articleUrl);
    }

    /**
     * Same argument and Bundle key as toArticle, but the action reports TO_ARTICLE_FROM_DEEPLINK,
     * so navigation can route the two cases to different destinations or settings.
     */
    public static ArticleFromDeeplinkAction toArticleFromDeeplink(String articleUrl) {
        return new ArticleFromDeeplinkAction(articleUrl);
    }

    public static class ArticleAction implements NavDirections {
        /**
         * Single entry KEY_ARTICLE_URL, written once by the constructor.
         */
        private final HashMap arguments = new HashMap();

        private ArticleAction(String articleUrl) {
            // Null is rejected before anything is stored, so getArticleUrl() never returns null on
            // an instance.
            if (articleUrl != null) {
                this.arguments.put("KEY_ARTICLE_URL", articleUrl);
                return;
            }
            throw new IllegalArgumentException("Argument \"KEY_ARTICLE_URL\" is marked as non-null but was passed a null value.");
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // This is always true for constructed instances, so the Bundle always carries
            // KEY_ARTICLE_URL as a string.
            if (this.arguments.containsKey("KEY_ARTICLE_URL")) {
                bundle.putString("KEY_ARTICLE_URL", (String) this.arguments.get("KEY_ARTICLE_URL"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            // This id is the only behavioural difference from ArticleFromDeeplinkAction, which
            // returns TO_ARTICLE_FROM_DEEPLINK.
            return ArticleActionIds.TO_ARTICLE;
        }

        public String getArticleUrl() {
            return (String) this.arguments.get("KEY_ARTICLE_URL");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Because of the exact-class test, an ArticleAction and an ArticleFromDeeplinkAction
            // with the same URL are never equal, even before the action ids are compared.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ArticleAction articleAction = (ArticleAction) obj;
            if (this.arguments.containsKey("KEY_ARTICLE_URL") != articleAction.arguments.containsKey("KEY_ARTICLE_URL")) {
                return false;
            }
            if (getArticleUrl() != null) {
                if (!getArticleUrl().equals(articleAction.getArticleUrl())) {
                    return false;
                }
            } else if (articleAction.getArticleUrl() != null) {
                return false;
            }
            if (getActionId() == articleAction.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: a URL whose hashCode is h gives (31 + h) * 31 + TO_ARTICLE. The int
            // arithmetic wraps on overflow, so a large h can give a negative result.
            return ((31 + (getArticleUrl() != null ? getArticleUrl().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ToArticle(actionId=" + getActionId() + "){KEYARTICLEURL=" + getArticleUrl() + "}";
        }
    }

    public static class ArticleFromDeeplinkAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ArticleFromDeeplinkAction(String articleUrl) {
            // Same null rule as ArticleAction: a null URL throws and nothing is stored.
            if (articleUrl != null) {
                this.arguments.put("KEY_ARTICLE_URL", articleUrl);
                return;
            }
            throw new IllegalArgumentException("Argument \"KEY_ARTICLE_URL\" is marked as non-null but was passed a null value.");
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("KEY_ARTICLE_URL")) {
                bundle.putString("KEY_ARTICLE_URL", (String) this.arguments.get("KEY_ARTICLE_URL"));
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            // The same URL under this class therefore hashes differently from ArticleAction only
            // through this id term.
            return ArticleActionIds.TO_ARTICLE_FROM_DEEPLINK;
        }

        public String getArticleUrl() {
            return (String) this.arguments.get("KEY_ARTICLE_URL");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ArticleFromDeeplinkAction articleFromDeeplinkAction = (ArticleFromDeeplinkAction) obj;
            if (this.arguments.containsKey("KEY_ARTICLE_URL") != articleFromDeeplinkAction.arguments.containsKey("KEY_ARTICLE_URL")) {
                return false;
            }
            if (getArticleUrl() != null) {
                if (!getArticleUrl().equals(articleFromDeeplinkAction.getArticleUrl())) {
                    return false;
                }
            } else if (articleFromDeeplinkAction.getArticleUrl() != null) {
                return false;
            }
            // The action ids of two instances of this class always match, so after the URL
            // comparison this step always returns true.
            if (getActionId() == articleFromDeeplinkAction.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return ((31 + (getArticleUrl() != null ? getArticleUrl().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            return "ToArticleFromDeeplink(actionId=" + getActionId() + "){KEYARTICLEURL=" + getArticleUrl() + "}";
        }
    }

    public static class LockedArticleAction implements NavDirections {
        /**
         * Holds the whole BabyArticle under KEY_ARTICLE_ENTITY, not just its URL.
         */
        private final HashMap arguments = new HashMap();

        private LockedArticleAction(BabyArticle babyArticle) {
            // A null article throws here, so the article == null branch in getArguments() is never
            // reached for instances built by toLockedArticle.
            if (babyArticle != null) {
                this.arguments.put("KEY_ARTICLE_ENTITY", babyArticle);
                return;
            }
            throw new IllegalArgumentException("Argument \"KEY_ARTICLE_ENTITY\" is marked as non-null but was passed a null value.");
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("KEY_ARTICLE_ENTITY")) {
                // The test below checks BabyArticle.class, not the runtime class of the value, so
                // the branch is the same on every call whatever article is stored.
                BabyArticle article = (BabyArticle) this.arguments.get("KEY_ARTICLE_ENTITY");
                // Stored as Parcelable when possible, otherwise as Serializable
                if (Parcelable.class.isAssignableFrom(BabyArticle.class) || article == null) {
                    bundle.putParcelable("KEY_ARTICLE_ENTITY", (Parcelable) Parcelable.class.cast(article));
                } else if (Serializable.class.isAssignableFrom(BabyArticle.class)) {
                    bundle.putSerializable("KEY_ARTICLE_ENTITY", (Serializable) Serializable.class.cast(article));
                } else {
                    // Thrown from getArguments(), so construction succeeds even when BabyArticle
                    // is neither Parcelable nor Serializable, and the failure appears only once
                    // navigation asks for the arguments.
                    throw new UnsupportedOperationException(BabyArticle.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return bundle;
        }

        @Override
        public int getActionId() {
            return ArticleActionIds.TO_LOCKED_ARTICLE;
        }

        public BabyArticle getArticle() {
            return (BabyArticle) this.arguments.get("KEY_ARTICLE_ENTITY");
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            LockedArticleAction lockedArticleAction = (LockedArticleAction) obj;
            if (this.arguments.containsKey("KEY_ARTICLE_ENTITY") != lockedArticleAction.arguments.containsKey("KEY_ARTICLE_ENTITY")) {
                return false;
            }
            if (getArticle() != null) {
                // Compares through BabyArticle.equals, so whether two locked-article actions match
                // depends on that method.
                if (!getArticle().equals(lockedArticleAction.getArticle())) {
                    return false;
                }
            } else if (lockedArticleAction.getArticle() != null) {
                return false;
            }
            if (getActionId() == lockedArticleAction.getActionId()) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: an article whose hashCode is 0 gives (31 + 0) * 31 + TO_LOCKED_ARTICLE =
            // 961 + TO_LOCKED_ARTICLE.
            return ((31 + (getArticle() != null ? getArticle().hashCode() : 0)) * 31) + getActionId();
        }

        @Override
        public String toString() {
            // The article appears in the text through its own toString.
            return "ToLockedArticle(actionId=" + getActionId() + "){KEYARTICLEENTITY=" + getArticle() + "}";
        }
    }
}
