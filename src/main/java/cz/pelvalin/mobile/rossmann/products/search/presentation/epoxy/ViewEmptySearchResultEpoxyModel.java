/*
 * Epoxy model built on SearchResultTitleModel that carries a search query string. It also carries
 * optional bound and visibility listeners. Through ViewEmptySearchResultModelBuilder it takes an
 * id, a span size override and the query, and setQuery calls onMutation() before writing. equals
 * and hashCode cover the query and whether each listener is set. After addTo, handlePreBind and
 * handlePostBind report a change made since the model was added.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class ViewEmptySearchResultEpoxyModel extends SearchResultTitleModel implements GeneratedModel<SearchResultTitleModel.SearchResultTitleHolder>, ViewEmptySearchResultModelBuilder {
    /**
     * Called after each bind with this model, the holder and the position. Only its presence is
     * compared.
     */
    private OnModelBoundListener<ViewEmptySearchResultEpoxyModel, SearchResultTitleModel.SearchResultTitleHolder> onModelBoundListener;
    /**
     * Told about each visibility state change before the superclass. It counts only by being null
     * or not.
     */
    private OnModelVisibilityStateChangedListener<ViewEmptySearchResultEpoxyModel, SearchResultTitleModel.SearchResultTitleHolder> onVisibilityChangedListener;

    @Override
    protected SearchResultTitleHolder createNewHolder(ViewParent parent) {
        return new SearchResultTitleHolder();
    }

    @Override
    public void handlePostBind(SearchResultTitleHolder holder, int position) {
        OnModelBoundListener<ViewEmptySearchResultEpoxyModel, SearchResultTitleModel.SearchResultTitleHolder> listener = this.onModelBoundListener;
        // The listener runs before the validation, so a change it makes to the model during bind
        // is caught right after.
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchResultTitleHolder searchResultTitleHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, searchResultTitleHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchResultTitleHolder searchResultTitleHolder) {
        OnModelVisibilityStateChangedListener<ViewEmptySearchResultEpoxyModel, SearchResultTitleModel.SearchResultTitleHolder> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, searchResultTitleHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, searchResultTitleHolder);
    }

    @Override
    public void unbind(SearchResultTitleHolder searchResultTitleHolder) {
        super.unbind(searchResultTitleHolder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ViewEmptySearchResultEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        ViewEmptySearchResultEpoxyModel viewEmptySearchResultEpoxyModel = (ViewEmptySearchResultEpoxyModel)object;
        // The models differ only when exactly one of them has a bound listener.
        if (this.onModelBoundListener == null != (viewEmptySearchResultEpoxyModel.onModelBoundListener == null)) {
            return false;
        }
        if (this.onVisibilityChangedListener == null != (viewEmptySearchResultEpoxyModel.onVisibilityChangedListener == null)) {
            return false;
        }
        String query = this.query;
        // The parameter is reused for the other query. Two null queries are equal, and otherwise
        // String.equals compares them.
        object = viewEmptySearchResultEpoxyModel.query;
        return query == null ? object == null : query.equals(object);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int boundHash = this.onModelBoundListener != null ? 1 : 0;
        int visibilityHash = this.onVisibilityChangedListener == null ? 0 : 1;
        int queryHash = this.query != null ? this.query.hashCode() : 0;
        // With super.hashCode() of 1, no listeners and a null query, the steps give 31, 961,
        // 29791, 923521 and 28629151.
        return ((((result * 31 + boundHash) * 31 + 0) * 31 + visibilityHash) * 31 + 0) * 31 + queryHash;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, SearchResultTitleHolder searchResultTitleHolder, int position) {
        // Fails before binding, with this position, if the state differs from what addTo recorded.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ViewEmptySearchResultEpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public ViewEmptySearchResultEpoxyModel setId(CharSequence charSequence) {
        // Epoxy derives the numeric id from the text.
        super.id(charSequence);
        return this;
    }

    @Override
    public ViewEmptySearchResultEpoxyModel setQuery(String query) {
        // onMutation() runs before the query changes, because the query feeds equals, hashCode and
        // toString.
        this.onMutation();
        this.query = query;
        return this;
    }

    public String toString() {
        // Only the query is shown, labelled ViewEmptySearchResultModel_, followed by the
        // superclass text.
        return "ViewEmptySearchResultModel_{query=" + this.query + "}" + super.toString();
    }

    @Override
    public ViewEmptySearchResultEpoxyModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The superclass adds the model first, then addWithDebugValidation keeps the state the
        // bind checks compare with.
        this.addWithDebugValidation(controller);
    }


}
