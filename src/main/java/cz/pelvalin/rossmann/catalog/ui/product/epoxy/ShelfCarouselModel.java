/*
 * Epoxy model for a shelf built in code as a ShelfCarousel that takes the full row. Setters store
 * values in fields and mark bits in changedFlags. bind uses those bits to choose one of three
 * padding forms and one of two sizing forms, falling back to defaults when none was chosen. Given
 * the model bound before, bind pushes only the values that differ, and resets a group when only
 * the old model had set it. The model list is required: setModels rejects null, and addTo throws
 * when it was never called.
 */
package cz.pelvalin.rossmann.catalog.ui.product.epoxy;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

import java.util.BitSet;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class ShelfCarouselModel extends EpoxyModel<ShelfCarousel> implements GeneratedModel<ShelfCarousel>, ShelfCarouselModelBuilder {
    // marks which of the alternative padding and sizing attributes, and the models, were set
    private final BitSet changedFlags = new BitSet(9);
    private OnModelBoundListener<ShelfCarouselModel, ShelfCarousel> boundListener;
    private OnModelVisibilityStateChangedListener<ShelfCarouselModel, ShelfCarousel> visibilityStateListener;

    private Function0<Unit> shelfScrollListener = null;
    private boolean isNestedScrollingEnabled_Boolean = false;
    private boolean hasFixedSize_Boolean = false;
    private float numViewsToShowOnScreen_Float = 0.0F;
    private int initialPrefetchItemCount_Int = 0;
    private int paddingRes_Int = 0;
    /**
     * Default handed to setPaddingDp when no padding form was chosen, and the value setPadding
     * restores.
     */
    private int paddingDp_Int = -1;
    private Carousel.Padding padding_Padding = null;
    private List<? extends EpoxyModel<?>> models_List;

    @Override
    public ShelfCarouselModel setShelfScrollListener(Function0<Unit> shelfScrollListener) {
        this.onMutation();
        this.shelfScrollListener = shelfScrollListener;
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Takes every span, so in a grid the shelf fills a whole row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Views come from buildView, so any lookup of a layout resource fails here.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Asks Epoxy to save and restore the view's state when the row is recycled. This relies on a
     * stable id from id or setItemId.
     */
    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    /**
     * A full bind pushes every attribute. Padding uses the resource (bit 5), else dp (bit 6), else
     * the Padding object (bit 7), else setPaddingDp(-1). Sizing uses views on screen (bit 3), else
     * prefetch count (bit 4), else numViewsToShowOnScreen_Float. Example: after only setPadding,
     * bit 7 alone among these is set, so setPadding(padding_Padding) runs and sizing falls to the
     * last branch.
     */
    @Override
    public void bind(ShelfCarousel holder) {
        super.bind(holder);
        if (changedFlags.get(5)) {
            holder.setPaddingRes(paddingRes_Int);
        } else if (changedFlags.get(6)) {
            holder.setPaddingDp(paddingDp_Int);
        } else if (changedFlags.get(7)) {
            holder.setPadding(padding_Padding);
        } else {
            holder.setPaddingDp(paddingDp_Int);
        }
        holder.setIsNestedScrollingEnabled(isNestedScrollingEnabled_Boolean);
        holder.setHasFixedSize(hasFixedSize_Boolean);
        if (changedFlags.get(3)) {
            holder.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if (changedFlags.get(4)) {
            holder.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else {
            holder.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        holder.setModels(models_List);
        holder.setShelfScrollListener(shelfScrollListener);
    }

    /**
     * Compares every value field whether or not its bit is set. This holds up because setPadding
     * resets the other padding fields. The scroll listener and both Epoxy listeners count only by
     * presence.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShelfCarouselModel)) return false;
        if (!super.equals(o)) return false;
        ShelfCarouselModel that = (ShelfCarouselModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((shelfScrollListener == null) != (that.shelfScrollListener == null)) return false;
        if (isNestedScrollingEnabled_Boolean != that.isNestedScrollingEnabled_Boolean) return false;
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) return false;
        if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) return false;
        if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) return false;
        if (paddingRes_Int != that.paddingRes_Int) return false;
        if (paddingDp_Int != that.paddingDp_Int) return false;
        if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) return false;
        if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) return false;
        return true;
    }

    /**
     * Follows equals field by field. The float term gives 0 for both zeros because == treats -0.0f
     * as equal to +0.0f, while equals, using Float.compare, still tells them apart. Models that
     * are equal therefore hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result;
        result = 31 * result + (shelfScrollListener == null ? 0 : 1);
        result = 31 * result + (isNestedScrollingEnabled_Boolean ? 1 : 0);
        result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
        result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + initialPrefetchItemCount_Int;
        result = 31 * result + paddingRes_Int;
        result = 31 * result + paddingDp_Int;
        result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
        return result;
    }

    /**
     * Partial rebind on a view that is already bound. Anything other than a ShelfCarouselModel
     * gets a full bind; otherwise only changed values reach the view. Example: the old model set
     * padding by dp and this one sets none, so the last padding branch calls setPaddingDp(-1) to
     * undo it. If neither model set padding, no padding call is made.
     */
    @Override
    public void bind(ShelfCarousel holder, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof ShelfCarouselModel)) {
            bind(holder);
            return;
        }
        ShelfCarouselModel that = (ShelfCarouselModel) previouslyBoundModel;
        super.bind(holder);
        if (changedFlags.get(5)) {
            if (paddingRes_Int != that.paddingRes_Int) {
                holder.setPaddingRes(paddingRes_Int);
            }
        } else if (changedFlags.get(6)) {
            if (paddingDp_Int != that.paddingDp_Int) {
                holder.setPaddingDp(paddingDp_Int);
            }
        } else if (changedFlags.get(7)) {
            // The objects are compared only when the old model also used a Padding object.
            // Otherwise the object is pushed without a check, replacing the old resource or dp
            // form.
            if (that.changedFlags.get(7)) {
                if (padding_Padding != null ? !padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null) {
                    holder.setPadding(padding_Padding);
                }
            } else {
                holder.setPadding(padding_Padding);
            }
        } else if (that.changedFlags.get(5) || that.changedFlags.get(6) || that.changedFlags.get(7)) {
            holder.setPaddingDp(paddingDp_Int);
        }
        if (isNestedScrollingEnabled_Boolean != that.isNestedScrollingEnabled_Boolean) {
            holder.setIsNestedScrollingEnabled(isNestedScrollingEnabled_Boolean);
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            holder.setHasFixedSize(hasFixedSize_Boolean);
        }
        // Same scheme for sizing. Example: the old model set a prefetch count and this one sets
        // neither, so numViewsToShowOnScreen_Float is sent to reset sizing.
        if (changedFlags.get(3)) {
            if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
                holder.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
            }
        } else if (changedFlags.get(4)) {
            if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                holder.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
            }
        } else if (that.changedFlags.get(3) || that.changedFlags.get(4)) {
            holder.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // Lists compare with equals, so a new list holding equal models triggers no setModels
        // call.
        if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
            holder.setModels(models_List);
        }
        // As in equals, the scroll listener is judged only by presence, so it is pushed only when
        // it appears or disappears between the two models.
        if ((shelfScrollListener == null) != (that.shelfScrollListener == null)) {
            holder.setShelfScrollListener(shelfScrollListener);
        }
    }

    @Override
    public ShelfCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ShelfCarouselModel setItemId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ShelfCarouselModel setIsNestedScrollingEnabled(boolean isNestedScrollingEnabled) {
        onMutation();
        this.isNestedScrollingEnabled_Boolean = isNestedScrollingEnabled;
        return this;
    }

    @Override
    public ShelfCarouselModel setHasFixedSize(boolean hasFixedSize) {
        onMutation();
        this.hasFixedSize_Boolean = hasFixedSize;
        return this;
    }

    /**
     * The three padding forms exclude each other. Bit 7 is set, bits 5 and 6 are cleared, and
     * their fields are reset to 0 and -1, so bind picks the object and equals sees no stale
     * resource or dp value.
     */
    @Override
    public ShelfCarouselModel setPadding(Carousel.Padding padding) {
        changedFlags.set(7);
        paddingRes_Int = 0;
        changedFlags.clear(5);
        paddingDp_Int = -1;
        changedFlags.clear(6);
        onMutation();
        this.padding_Padding = padding;
        return this;
    }

    /**
     * Bit 8 records that a list was given, which addTo requires. The list is kept by reference,
     * and equals and partial bind compare its contents.
     */
    @Override
    public ShelfCarouselModel setModels(List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        changedFlags.set(8);
        onMutation();
        models_List = models;
        return this;
    }

    /**
     * Creates the carousel with the parent's context, matching the parent's width and wrapping its
     * content in height.
     */
    @Override
    public ShelfCarousel buildView(ViewGroup parent) {
        ShelfCarousel v = new ShelfCarousel(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * The bound listener runs before validation, so a change it makes during bind is reported.
     */
    @Override
    public void handlePostBind(ShelfCarousel object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShelfCarousel object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ShelfCarousel object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ShelfCarousel object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(ShelfCarousel object) {
        super.unbind(object);
        object.clear();
    }

    /**
     * Prints every value field, including those whose bit is unset, so defaults such as
     * paddingDp_Int=-1 show even when unused.
     */
    @Override
    public String toString() {
        return "ShelfCarouselModel_{" +
                "isNestedScrollingEnabled_Boolean=" + isNestedScrollingEnabled_Boolean +
                ", hasFixedSize_Boolean=" + hasFixedSize_Boolean +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int +
                ", paddingRes_Int=" + paddingRes_Int +
                ", paddingDp_Int=" + paddingDp_Int +
                ", padding_Padding=" + padding_Padding +
                ", models_List=" + models_List +
                "}" + super.toString();
    }

    /**
     * The model reaches the controller and debug validation before the setModels check, so a
     * missing list is reported only after the add call.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!changedFlags.get(8)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

}
