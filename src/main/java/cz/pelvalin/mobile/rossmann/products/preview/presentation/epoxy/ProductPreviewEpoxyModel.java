/*
 * Epoxy model for a product preview row, built on ProductPreviewModel and its ViewHolder. It adds
 * optional bound and visibility listeners, and it implements the ProductPreviewModelBuilder
 * setters, each returning this so calls can chain. The data and listener setters call onMutation()
 * before they write. Once addTo has put the model in a controller, handlePreBind and
 * handlePostBind call validateStateHasNotChangedSinceAdded, so a change made after adding is
 * reported together with the adapter position. equals and hashCode cover the product, both click
 * callbacks and whether each listener is set.
 */
package cz.pelvalin.mobile.rossmann.products.preview.presentation.epoxy;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import product.preview.ProductPreviewVo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class ProductPreviewEpoxyModel extends ProductPreviewModel implements GeneratedModel<ProductPreviewModel.ViewHolder>, ProductPreviewModelBuilder {
    /**
     * Called after each bind with this model, the holder and the position. In equals and hashCode
     * only its presence counts, so replacing one non-null listener with another leaves both
     * results unchanged.
     */
    private OnModelBoundListener<ProductPreviewEpoxyModel, ProductPreviewModel.ViewHolder> onModelBoundListener;
    /**
     * Told about each visibility state change before the superclass is. Like the bound listener,
     * it counts in equals and hashCode only by being null or not.
     */
    private OnModelVisibilityStateChangedListener<ProductPreviewEpoxyModel, ProductPreviewModel.ViewHolder> onVisibilityChangedListener;

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void handlePostBind(ViewHolder holder, int position) {
        // The field is read once into a local. The listener runs before the validation, so a
        // change it makes to this model is caught by the check that follows.
        OnModelBoundListener<ProductPreviewEpoxyModel, ProductPreviewModel.ViewHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ProductPreviewEpoxyModel setOnItemClickListener(Function2<? super String, ? super View, Unit> listener) {
        // onMutation() is called before the field changes, the same order every setter in this class
        // follows.
        onMutation();
        // The two-argument callback is kept in onLongClick. setOnSelectionListener fills onClick
        // instead, and equals compares both fields.
        this.onLongClick = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewHolder viewHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewHolder viewHolder) {
        // The listener gets this model, the holder and the new state, and it runs before the
        // superclass handles the change.
        OnModelVisibilityStateChangedListener<ProductPreviewEpoxyModel, ProductPreviewModel.ViewHolder> listener = this.onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, viewHolder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, viewHolder);
    }

    @Override
    public void unbind(ViewHolder viewHolder) {
        super.unbind(viewHolder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ProductPreviewEpoxyModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        ProductPreviewEpoxyModel productPreviewEpoxyModel = (ProductPreviewEpoxyModel)object;
        // The models differ here only when exactly one of them has a bound listener. Two different
        // non-null listeners pass this check.
        if (this.onModelBoundListener == null != (productPreviewEpoxyModel.onModelBoundListener == null)) {
            return false;
        }
        if (this.onVisibilityChangedListener == null != (productPreviewEpoxyModel.onVisibilityChangedListener == null)) {
            return false;
        }
        // A null product matches only another null product. Otherwise ProductPreviewVo.equals
        // decides.
        if (this.getProduct() != null ? !this.getProduct().equals(productPreviewEpoxyModel.getProduct()) : productPreviewEpoxyModel.getProduct() != null) {
            return false;
        }
        Function2<? super String, ? super View, Unit> longClickListener = this.onLongClick;
        if (longClickListener != null ? !longClickListener.equals(productPreviewEpoxyModel.onLongClick) : productPreviewEpoxyModel.onLongClick != null) {
            return false;
        }
        Function1<? super String, Unit> clickListener = this.onClick;
        // The parameter is reused to hold the other model's onClick. Two null callbacks count as
        // equal, and otherwise equals on this model's callback decides.
        object = productPreviewEpoxyModel.onClick;
        return clickListener == null ? object == null : clickListener.equals(object);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        int boundHash = this.onModelBoundListener != null ? 1 : 0;
        int visibilityHash = this.onVisibilityChangedListener == null ? 0 : 1;
        int productHash = this.getProduct() != null ? this.getProduct().hashCode() : 0;
        int longClickHash = this.onLongClick != null ? this.onLongClick.hashCode() : 0;
        // Parts are folded in the order equals checks them: bound flag, a fixed zero, visibility
        // flag, a fixed zero, product, long-click callback, click callback. Each step multiplies
        // by 31, and int overflow wraps. Models that are equal give equal hashes because every
        // compared part is included.
        return ((((((result * 31 + boundHash) * 31 + 0) * 31 + visibilityHash) * 31 + 0) * 31 + productHash) * 31 + longClickHash) * 31 + (this.onClick != null ? this.onClick.hashCode() : 0);
    }

    @Override
    public ProductPreviewEpoxyModel setId(CharSequence charSequence) {
        // Epoxy's id(CharSequence) turns the text into the model's numeric id. The builder
        // interface reaches it under the name setId.
        super.id(charSequence);
        return this;
    }

    @Override
    public ProductPreviewEpoxyModel id(long l) {
        super.id(l);
        return this;
    }

    public String toString() {
        // Only the product is listed, under the label ProductPreviewModel_, followed by the
        // superclass text.
        return "ProductPreviewModel_{item=" + this.getProduct() + "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ViewHolder viewHolder, int position) {
        // Runs before binding and reports, with this position, a model whose state differs from
        // the state recorded when addTo added it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The superclass adds the model first. addWithDebugValidation then keeps the state that
        // the pre-bind and post-bind checks compare against.
        this.addWithDebugValidation(controller);
    }

    @Override
    public ProductPreviewEpoxyModel setProduct(ProductPreviewVo productPreviewVo) {
        onMutation();
        // The value is written through setProduct2 and read back with getProduct() in equals,
        // hashCode and toString.
        super.setProduct2(productPreviewVo);
        return this;
    }
    @Override
    public ProductPreviewEpoxyModel setOnModelBoundListener(OnModelBoundListener<ProductPreviewEpoxyModel, ProductPreviewModel.ViewHolder> listener) {
        this.onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public ProductPreviewEpoxyModel setOnSelectionListener(Function1<? super String, Unit> listener) {
        onMutation();
        this.onClick = listener;
        return this;
    }

}
