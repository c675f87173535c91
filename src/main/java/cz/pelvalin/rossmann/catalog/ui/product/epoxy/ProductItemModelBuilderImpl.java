/*
 * Chained setters fill fields inherited from ProductItemModel, and each one calls onMutation first
 * so Epoxy can flag a change made after the model was added to a controller. Setter names differ
 * from the fields they fill: the click, action, position and item listeners go into the
 * long-click, item-click, quantity-change and add-to-basket slots. Around each bind, handlePreBind
 * and handlePostBind recheck the hash taken when the model was added. hashCode therefore covers
 * the same fields as equals.
 */
package cz.pelvalin.rossmann.catalog.ui.product.epoxy;

import android.view.View;
import android.view.ViewParent;

import kotlinx.coroutines.CoroutineScope;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import catalog.model.ProductItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A product row model. Equality covers the item, the full-width flag and four callbacks, and only
 * the presence of coroutineScope and the bound and visibility listeners. The list uses it to decide
 * whether to rebind the row.
 */
public class ProductItemModelBuilderImpl extends ProductItemModel implements GeneratedModel<ProductItemModel.ProductItemHolder>, ProductItemModelBuilder {

    private OnModelBoundListener<ProductItemModelBuilderImpl, ProductItemHolder> boundListener;
    private OnModelVisibilityStateChangedListener<ProductItemModelBuilderImpl, ProductItemHolder> visibilityStateListener;

    /**
     * Stores the flag through setFullWidth, which equals, hashCode and toString read back as
     * getFullWidth.
     */
    @Override
    public ProductItemModelBuilderImpl setMatchParentWidth(boolean matchParentWidth) {
        this.onMutation();
        super.setFullWidth(matchParentWidth);
        return this;
    }

    /**
     * The four callbacks compare with equals, so a fresh lambda on each build makes the row
     * unequal and rebinds it. coroutineScope and both listeners count only by presence.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductItemModelBuilderImpl)) return false;
        if (!super.equals(o)) return false;
        ProductItemModelBuilderImpl that = (ProductItemModelBuilderImpl) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) return false;
        if (getFullWidth() != that.getFullWidth()) return false;
        if (onLongItemClickListener != null ? !onLongItemClickListener.equals(that.onLongItemClickListener) : that.onLongItemClickListener != null) return false;
        if (onItemClickListener != null ? !onItemClickListener.equals(that.onItemClickListener) : that.onItemClickListener != null) return false;
        if (onAddToBasketClickListener != null ? !onAddToBasketClickListener.equals(that.onAddToBasketClickListener) : that.onAddToBasketClickListener != null) return false;
        if (onQuantityChangeListener != null ? !onQuantityChangeListener.equals(that.onQuantityChangeListener) : that.onQuantityChangeListener != null) return false;
        if ((coroutineScope == null) != (that.coroutineScope == null)) return false;
        return true;
    }

    /**
     * Matches equals term by term. The item and the four callbacks add their own hashes, while the
     * scope and both listeners add only 1 or 0, so swapping one non-null scope for another leaves
     * the hash unchanged.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
        result = 31 * result + (getFullWidth() ? 1 : 0);
        result = 31 * result + (onLongItemClickListener != null ? onLongItemClickListener.hashCode() : 0);
        result = 31 * result + (onItemClickListener != null ? onItemClickListener.hashCode() : 0);
        result = 31 * result + (onAddToBasketClickListener != null ? onAddToBasketClickListener.hashCode() : 0);
        result = 31 * result + (onQuantityChangeListener != null ? onQuantityChangeListener.hashCode() : 0);
        result = 31 * result + (coroutineScope != null ? 1 : 0);
        return result;
    }

    @Override
    protected ProductItemHolder createNewHolder(ViewParent parent) {
        return new ProductItemHolder();
    }

    /**
     * The bound listener runs first and validation afterwards, so a listener that mutates the
     * model during bind fails with the during-bind message.
     */
    @Override
    public void handlePostBind(ProductItemHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Catches setters called between addTo and binding, after the controller has already used the
     * model's hash.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProductItemHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ProductItemModelBuilderImpl id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the Epoxy id from a text key through the CharSequence overload of id, which hashes it
     * to a long, so equal keys give equal ids across builds.
     */
    @Override
    public ProductItemModelBuilderImpl setItemId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProductItemModelBuilderImpl setBoundListener(OnModelBoundListener<ProductItemModelBuilderImpl, ProductItemHolder> listener) {
        this.onMutation();
        this.boundListener = listener;
        return this;
    }

    /**
     * Fills onLongItemClickListener, while setItemAction fills onItemClickListener, so these two
     * must not be swapped at call sites.
     */
    @Override
    public ProductItemModelBuilderImpl setClickListener(Function2<? super ProductItem, ? super View, Unit> listener) {
        this.onMutation();
        this.onLongItemClickListener = listener;
        return this;
    }

    @Override
    public ProductItemModelBuilderImpl setItemAction(Function1<? super ProductItem, Unit> listener) {
        this.onMutation();
        this.onItemClickListener = listener;
        return this;
    }

    /**
     * The scope goes into coroutineScope, which equals checks only for null. Swapping one scope for
     * another does not mark the row as changed.
     */
    @Override
    public ProductItemModelBuilderImpl setScope(CoroutineScope scope) {
        this.onMutation();
        this.coroutineScope = scope;
        return this;
    }

    /**
     * Fills onQuantityChangeListener, which equals and hashCode compare by equals, like the other
     * three callbacks.
     */
    @Override
    public ProductItemModelBuilderImpl setPositionListener(Function2<? super ProductItem, ? super Integer, Unit> listener) {
        this.onMutation();
        this.onQuantityChangeListener = listener;
        return this;
    }

    /**
     * Fills onAddToBasketClickListener, the fourth callback that equals and hashCode compare.
     */
    @Override
    public ProductItemModelBuilderImpl setItemListener(Function1<? super ProductItem, Unit> listener) {
        this.onMutation();
        this.onAddToBasketClickListener = listener;
        return this;
    }

    /**
     * onMutation runs before setItem, so if Epoxy rejects the change the item is left untouched.
     */
    @Override
    public ProductItemModelBuilderImpl setProductItem(ProductItem item) {
        this.onMutation();
        super.setItem(item);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProductItemHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * When present, the model's own listener is notified before the parent handler runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ProductItemHolder object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(ProductItemHolder object) {
        super.unbind(object);
    }

    /**
     * Labels getFullWidth as matchParentWidth to match the setter name. It prints the scope but
     * none of the callbacks.
     */
    @Override
    public String toString() {
        return "ProductItemModel_{" +
                "item=" + getItem() +
                ", matchParentWidth=" + getFullWidth() +
                ", scope=" + coroutineScope +
                "}" + super.toString();
    }

    /**
     * Registers with the controller first, then records the add for the debug validation that the
     * pre-bind and post-bind checks rely on.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

}
