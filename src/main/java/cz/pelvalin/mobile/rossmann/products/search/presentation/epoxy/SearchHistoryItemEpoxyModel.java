/*
 * Epoxy model for one search history entry, built on SearchHistoryItemModel. It holds a title and
 * a one-argument click callback, plus optional bound and visibility listeners. The setters return
 * this for chaining through SearchHistoryItemModelBuilder, and the title and callback setters call
 * onMutation() first. After addTo, handlePreBind and handlePostBind report a change made since the
 * model was added, giving its position. equals and hashCode cover the title, the callback and
 * whether each listener is set.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class SearchHistoryItemEpoxyModel extends SearchHistoryItemModel implements GeneratedModel<SearchHistoryItemModel.SearchHistoryItemHolder>, SearchHistoryItemModelBuilder {
        /**
         * Called after each bind with this model, the holder and the position. It counts in equals
         * and hashCode only by being set or not.
         */
        private OnModelBoundListener<SearchHistoryItemEpoxyModel, SearchHistoryItemModel.SearchHistoryItemHolder> onModelBoundListener;
        /**
         * Told about visibility state changes before the superclass. Like the bound listener, only
         * its presence is compared.
         */
        private OnModelVisibilityStateChangedListener<SearchHistoryItemEpoxyModel, SearchHistoryItemModel.SearchHistoryItemHolder> onVisibilityChangedListener;

        @Override
        protected SearchHistoryItemModel.SearchHistoryItemHolder createNewHolder(ViewParent parent) {
                return new SearchHistoryItemModel.SearchHistoryItemHolder();
        }

        @Override
        public void handlePostBind(SearchHistoryItemModel.SearchHistoryItemHolder holder, int position) {
                OnModelBoundListener<SearchHistoryItemEpoxyModel, SearchHistoryItemModel.SearchHistoryItemHolder> listener = this.onModelBoundListener;
                // The listener runs before the validation, so a change it makes to the model
                // during bind is caught right after.
                if (listener != null) {
                        listener.onModelBound(this, holder, position);
                }
                validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        }

        @Override
        public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchHistoryItemHolder searchHistoryItemHolder) {
                super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, searchHistoryItemHolder);
        }

        @Override
        public void onVisibilityStateChanged(int visibilityState, SearchHistoryItemHolder searchHistoryItemHolder) {
                OnModelVisibilityStateChangedListener<SearchHistoryItemEpoxyModel, SearchHistoryItemModel.SearchHistoryItemHolder> listener = this.onVisibilityChangedListener;
                // The listener gets this model, the holder and the state, and the superclass is
                // called after it.
                if (listener != null) {
                        listener.onVisibilityStateChanged(this, searchHistoryItemHolder, visibilityState);
                }
                super.onVisibilityStateChanged(visibilityState, searchHistoryItemHolder);
        }

        @Override
        public void unbind(SearchHistoryItemHolder searchHistoryItemHolder) {
                super.unbind(searchHistoryItemHolder);
        }

        @Override
        public boolean equals(Object object) {
                if (object == this) {
                        return true;
                }
                if (!(object instanceof SearchHistoryItemEpoxyModel)) {
                        return false;
                }
                if (!super.equals(object)) {
                        return false;
                }
                SearchHistoryItemEpoxyModel searchHistoryItemEpoxyModel = (SearchHistoryItemEpoxyModel)object;
                // The models differ only when exactly one has a bound listener. Two different
                // listeners still pass.
                if (this.onModelBoundListener == null != (searchHistoryItemEpoxyModel.onModelBoundListener == null)) {
                        return false;
                }
                if (this.onVisibilityChangedListener == null != (searchHistoryItemEpoxyModel.onVisibilityChangedListener == null)) {
                        return false;
                }
                String title = this.title;
                // A null title matches only another null title. Otherwise String.equals compares
                // the text.
                if (title != null ? !title.equals(searchHistoryItemEpoxyModel.title) : searchHistoryItemEpoxyModel.title != null) {
                        return false;
                }
                Function1<? super String, Unit> listener = this.onItemClickListener;
                // The parameter is reused for the other model's click callback. Two nulls are
                // equal, and otherwise the callback's equals decides.
                object = searchHistoryItemEpoxyModel.onItemClickListener;
                return listener == null ? object == null : listener.equals(object);
        }

        @Override
        public int hashCode() {
                int result = super.hashCode();
                int boundHash = this.onModelBoundListener != null ? 1 : 0;
                int visibilityHash = this.onVisibilityChangedListener == null ? 0 : 1;
                int titleHash = this.title != null ? this.title.hashCode() : 0;
                // Parts are folded in the order equals checks them, with two fixed zeros after the
                // flags. With super.hashCode() of 1, no listeners, title "a" (hash 97) and no
                // callback, the steps give 31, 961, 29791, 923521, 28629248 and 887506688.
                return (((((result * 31 + boundHash) * 31 + 0) * 31 + visibilityHash) * 31 + 0) * 31 + titleHash) * 31 + (this.onItemClickListener != null ? this.onItemClickListener.hashCode() : 0);
        }

        @Override
        public SearchHistoryItemEpoxyModel setId(CharSequence charSequence) {
                // Epoxy derives the numeric id from the text, and setId is the builder name for
                // that overload.
                super.id(charSequence);
                return this;
        }

        @Override
        public SearchHistoryItemEpoxyModel id(long l) {
                super.id(l);
                return this;
        }

        public String toString() {
                // Only the title is shown, under the label SearchHistoryItemModel_, followed by
                // the superclass text.
                return "SearchHistoryItemModel_{title=" + this.title + "}" + super.toString();
        }

        @Override
        public SearchHistoryItemEpoxyModel setOnTitleClickListener(Function1<? super String, Unit> listener) {
            // onMutation() runs before the assignment. The listener is stored in onItemClickListener even
            // though the builder calls it a title click.
            onMutation();
            this.onItemClickListener = listener;
            return this;
        }

        @Override
        public void handlePreBind(EpoxyViewHolder epoxyViewHolder, SearchHistoryItemHolder searchHistoryItemHolder, int position) {
                // Fails before binding, with this position in the message, if the state differs
                // from the one recorded at addTo.
                validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
        }

        @Override
        public void addTo(EpoxyController controller) {
                super.addTo(controller);
                // The superclass adds the model first, then addWithDebugValidation records the
                // state the bind checks compare with.
                this.addWithDebugValidation(controller);
        }

        @Override
        public SearchHistoryItemEpoxyModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
                // Forwards the callback to Epoxy's spanSizeOverride and returns this for chaining.
                super.spanSizeOverride(callback);
                return this;
        }

        @Override
        public SearchHistoryItemEpoxyModel setTitle(String title) {
            // onMutation() runs before the title changes, because the title feeds equals and hashCode.
            onMutation();
            this.title = title;
            return this;
        }

}
