/*
 * Builds a GridCarousel in code and feeds it child models, padding, fixed-size and item-count
 * settings from an Epoxy model. A BitSet records which options were set, and both bind methods use
 * it to pick exactly one padding call and one count call by precedence. The two-argument bind
 * compares with the previously bound model and pushes only the values that changed. models must be
 * called with a non-null list before addTo, which throws otherwise; equals and hashCode cover
 * every stored value, and the listeners only by presence.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;
import java.util.List;

public class DetailLabelsGridEpoxyModel extends EpoxyModel<GridCarousel> implements GeneratedModel<GridCarousel>, DetailLabelsGridModelBuilder {
  // Bits: 1 numViewsToShowOnScreen, 2 initialPrefetchItemCount, 3 paddingRes, 4 paddingDp, 5 padding, 6 models.
  private final BitSet assignedFlags = new BitSet(7);
  private OnModelVisibilityStateChangedListener<DetailLabelsGridEpoxyModel, GridCarousel> visibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Optional callback run from handlePostBind before validation; it is null unless assigned.
   */
  private OnModelBoundListener<DetailLabelsGridEpoxyModel, GridCarousel> boundListener;

  /**
   * Has no flag bit: both bind methods apply it every time, with false as the default.
   */
  private boolean hasFixedSize_Boolean = false;

  private float numViewsToShowOnScreen_Float = 0F;

  private int initialPrefetchItemCount_Int = 0;

  private int paddingRes_Int = 0;

  /**
   * Default padding value; bind passes this -1 to setPaddingDp when no padding option is flagged.
   */
  private int paddingDp_Int = -1;

  private Carousel.Padding padding_Padding = null;

  /**
   * Stays null until models is called; addTo throws if that never happened.
   */
  private List<? extends EpoxyModel<?>> models_List;

  @Override
  public void bind(GridCarousel object) {
    super.bind(object);
    // Padding precedence is bit 3, then 4, then 5, then the default; after padding(p) only bit 5
    // is set, so bind calls setPadding(p).
    if (assignedFlags.get(3)) {
      object.setPaddingRes(paddingRes_Int);
    } else if (assignedFlags.get(4)) {
      object.setPaddingDp(paddingDp_Int);
    } else if (assignedFlags.get(5)){
      object.setPadding(padding_Padding);
    } else {
      object.setPaddingDp(paddingDp_Int);
    }
    object.setHasFixedSize(hasFixedSize_Boolean);
    // Count precedence is bit 1, then bit 2, then the default, which sets numViewsToShowOnScreen
    // to 0F.
    if (assignedFlags.get(1)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    } else if (assignedFlags.get(2)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
    } else {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
    }
    // The list is pushed last, after padding, fixed size and count are in place.
    object.setModels(models_List);
  }

  /**
   * The bound listener runs before validation, so anything it changes is already in place when the
   * check runs for this position.
   */
  @Override
  public void handlePostBind(GridCarousel object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, GridCarousel object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  // Only pushes the values that differ from the previously bound model.
  @Override
  public void bind(GridCarousel object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so every value is pushed.
    if (!(previousModel instanceof DetailLabelsGridEpoxyModel)) {
      bind(object);
      return;
    }
    DetailLabelsGridEpoxyModel that = (DetailLabelsGridEpoxyModel) previousModel;
    super.bind(object);
    if (assignedFlags.get(3)) {
      if (this.paddingRes_Int != that.paddingRes_Int) {
        object.setPaddingRes(paddingRes_Int);
      }
    } else if (assignedFlags.get(4)) {
      if (this.paddingDp_Int != that.paddingDp_Int) {
        object.setPaddingDp(paddingDp_Int);
      }
    } else if (assignedFlags.get(5)){
      // When the previous model used another padding form, the view may still hold it, so
      // setPadding is called even if the values match.
      boolean thatSet = that.assignedFlags.get(5);
      if (thatSet) {
        if ((this.padding_Padding != null ? !this.padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)) {
          object.setPadding(padding_Padding);
        }
      } else {
        object.setPadding(padding_Padding);
      }
    } else {
      // Restores the default only when the previous model had applied a flagged padding; for
      // example, previous padding(p) and now none leads to setPaddingDp(-1).
      if (that.assignedFlags.get(3) || that.assignedFlags.get(4) || that.assignedFlags.get(5)) {
        object.setPaddingDp(paddingDp_Int);
      }
    }

    if (this.hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      object.setHasFixedSize(hasFixedSize_Boolean);
    }

    if (assignedFlags.get(1)) {
      if (Float.compare(that.numViewsToShowOnScreen_Float, this.numViewsToShowOnScreen_Float) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
      }
    } else if (assignedFlags.get(2)) {
      if (this.initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
      }
    } else {
      // Same rule for the count: the default is re-applied only when the previous model had set
      // bit 1 or 2.
      if (that.assignedFlags.get(1) || that.assignedFlags.get(2)) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
      }
    }
    // Uses List.equals, so a new list with equal elements in the same order skips setModels.
    if ((this.models_List != null ? !this.models_List.equals(that.models_List) : that.models_List != null)) {
      object.setModels(models_List);
    }
  }

  @Override
  public void unbind(GridCarousel object) {
    super.unbind(object);
    // Runs after super.unbind, so the view is cleared only once the base unbind has finished.
    object.clear();
  }

  @Override
  public GridCarousel buildView(ViewGroup parent) {
    GridCarousel v = new GridCarousel(parent.getContext());
    // MarginLayoutParams with full width and content height, since the view is created in code and
    // no layout supplies params.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  protected int getDefaultLayout() {
    // Views come only from buildView, so asking for a layout id is an error.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int spanCount, int position, int totalSpanCount) {
    // Returns its first argument unchanged; given 3, 0 and 5 it returns 3.
    return spanCount;
  }

  @Override
  public DetailLabelsGridEpoxyModel hasFixedSize(boolean hasFixedSize) {
    // Sets no flag bit, so diffing relies only on comparing the stored value.
    onMutation();
    this.hasFixedSize_Boolean = hasFixedSize;
    return this;
  }

  @Override
  public DetailLabelsGridEpoxyModel padding(Carousel.Padding padding) {
    // Flag 5 is set and 3 and 4 are cleared, with their values reset to 0 and -1, so bind selects
    // setPadding and equals sees no stale values.
    assignedFlags.set(5);
    assignedFlags.clear(3);
    this.paddingRes_Int = 0;
    assignedFlags.clear(4);
    this.paddingDp_Int = -1;
    onMutation();
    this.padding_Padding = padding;
    return this;
  }

  @Override
  public DetailLabelsGridEpoxyModel models(List<? extends EpoxyModel<?>> models) {
    // Null is rejected before the flag is set, so a failed call leaves bit 6 unset and addTo still
    // fails.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedFlags.set(6);
    onMutation();
    this.models_List = models;
    return this;
  }

  @Override
  public DetailLabelsGridEpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DetailLabelsGridEpoxyModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  protected int getViewType() {
    // Returns a fixed value instead of consulting getDefaultLayout, which would throw.
    return 0;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      GridCarousel view) {
    if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
      visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public void onVisibilityChanged(float heightFraction, float widthFraction, int visibleHeight, int visibleWidth,
      GridCarousel view) {
    super.onVisibilityChanged(heightFraction, widthFraction, visibleHeight, visibleWidth, view);
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // addWithDebugValidation runs after super.addTo, once the model is registered.
    addWithDebugValidation(modelCollector);
    // This runs after super and addWithDebugValidation. A model whose models was never called
    // fails here.
    if (!assignedFlags.get(6)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DetailLabelsGridEpoxyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DetailLabelsGridEpoxyModel that = (DetailLabelsGridEpoxyModel) o;
    // Listeners are compared by presence only.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (this.hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
      return false;
    }
    // Float.compare treats 0.0f and -0.0f as different and NaN as equal to itself, unlike ==.
    if (Float.compare(that.numViewsToShowOnScreen_Float, this.numViewsToShowOnScreen_Float) != 0) {
      return false;
    }
    if (this.initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
      return false;
    }
    if (this.paddingRes_Int != that.paddingRes_Int) {
      return false;
    }
    if (this.paddingDp_Int != that.paddingDp_Int) {
      return false;
    }
    if ((this.padding_Padding != null ? !this.padding_Padding.equals(that.padding_Padding) : that.padding_Padding != null)) {
      return false;
    }
    if ((this.models_List != null ? !this.models_List.equals(that.models_List) : that.models_List != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
    // Both zeros hash to 0, since != compares numerically; any other value, including NaN, uses
    // its raw bits, for example 1.5f gives floatToIntBits(1.5f).
    result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
    result = 31 * result + initialPrefetchItemCount_Int;
    result = 31 * result + paddingRes_Int;
    result = 31 * result + paddingDp_Int;
    result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DetailLabelsGridModel_{hasFixedSize_Boolean=" + hasFixedSize_Boolean + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int + ", paddingRes_Int=" + paddingRes_Int + ", paddingDp_Int=" + paddingDp_Int + ", padding_Padding=" + padding_Padding + ", models_List=" + models_List + "}"
        + super.toString();
  }
}
