/*
 * Epoxy model for one product inside a shelf, built on ProductSummaryModel and its holder. Chained
 * setters fill the item, two click callbacks and the visibility listener, each calling onMutation
 * first. Equality and hashing cover the item, both callbacks by equals and the two Epoxy listeners
 * by presence. Epoxy uses them to diff rows and, under debug validation, to detect changes made
 * after addTo. The bind hooks run the bound listener and then that check.
 */
package cz.pelvalin.rossmann.catalog.ui.product.epoxy;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import catalog.model.ProductItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class ShelfItemModel extends ProductSummaryModel implements GeneratedModel<ProductSummaryModel.ProductSummaryHolder> {

    private OnModelBoundListener<ShelfItemModel, ProductSummaryHolder> boundListener;
    private OnModelVisibilityStateChangedListener<ShelfItemModel, ProductSummaryHolder> visibilityStateListener;

    /**
     * Fills onItemClickListener, while setClickListener fills onLongItemClickListener, the same
     * pairing the product row model uses.
     */
    public ShelfItemModel setItemAction(Function1<? super ProductItem, Unit> listener) {
        this.onMutation();
        this.onItemClickListener = listener;
        return this;
    }

    public ShelfItemModel setClickListener(Function2<? super ProductItem, ? super View, Unit> listener) {
        this.onMutation();
        this.onLongItemClickListener = listener;
        return this;
    }

    /**
     * Callbacks compare with equals, so passing a callback that is not equal to the previous one
     * marks the item as changed. The Epoxy listeners count only as present or absent.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShelfItemModel)) return false;
        if (!super.equals(o)) return false;
        ShelfItemModel that = (ShelfItemModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if (onLongItemClickListener != null ? !onLongItemClickListener.equals(that.onLongItemClickListener) : that.onLongItemClickListener != null) return false;
        if (onItemClickListener != null ? !onItemClickListener.equals(that.onItemClickListener) : that.onItemClickListener != null) return false;
        if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) return false;
        return true;
    }

    /**
     * Mirrors equals term by term, so equal models hash alike, as the debug check on changes after
     * addTo requires.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result + (onLongItemClickListener != null ? onLongItemClickListener.hashCode() : 0);
        result = 31 * result + (onItemClickListener != null ? onItemClickListener.hashCode() : 0);
        result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
        return result;
    }

    @Override
    protected ProductSummaryHolder createNewHolder(ViewParent parent) {
        return new ProductSummaryHolder();
    }

    /**
     * Listener first, check second: a model the listener changes during bind fails with the
     * during-bind message.
     */
    @Override
    public void handlePostBind(ProductSummaryHolder object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProductSummaryHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ShelfItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the Epoxy id from a text key through the CharSequence overload of id, which hashes it
     * to a long.
     */
    public ShelfItemModel setItemId(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * onMutation runs before setItem, so a rejected change leaves the item untouched.
     */
    public ShelfItemModel setProductItem(ProductItem item) {
        this.onMutation();
        super.setItem(item);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProductSummaryHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Stores the listener that onVisibilityStateChanged calls with this model, the holder and the
     * state. equals and hashCode see only whether it is set, so replacing one listener with
     * another does not change equality.
     */
    public ShelfItemModel setVisibilityStateListener(OnModelVisibilityStateChangedListener<ShelfItemModel, ProductSummaryHolder> listener) {
        this.onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    /**
     * The listener is notified before the parent handler runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ProductSummaryHolder object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(ProductSummaryHolder object) {
        super.unbind(object);
    }

    /**
     * Prints only the item, not the callbacks or listeners.
     */
    @Override
    public String toString() {
        return "ShelfItemModel_{" +
                "item=" + getItem() +
                "}" + super.toString();
    }

    /**
     * Registers with the controller before recording the add for the debug validation used by
     * handlePreBind and handlePostBind.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

}
