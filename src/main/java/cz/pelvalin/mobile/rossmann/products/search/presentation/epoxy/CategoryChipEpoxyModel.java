/*
 * Epoxy model for a category chip, built on CategoryItemModel. It holds a ProductCategory2, a
 * click callback that receives a category, and optional bound and visibility listeners. The
 * setters return this so calls can chain, and the data and listener setters call onMutation()
 * before writing. addTo lets handlePreBind and handlePostBind report a change made after the model
 * was added to a controller. equals and hashCode take in the category, the click callback and
 * whether each listener is set. No builder interface is implemented, so setId and the setters are
 * plain public methods.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.product3.ProductCategory2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public class CategoryChipEpoxyModel extends CategoryItemModel implements GeneratedModel<CategoryItemModel.CategoryItemHolder> {
    /**
     * Called after each bind with this model, the holder and the position. equals and hashCode see
     * only whether it is set.
     */
    private OnModelBoundListener<CategoryChipEpoxyModel, CategoryItemModel.CategoryItemHolder> onModelBoundListener;
    /**
     * Receives visibility state changes ahead of the superclass. Only its presence counts in
     * equals and hashCode.
     */
    private OnModelVisibilityStateChangedListener<CategoryChipEpoxyModel, CategoryItemModel.CategoryItemHolder> onVisibilityChangedListener;

    @Override
    protected CategoryItemHolder createNewHolder(ViewParent parent) {
        return new CategoryItemHolder();
    }

    @Override
    public void handlePostBind(CategoryItemHolder holder, int position) {
        OnModelBoundListener<CategoryChipEpoxyModel, CategoryItemModel.CategoryItemHolder> listener = this.onModelBoundListener;
        // The listener runs before the validation, so a change it makes to the model during bind
        // is caught right after.
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CategoryItemHolder categoryItemHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, categoryItemHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CategoryItemHolder categoryItemHolder) {
        OnModelVisibilityStateChangedListener<CategoryChipEpoxyModel, CategoryItemModel.CategoryItemHolder> listener = this.onVisibilityChangedListener;
        // The listener gets this model, the holder and the state, and it is called before the
        // superclass reacts.
        if (listener != null) {
            listener.onVisibilityStateChanged(this, categoryItemHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, categoryItemHolder);
    }

    @Override
    public void unbind(CategoryItemHolder categoryItemHolder) {
        super.unbind(categoryItemHolder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CategoryChipEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        CategoryChipEpoxyModel categoryChipEpoxyModel = (CategoryChipEpoxyModel)object;
        // The models differ only when exactly one has a bound listener. Which listener is set does
        // not matter.
        if (this.onModelBoundListener == null != (categoryChipEpoxyModel.onModelBoundListener == null)) {
            return false;
        }
        if (this.onVisibilityChangedListener == null != (categoryChipEpoxyModel.onVisibilityChangedListener == null)) {
            return false;
        }
        ProductCategory2 productCategory = this.category;
        // Categories compare with ProductCategory2.equals, and a null category matches only another
        // null.
        if (productCategory != null ? !productCategory.equals(categoryChipEpoxyModel.category) : categoryChipEpoxyModel.category != null) {
            return false;
        }
        Function1<? super ProductCategory2, Unit> listener = this.onItemClickListener;
        // The parameter is reused for the other model's click callback. Two nulls are equal, and
        // otherwise the callback's own equals decides.
        object = categoryChipEpoxyModel.onItemClickListener;
        return listener == null ? object == null : listener.equals(object);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int boundHash = this.onModelBoundListener != null ? 1 : 0;
        int visibilityHash = this.onVisibilityChangedListener == null ? 0 : 1;
        int categoryHash = this.category != null ? this.category.hashCode() : 0;
        // The order is: super hash, bound flag, zero, visibility flag, zero, category, click
        // callback, each step being times 31 plus the part. With super.hashCode() of 1, no
        // listeners, a category hash of 5 and no callback, the steps give 31, 961, 29791, 923521,
        // 28629156 and 887503836.
        return (((((result * 31 + boundHash) * 31 + 0) * 31 + visibilityHash) * 31 + 0) * 31 + categoryHash) * 31 + (this.onItemClickListener != null ? this.onItemClickListener.hashCode() : 0);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, CategoryItemHolder categoryItemHolder, int position) {
        // Fails before binding, with this position in the message, if the state no longer matches
        // what addTo recorded.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CategoryChipEpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    @Override
    public String toString() {
        // Shows the category only, labelled CategoryChipModel_, followed by the superclass text.
        return "CategoryChipModel_{category=" + this.category + "}" + super.toString();
    }

    public CategoryChipEpoxyModel setId(CharSequence charSequence) {
        // Delegates to Epoxy's id(CharSequence), which derives the numeric id from the text.
        super.id(charSequence);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adds through the superclass first, then records the state that the bind-time checks
        // compare with.
        this.addWithDebugValidation(controller);
    }

    public CategoryChipEpoxyModel setOnModelBoundListener(OnModelBoundListener<CategoryChipEpoxyModel, CategoryItemModel.CategoryItemHolder> listener) {
        // Runs onMutation() before the write, because whether a listener is set feeds equals and
        // hashCode.
        this.onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    public CategoryChipEpoxyModel setOnCategoryClickListener(Function1<? super ProductCategory2, Unit> listener) {
        // onMutation() runs before the assignment. The click listener takes part in equals and hashCode.
        onMutation();
        this.onItemClickListener = listener;
        return this;
    }

    public CategoryChipEpoxyModel setCategory(ProductCategory2 category) {
        // onMutation() runs before the category changes, since the category feeds equals, hashCode and
        // toString.
        this.onMutation();
        this.category = category;
        return this;
    }
}
